/*
 * Handles the same 0x12/0x10/0x14 notification set as the V1 protocol, but answers 0x12 at once
 * with a user-info packet and splits weight readings into three types. Type 0 is a live weight.
 * Type 1 stores impedance, sends the 0x11 user data packet and reports the weight. Type 2 builds
 * and reports the final result once per state 9, using the impedance kept from type 1. Every reply
 * carries packetId from the latest 0x12 packet, so a session must start with 0x12 for replies to
 * match.
 */
package protocol;

import android.bluetooth.BluetoothGatt;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.tormenixOrenpho00o0_2;

import java.util.Calendar;
import java.util.UUID;

import config.AppConfig;
import core.BaseProtocol;
import core.PacketBuilder;
import util.ByteUtils;

public class ScaleV2Protocol extends BaseProtocol implements MeasureListener {

    // 回调接口
    protected ScaleCallback callback;

    // 体脂秤设置
    private tormenixOrenpho00o0_2 scaleSettings;

    // 包 ID
    private int packetId;

    // 阻抗值
    private int impedance;

    // 缓存的阻抗值
    private int lastImpedance;

    /**
     * Divisor handed to scaleWeight for the raw 16-bit weight; it is not changed anywhere here.
     */
    private double weightDivisor = 10.0;

    // 是否有阻抗数据
    private boolean hasImpedance = false;

    /**
     * Guards the one-time move from state 1 to state 5 on the first full-length 0x12 packet.
     */
    private boolean measureStarted;

    public ScaleV2Protocol(BleScale scale, BleUser user, ScaleCallback callback) {
        super(scale, user, callback);

        this.callback = callback;
        this.scaleSettings = new tormenixOrenpho00o0_2();

        // The settings take one value from the scale and one from the app-wide scale config when
        // the protocol is built.
        this.scaleSettings.tormenixOrenpho00oo(scale.tormenixOrenpho0Oo());
        this.scaleSettings.tormenixOrenpho0O0o(AppConfig.getInstance().getScaleConfig().tormenixOrenpho00o0());
    }

    @Override
    public void parseNotify(UUID deviceAddress, byte[] packet) {
        // 空数据包，忽略
        if (packet == null) {
            return;
        }

        // 数据包大小
        int packetSize = packet.length;

        // 数据包类型
        byte packetType = packet[0];

        // 处理数据包
        switch (packetType) {
            // Bytes 3 and 4 are read as one unsigned 16-bit weight and divided through scaleWeight
            // by weightDivisor. Byte 5 selects the type 0, 1 or 2 handling.
            case 16: // 0x10 - 体重数据
                // 格式化体重数据
                double weight = scaleWeight(ByteUtils.toUnsignedShort(packet[3], packet[4]), weightDivisor);

                // 体重数据类型
                byte type = packet[5];

                switch (type) {
                    case 0:
                        // 更新状态
                        setState(6);

                        // Live readings here arm no stable-weight timer; they only set state 6 and
                        // pass the weight on.
                        callback.onRealtimeWeight(weight, 0.0);
                        break;
                    case 1:
                        // 发送确认数据包
                        byte[] weightConfirmPacket = PacketBuilder.buildAckPacket(this.packetId, 16);
                        // The acknowledgement goes out first, then the 0x11 user data packet, both
                        // tagged with the current packetId.
                        callback.sendData(deviceAddress, weightConfirmPacket);
                        // 阻抗
                        int impedanceValue = ByteUtils.toUnsignedShort(packet[6], packet[7]);
                        // Both impedance fields get the same value. hasImpedance follows the
                        // latest impedance and is cleared once a result is reported.
                        this.lastImpedance = impedanceValue;
                        this.impedance = impedanceValue;
                        this.hasImpedance = impedanceValue > 0;
                        // 发送用户数据包
                        byte[] impedancePacket = PacketBuilder.buildDataPacket(17, this.packetId, user);
                        callback.sendData(deviceAddress, impedancePacket);
                        // 回调体重
                        callback.onWeightUpdate(weight, 0);
                        break;
                    case 2:
                        // 发送确认数据包
                        byte[] confirmPacket = PacketBuilder.buildAckPacket(this.packetId, 16);
                        // Type 2 acknowledges with the same 0x10 type as type 1 and reads no
                        // impedance of its own. The result uses lastImpedance, impedance and
                        // hasImpedance as left by the latest type 1 packet; after a report,
                        // hasImpedance stays false until another type 1 arrives.
                        callback.sendData(deviceAddress, confirmPacket);
                        // 构造测量结果数据
                        ScaleMeasuredBean finalResult = buildMeasuredBean(buildMeasuredData(weight,
                                Calendar.getInstance().getTime(), this.lastImpedance, this.impedance, this.hasImpedance),
                                this.user);

                        // 更新状态
                        if (this.state != 9) {
                            // Reporting happens once per entry into state 9; a repeated type 2 is
                            // still acknowledged above but produces no second result.
                            this.setState(9);
                            // 回调测量结果
                            callback.reportMeasured(finalResult, this.scale);
                            this.hasImpedance = false;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 18: // 0x12
                // packetId is read from byte 2 as an unsigned value before the length check, so
                // even a short 0x12 packet changes the id used by later replies. A byte of 0x80
                // becomes 128, not -128.
                this.packetId = ByteUtils.toUnsignedByte(packet[2]);

                // 数据包长度不足，忽略
                if (packetSize < 10) {
                    return;
                }

                if (!this.measureStarted && this.state == 1) {
                    this.measureStarted = true;
                    this.setState(5);
                }

                // 单位配置，缺省为 1
                BleScaleConfig config = AppConfig.getInstance().getScaleConfig();

                // 发送用户信息
                sendUserInfo(deviceAddress, config != null ? config.tormenixOrenpho00o0() : 1);
                break;
            case 20: // 0x14
                // 发送确认数据包
                byte[] protocolConfirmPacket = PacketBuilder.buildAckPacket(this.packetId, 20);
                callback.sendData(deviceAddress, protocolConfirmPacket);
                break;
            default:
                break;
        }
    }

    /**
     * 发送用户信息
     * @param unitConfig 单位配置
     */
    private void sendUserInfo(UUID deviceAddress, int unitConfig) {
        // 单位配置为 2 或 8 时取 2，否则取 1
        int heightLb = unitConfig != 2 && (unitConfig == 4 || unitConfig != 8) ? 1 : 2;

        // Packet 0x13 carries, in order: packetId; two values from the user getters; a value sent
        // as 0 when tormenixQuaviVel() returns 1 and as 1 otherwise; and the unit flag. For
        // unitConfig 8 the flag is 2: 8 passes the != 2 test but is neither 4 nor different from
        // 8.
        byte[] userInfoData = PacketBuilder.buildPacket(19, this.packetId,
                this.user.tormenixOrenphoo0(), this.user.tormenix0Orenphorenphoo(),
                this.user.tormenixQuaviVel() == 1 ? 0 : 1, heightLb);

        callback.sendData(deviceAddress, userInfoData);
    }

    @Override
    public void sendWeightInfo(UUID deviceAddress, double weight, int bodyFat, double water, int calories) {
        // Builds seven ints: sub-type 16, weight times 10 as high and low byte, bodyFat, water
        // times 10 as high and low byte, then calories, sent in a 0x1F packet with packetId. For
        // weight 72.5 and water 50.0, 725 gives 2 and 213, and 500 gives 1 and 244. The int casts
        // truncate, so 72.57 also gives 725.
        int[] data = new int[7];
        data[0] = 16;
        int weightValue = (int) (weight * 10.0);
        int waterValue = (int) (water * 10.0);
        int packetId = this.packetId;
        data[1] = weightValue >> 8;
        data[2] = weightValue & 0xff;
        data[3] = bodyFat;
        data[4] = waterValue >> 8;
        data[5] = waterValue & 0xff;
        data[6] = calories;
        byte[] weightInfoData = PacketBuilder.buildPacket(31, packetId, data);
        // 发送体重信息数据包
        callback.sendData(deviceAddress, weightInfoData);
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

    }
}
