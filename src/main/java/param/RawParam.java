/*
 * Passes the constructor's array through as the payload, with no copy or null check.
 */
package param;

import base.BaseParam;

public class RawParam extends BaseParam {

    private final byte[] data;

    public RawParam(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        return data;
    }
}
