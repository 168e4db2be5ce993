/*
 * Interprets notifications from a scale and answers them: 0x12 starts a session, 0x10 carries
 * weight readings and 0x14 asks for an acknowledgement. The packet id from the latest 0x12 is kept
 * and echoed in every reply, so replies depend on a 0x12 having arrived first. Live readings (0x10
 * type 0) set state 6 and re-arm a 1.5 s timer that reports the last weight as state 7 once
 * readings stop. A final reading (type 1) reports a full result once, guarded by state 9.
 */
package protocol;

import android.bluetooth.BluetoothGatt;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Calendar;
import java.util.UUID;

import core.BaseProtocol;
import util.ByteUtils;

/**
 * 体脂秤协议版本 1（V1）
 * 处理 0x10/0x12/0x14 数据包类型
 */
public class ScaleV1Protocol extends BaseProtocol implements MeasureListener {

    // 数据包 ID
    private int packetId;

    // 上一次体重
    private double lastWeight;

    // 稳定体重任务
    private Runnable stableWeightTask = new Runnable() {
        // Runs 1.5 s after the latest live reading of at least 5; each newer live reading cancels
        // it first, so it fires only once readings stop. It reports only while state is still 6,
        // so a final reading that already moved the state to 9 suppresses it.
        @Override
        public void run() {
            // 上一次体重不为 0 且回调不为空且状态为 6
            if (lastWeight != 0.0) {
                if (callback != null && state == 6) {
                    setState(7);
                    // 回调体重
                    callback.onWeightUpdate(lastWeight, 0);
                }
            }
        }
    };

    // 回调接口
    protected ScaleCallback callback;

    /**
     * Set on the first 0x12 handled in state 1 and never cleared here, so state 5 is entered at
     * most once per instance.
     */
    private boolean measureStarted;

    public ScaleV1Protocol(BleScale scale, BleUser user, ScaleCallback callback) {
        super(scale, user, callback);
        this.callback = callback;
    }

    @Override
    public void parseNotify(UUID deviceAddress, byte[] packet) {
        // 空数据包，忽略
        if (packet == null) {
            return;
        }

        // 数据包类型
        byte packetType = packet[0];

        // 处理数据包
        switch (packetType) {
            case 16: // 0x10 - 体重数据
                // 格式化体重数据
                double weight = ByteUtils.toScaledWeight(packet[3], packet[4], 0.1);
                // 阻抗
                int impedance = ByteUtils.toUnsignedShort(packet[6], packet[7]);
                // Both impedance fields are read for every 0x10 packet, but only the final reading
                // uses them. Impedance above 0 is what flags the result as having impedance data.
                int subImpedance = ByteUtils.toUnsignedShort(packet[8], packet[9]);
                byte flag = packet[2];
                // 体重数据类型
                byte type = packet[5];
                switch (type) {
                    case 0:
                        // A live reading starts a measurement again (state 6), so a later final
                        // weight is reported too.
                        setState(6);
                        handler.removeCallbacks(this.stableWeightTask);
                        // 体重不小于 5 时延迟上报稳定体重
                        if (weight >= 5.0) {
                            // A reading below 5 cancels any pending report without arming a new
                            // one, so lifting the load stops the stable-weight callback.
                            handler.postDelayed(stableWeightTask, 1500L);
                        }
                        this.lastWeight = weight;
                        callback.onRealtimeWeight(weight, 0.0);
                        break;
                    // The 0x1F acknowledgement with the stored packet id and 0x10 is sent for
                    // every final reading, even a repeat that the state 9 check keeps from being
                    // reported again.
                    case 1:
                        // 发送确认数据包（0x10）
                        callback.sendData(deviceAddress, ByteUtils.buildSimplePacket(31, this.packetId, 16));
                        // 构造测量结果数据
                        ScaleMeasuredBean finalResult = buildMeasuredBean(buildMeasuredData(weight,
                                Calendar.getInstance().getTime(), impedance, subImpedance, impedance > 0), user);
                        // State 9 lets a final result through once. Repeated final packets are
                        // acknowledged but not reported until another state is set, such as by the
                        // next live reading.
                        if (this.state != 9) {
                            setState(9);
                            // 回调测量结果
                            callback.reportMeasured(finalResult, scale);
                            break;
                        } else {
                            break;
                        }
                    default:
                        break;
                }
                break;
            // The reply is delayed by 300 ms, and packetId changes only when the delayed task
            // runs, so an acknowledgement sent in between still uses the previous id.
            case 18: // 0x12
                // 延迟 300ms 回复
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 避免多次测量
                        if (!measureStarted && state == 1) {
                            measureStarted = true;
                            setState(5);
                        }

                        // 包 ID
                        packetId = packet[2];

                        // Replies with 0x13, carrying the new packet id and the value 1.
                        callback.sendData(deviceAddress, ByteUtils.buildSimplePacket(19, packetId, 1));
                    }
                }, 300L);
                break;
            // Needs no parsing: the reply is the same 0x1F acknowledgement, with 0x14 as the
            // acknowledged type.
            case 20: // 0x14
                // 发送确认数据包
                callback.sendData(deviceAddress, ByteUtils.buildSimplePacket(31, this.packetId, 20));
                break;
            default:
                break;
        }
    }

    @Override
    public void sendWeightInfo(UUID deviceAddress, double weight, int bodyFat, double water, int calories) {
    }

    @Override
    public void onGattEvent(BluetoothGatt gatt, int status, int newState) {
        GattHelper.handleGattEvent(this, gatt, status, newState);
    }

    @Override
    public void onNotify(UUID deviceAddress, byte[] packet) {
        // 空数据包，忽略
        if (packet == null) {
            return;
        }

        // 解析数据包
        parseNotify(deviceAddress, packet);
    }

    @Override
    public void release() {
        // Cancels a pending stable-weight report so that it cannot fire after release.
        handler.removeCallbacks(stableWeightTask);
    }
}
