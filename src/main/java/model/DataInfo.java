/*
 * Carries one outgoing Bluetooth request and its bookkeeping: the packet to send, target device,
 * callback, timeout, resend count, send flag and send time, plus any bytes received in reply.
 * Every setter returns this, so a request is built as one chain. The fields are plain mutable
 * state with no synchronization, so callers that share an instance across threads must coordinate
 * access themselves.
 */
package model;

import android.bluetooth.BluetoothDevice;

import callback.DataCallback;

import packet.BasePacket;

import obviDor.ByteUtils;

public class DataInfo {
    private int type;
    private byte[] recvData;
    private BasePacket basePacket;
    /**
     * Only stored here; nothing in this class compares it with sendTime, so any expiry check is
     * done by whoever reads both values.
     */
    private int timeoutMs;
    private DataCallback callback;
    private BluetoothDevice device;
    /**
     * Starts at zero and changes only through setReSendCount; the class never increments it
     * itself.
     */
    private int reSendCount;
    /**
     * Starts false and changes only when setSend is called; the class itself never flips it.
     */
    private boolean isSend;
    /**
     * Zero until setSendTime is called; its unit is whatever the caller passes in.
     */
    private long sendTime;

    public BasePacket getBasePacket() {
        return basePacket;
    }

    public DataInfo setReSendCount(int reSendCount) {
        this.reSendCount = reSendCount;
        return this;
    }

    public DataCallback getCallback() {
        return callback;
    }

    public int getReSendCount() {
        return reSendCount;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte[] getRecvData() {
        return recvData;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getType() {
        return type;
    }

    public DataInfo setBasePacket(BasePacket basePacket) {
        this.basePacket = basePacket;
        return this;
    }

    public boolean isSend() {
        return isSend;
    }

    public DataInfo setCallback(DataCallback callback) {
        this.callback = callback;
        return this;
    }

    public DataInfo setDevice(BluetoothDevice device) {
        this.device = device;
        return this;
    }

    public DataInfo setRecvData(byte[] recvData) {
        this.recvData = recvData;
        return this;
    }

    public DataInfo setSend(boolean send) {
        this.isSend = send;
        return this;
    }

    public DataInfo setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public DataInfo setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public DataInfo setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        // Prints recvData as hex and shows the packet, callback and device through their own
        // toString output.
        return "DataInfo{" +
                "type=" + type +
                ", recvData=" + ByteUtils.bytesToHexString(recvData) +
                ", basePacket=" + basePacket +
                ", timeoutMs=" + timeoutMs +
                ", callback=" + callback +
                ", device=" + device +
                ", reSendCount=" + reSendCount +
                ", isSend=" + isSend +
                ", sendTime=" + sendTime +
                '}';
    }
}
