/*
 * Sends a single byte holding the low eight bits of the reboot parameter, while toString shows the
 * full int.
 */
package param;

import base.BaseParam;

public class RebootDeviceParam extends BaseParam {

    private int param;

    public RebootDeviceParam(int param) {
        this.param = param;
    }

    @Override
    public byte[] toBytes() {
        return new byte[] {(byte) param};
    }

    @Override
    public String toString() {
        return "RebootDeviceParam{" +
                "param=" + param +
                '}';
    }
}
