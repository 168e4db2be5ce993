/*
 * Wraps a caller-supplied byte array as a parameter payload and prints it as hex.
 */
package param;

import obviDor.ByteUtils;

import base.BaseParam;

public class CustomParam extends BaseParam {

    private byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        // A null array yields an empty payload. Otherwise the stored array itself is returned, not
        // a copy.
        return data == null ? new byte[0] : data;
    }

    @Override
    public String toString() {
        return "CustomParam{" +
                "data=" + ByteUtils.toHexString(data) +
                '}';
    }
}
