/*
 * Encodes the int through ByteUtils.shortToBytes on each call, so setValue changes what later
 * toBytes calls produce.
 */
package param;

import obviDor.ByteUtils;

import base.BaseParam;

public class ValueParam extends BaseParam {

    private int value;

    public ValueParam(int value) {
        this.value = value;
    }

    @Override
    public byte[] toBytes() {
        return ByteUtils.shortToBytes(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
