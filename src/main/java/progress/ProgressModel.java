/*
 * Holds one progress reading for a byte transfer: bytes read so far, the total length and whether
 * it has finished. All three are set once in the constructor and only read afterwards.
 */
package progress;

import java.io.Serializable;

public class ProgressModel implements Serializable {

    //当前读取字节长度
    private long currentBytes;

    //总字节长度
    private long contentLength;

    //是否已经完成
    private boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Prints all three fields, for example ProgressModel{currentBytes=512, contentLength=1024,
     * done=false}.
     */
    @Override
    public String toString() {
        return "ProgressModel{" +
                "currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ", done=" + done +
                '}';
    }
}
