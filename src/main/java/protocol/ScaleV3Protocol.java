/*
 * Turns weight notifications from a scale into live and final readings without sending any reply
 * to the device. Packet 0x10 with byte 1 equal to 0 is a live weight, and the first one seen in
 * state 1 moves the state to 5; byte 1 equal to 1 is a final weight. Packet 0x11 is a second
 * source of the final weight and is ignored for one device name. Both final paths build a result
 * with no impedance and report it only if state is not already 9, so one measurement yields a
 * single report.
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

public class ScaleV3Protocol extends BaseProtocol implements MeasureListener {

    // 回调接口
    protected ScaleCallback callback;
    private boolean measureStarted;

    public ScaleV3Protocol(BleScale scale, BleUser user, ScaleCallback callback) {
        super(scale, user, callback);
        this.callback = callback;
    }

    @Override
    public void parseNotify(UUID deviceAddress, byte[] packet) {
        // CS30C 型号不处理 0x11 数据包
        boolean isCS30C = "CS30C".equals(this.scale.getDeviceName());

        // 数据包类型
        byte packetType = packet[0];

        // 处理数据包
        switch (packetType) {
            // Here the reading type sits in byte 1, while the weight still comes from bytes 3 and
            // 4.
            case 16: // 0x10 - 体重数据
                // 体重数据类型
                byte type = packet[1];
                switch (type) {
                    case 0:
                        // 格式化体重数据
                        double weight = ByteUtils.toScaledWeight(packet[3], packet[4], 0.1);

                        // 更新状态
                        if (!this.measureStarted && this.state == 1) {
                            // The first live reading, not a handshake packet, starts the
                            // measurement here, and state 5 is set at most once per instance.
                            this.measureStarted = true;
                            this.setState(5);
                        }
                        callback.onRealtimeWeight(weight, 0.0);
                        break;
                    case 1:
                        // 构造测量结果数据
                        ScaleMeasuredBean finalResult = buildMeasuredBean(buildMeasuredData(
                                ByteUtils.toScaledWeight(packet[3], packet[4], 0.1),
                                Calendar.getInstance().getTime(), 0, 0, false), this.user);
                        // 更新状态
                        if (this.state != 9) {
                            // Both final paths share the state 9 check, so whichever of 0x10 type
                            // 1 and 0x11 arrives first is reported and the other is dropped.
                            this.setState(9);
                            // 回调测量结果
                            callback.reportMeasured(finalResult, this.scale);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 17: // 0x11
                // A 0x11 packet needs more than 4 bytes so that bytes 3 and 4 exist.
                if (!isCS30C && packet.length > 4 && this.state != 9) {
                    // 构造测量结果数据
                    ScaleMeasuredBean tempFinalResult = buildMeasuredBean(buildMeasuredData(
                            ByteUtils.toScaledWeight(packet[3], packet[4], 0.1),
                            Calendar.getInstance().getTime(), 0, 0, false), this.user);
                    // 更新状态
                    if (this.state != 9) {
                        this.setState(9);
                        // 回调测量结果
                        callback.reportMeasured(tempFinalResult, this.scale);
                    }
                }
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
    public void release() {

    }

    @Override
    public void onNotify(UUID deviceAddress, byte[] packet) {
        if (packet == null) {
            return;
        }
        // 解析数据包
        parseNotify(deviceAddress, packet);
    }
}
