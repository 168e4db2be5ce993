/*
 * Manages the Bluetooth connection to one scale as a single shared instance. connect stores the
 * scale and user, sets the device address, prepares a measure.ScaleDataDispatcher and starts the
 * link. onServicesDiscovered then picks a protocol from the scale's tormenixOrenpho0Oo value. Each
 * characteristic change is decoded by that protocol, which calls back into this object; results go
 * either to the dispatcher or out as LocalBroadcaster intents tagged with the device address.
 * Outgoing bytes pass through the EvsaNoWriter. OTA runs in two steps: onCommandReady loads the
 * firmware, then onOtaInfo streams it to the scale. disconnect tears all of this down and drops
 * the instance.
 */
package scalemanager;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import blebase.BaseBleManager;

import scaleprotocol.BaseScaleProtocol;
import scaleprotocol.ScaleProtocolCallback;
import scaleprotocol.DefaultScaleProtocol;
import scaleprotocol.TypeOneScaleProtocol;
import scaleprotocol.TypeTwoScaleProtocol;
import scaleprotocol.Type140ScaleProtocol;

import ota.OtaUpdater;

import broadcast.LocalBroadcaster;

public class ScaleConnectionManager
        extends BaseBleManager
        implements EvsaNoWriter.Callback, ScaleProtocolCallback {

    /**
     * Created lazily by getInstance and set back to null at the end of disconnect, so the next
     * getInstance call builds a new manager.
     */
    private static ScaleConnectionManager instance;

    /**
     * Set by connect and passed to each protocol constructor in onServicesDiscovered.
     */
    private BleUser user;
    private BleScale scale;
    /**
     * Created on the first connect and reused after that, with only its address updated;
     * disconnect nulls it, so every forwarding callback checks for null first.
     */
    private measure.ScaleDataDispatcher listener;

    /**
     * Null until services are discovered and again after disconnect; while it is null, incoming
     * characteristic data is dropped.
     */
    private BaseScaleProtocol protocol;

    /**
     * Created lazily by createDataWriter; sendData and writeData dereference it without a check,
     * so it must exist before a protocol writes.
     */
    private EvsaNoWriter dataWriter;

    /**
     * Set to true only by onCommandReady, and reported in the OTA info broadcast.
     */
    private boolean isSupportOta;
    private byte[] otaFirmware;
    private OtaUpdater otaUpdater;
    /**
     * Counts onDataReady calls while an updater has packets; it is the numerator of the progress
     * percentage.
     */
    private int otaProgress = 0;

    /**
     * Becomes true in onServiceFound and is exposed through isReady.
     */
    private boolean ready;

    @Override
    public void sendData(UUID characteristic, byte[] value) {
        // The characteristic UUID is ignored; the writer decides where the bytes go.
        dataWriter.sendValue(value);
    }

    @Override
    public void onWeightUpdate(double weight, int unit) {
        final Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight);
        // The unit argument travels under the EXTRA_LB_PRECISION key.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_LB_PRECISION", unit);
        LocalBroadcaster.getInstance(this.appContext).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(int previousState, boolean isConnected) {
        support.StatusReporter.report(this, previousState, isConnected);
    }

    @Override
    public void onMeasured(List<ScaleMeasuredBean> list) {
        if (this.listener != null) {
            this.listener.onMeasuredList(list, scale);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void setConnected(boolean b) {
        if (listener != null) {
            listener.onConnectionChanged(b);
        }
    }

    @Override
    public boolean confirmAuth(Boolean openBodyFat) {
        // Only a DefaultScaleProtocol supports this confirmation; any other protocol, or none,
        // returns false.
        if (protocol == null || !(protocol instanceof DefaultScaleProtocol)) {
            return false;
        }
        if (scale == null) {
            return false;
        }
        // Confirmation applies only to a DefaultScaleProtocol and to scales whose tormenixOrenpho0Oo
        // is 0x87 or 0x8E. Any other case returns false and changes nothing.
        if (scale.tormenixOrenpho0Oo() != 0x87 && scale.tormenixOrenpho0Oo() != 0x8E) {
            return false;
        }
        // With openBodyFat TRUE on a 0x8E scale, OooOO0o(true) runs and setBodyFatMode gets true
        // as its second argument. With null, OooOO0o is skipped and setBodyFatMode gets false, but
        // the method still returns true.
        if (openBodyFat != null) {
            scale.OooOO0o(openBodyFat);
        }
        if (scale.tormenixOrenpho0Oo0() != null) {
            ((DefaultScaleProtocol) protocol).setBodyFatMode(scale.tormenixOrenpho0Oo0(), openBodyFat != null);
        }
        return true;
    }

    @Override
    public void onBodyData(ScaleMeasuredBean data, BleScale deviceInfo) {

        if (listener != null) {
            // Forwards the stored scale, not the deviceInfo argument.
            listener.onBodyData(data, scale);
        }
    }

    @Override
    public void onWeightMeasured(double weight, double oz, int unit) {
        if (listener != null) {
            listener.onWeightMeasured(weight, oz, unit, scale);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // After disconnect has cleared connected, late protocol state reports are not passed on.
        if (!connected) {
            return;
        }
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onCommandReady() {
        // Reads the firmware from scale, so connect must have set scale; the updater made here is
        // used later by onOtaInfo and onDataReady.
        isSupportOta = true;
        //固件数据
        otaFirmware = scale.tormenixOrenpho00o0();
        otaUpdater = new OtaUpdater();
    }

    @Override
    public void onServiceFound() {
        ready = true;
    }

    @Override
    public void onDataReady() {
        if (otaUpdater != null) {
            if (otaUpdater.getPacketCount() > 0) {
                // Example: with 200 packets, the 50th call broadcasts floor(50 / 200 * 100) = 25.
                otaProgress = otaProgress + 1;
                Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_OTA_PROGRESS");
                intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
                intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_PROGRESS", (int) Math.floor((otaProgress * 1.0 / otaUpdater.getPacketCount())*100));
                LocalBroadcaster.getInstance(appContext).sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onRangeUpdate(double min, double max) {
        if (listener != null) {
            // A range is reported through the weight callback, with min as the weight, max in the
            // oz slot and unit 0.
            listener.onWeightMeasured(min, max, 0, scale);
        }
    }

    @Override
    public void onMessage(String rankInfo) {
        if (listener != null) {
            listener.onMessage(rankInfo);
        }
    }

    @Override
    protected blebase.BaseBleWriter createDataWriter() {
        // Returns the same writer on every call after the first.
        if (dataWriter == null) {
            dataWriter = new EvsaNoWriter(appContext);
        }
        return dataWriter;
    }

    protected static ScaleConnectionManager getInstance(Context context) {
        // Lazy creation; the same instance is returned until disconnect clears it.
        if (instance == null) {
            instance = new ScaleConnectionManager(context);
        }
        return instance;
    }

    private ScaleConnectionManager(Context context) {
        super(context);
    }

    public void connect(Context context, BleScale scale, BleUser user) {
        // Without a user or a scale, the call tears down instead of connecting. With no writer yet
        // it runs a full disconnect; otherwise only the writer's link is closed and the stored
        // state is kept.
        if (user == null || scale == null) {
            if (dataWriter == null) {
                disconnect();
            } else {
                dataWriter.disconnect();
            }
            return;
        }
        this.user = user;
        this.scale = scale;
        deviceAddress = scale.tormenixOrenpho0O0o();
        if (listener == null) {
            listener = new measure.ScaleDataDispatcher(deviceAddress, appContext);
        } else {
            listener.setAddress(deviceAddress);
        }
        // The protocol is not chosen here; that waits for onServicesDiscovered.
        super.connectDevice(deviceAddress);
    }

    @Override
    public void disconnect() {
        // The protocol is stopped before the field is nulled. The holder is cleared only for type
        // 0x82, because that is the only type onServicesDiscovered publishes there.
        if (protocol != null && protocol instanceof support.StoppableProtocol) {
            ((support.StoppableProtocol) protocol).stop();
        }
        protocol = null;
        if (scale != null && scale.tormenixOrenpho0Oo() == 0x82) {
            holder.ProtocolHolder.getInstance().setProtocol(null);
        }
        // 关闭ble
        if (dataWriter != null && connected) {
            // The writer's link is closed only while connected is still true, so this runs before
            // connected is reset.
            dataWriter.disconnect();
        }
        connected = false;
        if (listener != null) {
            // The dispatcher gets a final state of 0 before it is dropped a few lines below.
            listener.onStateChanged(0);
        }
        if (otaUpdater != null) {
            otaUpdater.release();
            otaUpdater = null;
        }
        deviceAddress = null;
        listener = null;
        super.disconnect();
        // Cleared last, so getInstance returns a new manager after this.
        instance = null;
    }

    public void close() {
        // Same as disconnect.
        disconnect();
    }

    @Override
    public void onStateChange(boolean isSupport) {
        final Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_DATA");
        intent.putExtra("com.dravanex.scale.constant.IS_SUPPORT_HEART_DATA", isSupport);
        LocalBroadcaster.getInstance(appContext).sendBroadcast(intent);
    }


    @Override
    public void requestDeviceName() {
        if (dataWriter != null) {
            dataWriter.readDeviceName();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // The field is copied into a local so the null check and the decode call use the same
        // reference.
        decoder.BaseDecoder ph = this.protocol;
        if (ph == null) {
            return;
        }
        ph.decode(characteristic.getUuid(), characteristic.getValue());
    }


    @Override
    public void onCalculateRequest(UUID characteristic, final ScaleMeasuredBean mData) {
        // The calculation uses the bean returned by tormenixOrenpho00oO; if that is null, nothing
        // is sent back.
        final ScaleMeasuredBean scaleMeasuredBean = mData.tormenixOrenpho00oO();
        if (protocol != null) {
            calc.IndicatorCalculator cal = calc.CalculatorProvider.getInstance().getCalculator();
            if (cal == null) {
                // Falls back to DefaultCalculator when the provider has no calculator.
                cal = new calc.DefaultCalculator();
            }
            if (scaleMeasuredBean != null) {
                BleScaleData bleScaleData = scaleMeasuredBean.tormenixOrenpho0Oo0();
                // Sends the raw body fat and BMI plus the values derived from them back to the
                // protocol, for the same characteristic that asked.
                protocol.onCalculatedData(characteristic, bleScaleData.getBodyfat(),
                        cal.calcFatRelated(bleScaleData), bleScaleData.getBmi(),
                        cal.calcBmiRelated(bleScaleData));
            }
        }
    }

    @Override
    public void onRawData(byte[] sendData) {
        if (listener != null) {
            listener.onRawData(sendData);
        }
    }

    @Override
    public void onStoredMeasure(ScaleMeasuredBean data) {
        if (listener != null) {
            listener.onStoredMeasure(data, scale);
        }
    }


    @Override
    public void writeData(UUID characteristic, byte[] value) {
        // Uses writeValue, where sendData uses sendValue; the UUID is ignored here too.
        dataWriter.writeValue(value);
    }

    @Override
    public void readData(UUID characteristic) {
        if (dataWriter != null) {
            // The UUID is ignored and the writer chooses what to read.
            dataWriter.requestRead();
        }
    }

    @Override
    public void onWriteModelSuccess() {
        final Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL_SUCCESS");
        LocalBroadcaster.getInstance(this.appContext).sendBroadcast(intent);
    }

    @Override
    public void onOtaInfo(int softwareVersion, int hardwareVersion) {
        final Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_SCALE_OTA_INFO");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_SCALE_VERSION", softwareVersion);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_BLE_VERSION", hardwareVersion);
        // The broadcast always goes out, carrying the flag set by onCommandReady, even when no
        // firmware is sent.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_SUPPORT_OTA", isSupportOta);
        LocalBroadcaster.getInstance(this.appContext).sendBroadcast(intent);
        //OTA升级
        if (otaFirmware != null && isSupportOta && otaFirmware.length > 0) {
            otaUpdater.setFirmware(otaFirmware);
            //固件信息
            dataWriter.sendCommand(new byte[]{(byte) 0x01, (byte) 0xFF});
            // The loop runs inside this callback and sends every packet in turn until the updater
            // has none left.
            while (true) {
                if (!otaUpdater.hasNextPacket()) {
                    break;
                }
                byte[] otaData = otaUpdater.nextPacket();
                //固件数据
                dataWriter.sendCommand(otaData);

                if (otaUpdater.needsCheck()) {
                    //校验升级
                    int code = otaUpdater.getChecksum();
                    // An 8-byte check frame. Example: a checksum of 0x1234 gives 02 FF 34 12, then
                    // the complement 0xFFFFEDCB gives CB ED, low byte first; fillCheckData sets
                    // the rest using the packet's offset.
                    byte[] receiveCode = new byte[8];
                    receiveCode[0] = (byte) 0x02;
                    receiveCode[1] = (byte) 0xFF;
                    receiveCode[2] = (byte) (code & 0xFF);
                    receiveCode[3] = (byte) ((code >> 8) & 0xFF);
                    int negCode = ~code;
                    receiveCode[4] = (byte) (negCode & 0xFF);
                    receiveCode[5] = (byte) ((negCode >> 8) & 0xFF);
                    int offset = otaUpdater.getOffset(otaData);
                    otaUpdater.fillCheckData(receiveCode, offset);
                    //校验数据
                    dataWriter.sendCommand(receiveCode);
                }

            }
        }
    }

    @Override
    public void onServicesDiscovered() {
        super.onServicesDiscovered();
        // Picks the protocol from the scale's tormenixOrenpho0Oo, so connect must have set scale
        // first. Only the 0x82 protocol is published to ProtocolHolder, and disconnect clears it
        // for the same type.
        if (scale.tormenixOrenpho0Oo() == 0x82) {
            // Only this protocol is also published to ProtocolHolder, so other code can reach it
            // until disconnect clears it.
            protocol = new scaleprotocol.Type130ScaleProtocol(scale, user, this);
            holder.ProtocolHolder.getInstance().setProtocol((scaleprotocol.Type130ScaleProtocol) protocol);
        } else {
            if (scale.tormenixOrenpho0Oo() == 1) {
                protocol = new TypeOneScaleProtocol(scale, user, this);
            } else if (scale.tormenixOrenpho0Oo() == 2) {
                protocol = new TypeTwoScaleProtocol(scale, user, this);
            } else if (scale.tormenixOrenpho0Oo() == 0x8C) {
                protocol = new Type140ScaleProtocol(scale, user, this);
            } else {
                // Every other type gets the default protocol, the only kind confirmAuth accepts.
                protocol = new DefaultScaleProtocol(scale, user, this);
            }
        }
    }

    @Override
    public void onBattery(int battery) {
        final Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", battery);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // The battery level is sent with the current address, which is null once disconnected.
        LocalBroadcaster.getInstance(this.appContext).sendBroadcast(intent);
    }

    @Override
    public void onHardwareVersion(int version) {
        final Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_SCALE_HARDWARE_VERSION");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_HARDWARE_VERSION", version);
        LocalBroadcaster.getInstance(this.appContext).sendBroadcast(intent);
    }

    @Override
    public void onWriteScaleModel(String model, String proto) {
        final Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL");
        // The model string is put under the MAC key, and proto under the internal-model key.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_MAC", model);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_INTERNALMODEL", proto);
        LocalBroadcaster.getInstance(this.appContext).sendBroadcast(intent);
    }

    @Override
    public void onUserMeasure(ScaleMeasuredBean data, BleScale deviceInfo) {
        if (listener != null) {
            // Unlike onBodyData, this forwards the deviceInfo given by the protocol rather than
            // the stored scale.
            listener.onUserMeasure(data, deviceInfo);
        }
    }
}
