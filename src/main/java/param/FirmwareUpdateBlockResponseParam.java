/*
 * Carries one firmware block's raw bytes. The inherited offset and length stay zero through the
 * implicit no-argument super constructor, and toBytes returns the block array itself instead of
 * the six-byte header.
 */
package param;

import obviDor.ByteUtils;

/**
 * 设备请求下发固件更新数据块
 */
public class FirmwareUpdateBlockResponseParam extends FirmwareUpdateBlockParam {

    private byte[] blockData;

    public FirmwareUpdateBlockResponseParam(byte[] blockData) {
        this.blockData = blockData;
    }

    @Override
    public byte[] toBytes() {
        return blockData;
    }

    @Override
    public String toString() {
        return "FirmwareUpdateBlockResponseParam{" +
                "blockData=" + ByteUtils.toHexString(blockData) +
                '}';
    }
}
