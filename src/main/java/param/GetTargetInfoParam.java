/*
 * Builds a five-byte query payload: the mask bytes followed by a one-byte flag that defaults to
 * zero and can be changed through the chaining setFlag.
 */
package param;

import obviDor.ByteUtils;

import base.BaseParam;

public class GetTargetInfoParam extends BaseParam {

    private int mask;
    private byte flag;

    public GetTargetInfoParam(int mask) {
        this.mask = mask;
        setFlag((byte) 0);
    }

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[5];
        byte[] maskBytes = ByteUtils.intToBytes(mask);
        System.arraycopy(maskBytes, 0, data, 0, maskBytes.length);
        // The flag is written after the copy, so index 4 holds it whenever the mask bytes fit in
        // the first four slots.
        data[4] = flag;
        return data;
    }

    public GetTargetInfoParam setFlag(byte flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public String toString() {
        return "GetTargetInfoParam{" +
                "mask=" + mask +
                '}';
    }
}
