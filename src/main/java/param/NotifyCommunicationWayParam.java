/*
 * Packs the way and reconnect values into a two-byte payload, with way first.
 */
package param;

import base.BaseParam;

/**
 * 通知设备选择连接方式
 */
public class NotifyCommunicationWayParam extends BaseParam {

    private int way;
    private int reconnect;

    public NotifyCommunicationWayParam(int way, int reconnect) {
        this.way = way;
        this.reconnect = reconnect;
    }

    @Override
    public byte[] toBytes() {
        // Each cast keeps only the low eight bits, so 256 sends 0 and 255 sends the byte 0xFF.
        return new byte[] {(byte) way, (byte) reconnect};
    }


    @Override
    public String toString() {
        return "NotifyCommunicationWayParam{" +
                "way=" + way +
                "reconnect=" + reconnect +
                "}";
    }
}
