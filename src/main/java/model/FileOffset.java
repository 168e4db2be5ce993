/*
 * Immutable pair naming a slice of a file to send: a start offset and a length, both fixed at
 * construction.
 */
package model;

public class FileOffset {
    /**
     * 偏移地址
     */
    private final int offset;

    /**
     * 发送长度
     */
    private final int len;

    /**
     * No check on values, so negative lengths are stored as given.
     */
    public FileOffset(int offset, int len) {
        this.offset = offset;
        this.len = len;
    }

    public int getLen() {
        return len;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return "FileOffset{" +
                "offset=" + offset +
                ", len=" + len +
                '}';
    }
}
