/*
 * Builds the payload that names the next firmware block: an offset address followed by a length.
 * Values come from the constructor or the chaining setters, each of which returns this. toBytes
 * packs the fields on every call, so setters called later change the output.
 */
package param;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import obviDor.ByteUtils;

import base.BaseParam;

/**
 * 下发固件更新数据块
 */
public class FirmwareUpdateBlockParam extends BaseParam {

    private int nextUpdateBlockOffsetAddr;
    private int nextUpdateBlockLen;

    public FirmwareUpdateBlockParam() {

    }

    
    public FirmwareUpdateBlockParam(int nextUpdateBlockOffsetAddr, int nextUpdateBlockLen) {
        this.setNextUpdateBlockOffsetAddr(nextUpdateBlockOffsetAddr)
            .setNextUpdateBlockLen(nextUpdateBlockLen);
    }

    @Override
    public byte[] toBytes() {
        // Six bytes hold the offset bytes and then the length bytes. array() returns the whole
        // backing array, so any byte not written stays zero.
        ByteBuffer buffer = ByteBuffer.allocate(6);
        // The order setting affects only multi-byte puts such as putInt. put(byte[]) copies the
        // helper output as is, so the byte order comes from ByteUtils.
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.put(ByteUtils.intToBytes(nextUpdateBlockOffsetAddr));
        buffer.put(ByteUtils.shortToBytes(nextUpdateBlockLen));
        return buffer.array();
    }

    public int getNextUpdateBlockLen() {
        return nextUpdateBlockLen;
    }

    public int getNextUpdateBlockOffsetAddr() {
        return nextUpdateBlockOffsetAddr;
    }

    public FirmwareUpdateBlockParam setNextUpdateBlockLen(int nextUpdateBlockLen) {
        this.nextUpdateBlockLen = nextUpdateBlockLen;
        return this;
    }

    public FirmwareUpdateBlockParam setNextUpdateBlockOffsetAddr(int nextUpdateBlockOffsetAddr) {
        this.nextUpdateBlockOffsetAddr = nextUpdateBlockOffsetAddr;
        return this;
    }

    @Override
    public String toString() {
        return "FirmwareUpdateBlockParam{" +
                "nextUpdateBlockOffsetAddr=" + nextUpdateBlockOffsetAddr +
                ", nextUpdateBlockLen=" + nextUpdateBlockLen +
                '}';
    }
}
