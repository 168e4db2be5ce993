/*
 * Holds one scale session in a process-wide singleton. connect tears down any earlier session,
 * then creates the sender, decoder and GATT client for the new scale, announces state 2 and starts
 * the GATT connection. GATT data goes into the decoder; the decoder's commands return through
 * command to the client, and its results and events go on to the sender. Every teardown path runs
 * through disconnect, which clears client first so later calls return at once. connect and
 * disconnect are synchronized, the callbacks are not.
 */
package wsp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.DeviceSupport;
import com.dravanex.scale.model.IndexedPayload;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.List;

import broadcast.LocalBroadcaster;
import config.ScaleConfig;
import decoder.DecoderFactory;
import decoder.WspCallback;
import decoder.WspDoubleDecoderImpl;
import logging.LogUtils;

/**
 * The link to a WSP (Bluetooth + Wi-Fi) scale, one at a time: WspGattClient speaks the scale's GATT
 * profile, WspDoubleDecoderImpl reads what the scale sends and writes its commands back through the
 * client, and the decoder's events go out as the scale broadcasts (WspSender; the link's and the
 * decoder's states as com.dravanex.ble.BROADCAST_CONNECTION_STATE: 2 connecting, 1 connected, 0
 * gone, then the decoder's, e.g. 5 ready, 32 Wi-Fi key set, 22 on the Wi-Fi, 21 Wi-Fi failed).
 * While the scale is ready, DecoderFactory hands its decoder to the Wi-Fi pairing screen.
 */
public class WspManager implements WspGattClient.WspGattListener, WspCallback {
    /** The scale's characteristic that takes the decoder's commands (its replies come on FFE1). */
    private static final String COMMAND_CHARACTERISTIC = "0000ffe2-0000-1000-8000-00805f9b34fb";
    /**
     * Created eagerly, so the session fields live as long as the process.
     */
    private static final WspManager instance = new WspManager();

    private final ScaleConfig config = new ScaleConfig();
    private Context context;
    private BleScale scale;
    private WspGattClient client;
    private WspDoubleDecoderImpl decoder;
    private WspSender sender;

    public static WspManager getInstance() {
        return instance;
    }

    /** The SDK settings the WSP sessions run under. */
    public ScaleConfig getConfig() {
        return config;
    }

    /**
     * disconnect runs first, so the old decoder is ended and state 0 goes out under the old
     * scale's MAC before the fields are overwritten.
     */
    public synchronized void connect(Context context, BleScale scale, BleUser user) {
        disconnect();
        // Only the application context is kept, so the singleton holds no reference to the
        // caller's activity.
        this.context = context.getApplicationContext();
        this.scale = scale;
        sender = new WspSender(scale.getMac(), this.context);
        decoder = new WspDoubleDecoderImpl(scale, user, this);
        client = new WspGattClient(this.context);
        client.setGattCallbacks(this);
        // State 2 is sent before the GATT connect call, so any state the connection attempt
        // produces reaches receivers after it.
        sendState(2);
        client.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(scale.getMac()));
    }

    public synchronized void disconnect() {
        // client is cleared before anything else, so a repeated or nested call on the same thread
        // finds null and returns without a second teardown or a second state 0.
        WspGattClient old = client;
        client = null;
        if (old == null) {
            return;
        }
        // The pairing screen loses its handle to setWifiConfig before that decoder is destroyed.
        DecoderFactory.get().setWspAdapter(null);
        decoder.onDestroy();
        old.disconnect();
        old.close();
        // context and scale are not cleared, so this broadcast and later ones still carry the last
        // scale's MAC.
        sendState(0);
    }

    /**
     * Every state goes out as a local broadcast tagged with the scale's MAC; it reads scale and
     * context, which connect sets before its first call.
     */
    private void sendState(int state) {
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
                .putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state)
                .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", scale.getMac());
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * After disconnect client is null, so commands arriving late from the decoder are dropped.
     */
    private void command(String characteristic, byte[] data) {
        IndexedPayload command = new IndexedPayload();
        command.setText(characteristic);
        command.setBytes(data);
        if (client != null) {
            client.sendCommand(command);
        }
    }

    // The GATT client's events.

    @Override
    public void onDeviceConnected() {
        // Only the link is up at this point; setup continues in onDeviceReady.
        sendState(1);
    }

    /** Set up: the weight and body data are subscribed, and the feature read tells the decoder the scale is ready. */
    @Override
    public void onDeviceReady() {
        // From here until disconnect, Wi-Fi settings from the pairing screen go straight into this
        // session's decoder.
        DecoderFactory.get().setWspAdapter(decoder::setWifiConfig);
        // These go through command with no bytes, in the order 2A9D, 2A9C, 2A9B, and are dropped
        // if the session has already ended.
        command("00002a9d-0000-1000-8000-00805f9b34fb", null);
        command("00002a9c-0000-1000-8000-00805f9b34fb", null);
        command("00002a9b-0000-1000-8000-00805f9b34fb", null);
    }

    @Override
    public void onDeviceDisconnected() {
        // A dropped link ends the whole session, including the decoder's teardown and state 0.
        disconnect();
    }

    @Override
    public void onDeviceNotSupported() {
        // Reads scale, so it relies on connect having set it.
        LogUtils.logError("WspManager", "not a WSP scale: " + scale.getMac());
        disconnect();
    }

    @Override
    public void onError(String message, int errorCode) {
        // GATT errors are only logged; the session stays open.
        LogUtils.logError("WspManager", message + " " + errorCode);
    }

    @Override
    public void onCharacteristicData(BluetoothGattCharacteristic characteristic, int tag) {
        // Each notified value goes to the decoder with the client's tag; the decoder's replies
        // come back through sendCommand.
        decoder.onCharacteristicChanged(characteristic, tag);
    }

    /**
     * Write results, notification completion, packet size, characteristic readiness and write
     * completion are not acted on.
     */
    @Override
    public void onWriteResult(boolean result) {
    }

    @Override
    public void onNotifyDone() {
    }

    @Override
    public void onPacketSizeChanged(int size) {
    }

    @Override
    public void onCharacteristicsReady(boolean ready) {
    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    // The decoder's events.

    @Override
    public void sendCommand(byte[] command) {
        command(COMMAND_CHARACTERISTIC, command);
    }

    @Override
    public void onStateChanged(int state) {
        // Decoder states reuse the link's broadcast action and extra, so one receiver sees both
        // the link's and the decoder's values.
        sendState(state);
    }

    @Override
    public void onError(int code) {
        LogUtils.logError("WspManager", "WSP error " + code);
    }

    @Override
    public void onWeightMeasured(double weight, boolean isPregnantWoman, boolean isHoldBaby, int precision, double leftWeight) {
        // Live weights are forwarded as they arrive, left weight included unchanged.
        sender.sendRealTimeWeight(weight, isPregnantWoman, isHoldBaby, precision, leftWeight);
    }

    @Override
    public void onMeasuredDataResult(ScaleMeasuredBean bean, boolean recalculated) {
        // The eight-electrode flag is read from the bean's scale data; recalculated is passed
        // through from the decoder.
        sender.sendMeasuredData(bean, bean.getBleScaleData().isEightData(), recalculated, scale);
    }

    @Override
    public void onMeasuredData(ScaleMeasuredBean bean) {
        // A result from this callback is always sent as not eight-electrode and as recalculated.
        sender.sendMeasuredData(bean, false, true, scale);
    }

    @Override
    public void onMeasured(List<ScaleMeasuredBean> measuredList) {
        sender.sendMeasuredDataList(measuredList, true, scale);
    }

    @Override
    public void onUserRegisterData(UserRegisterResult result) {
        // The user, serial, Wi-Fi, switch and OTA callbacks below each make one matching sender
        // call with their value unchanged.
        sender.sendUserRegisterData(result);
    }

    @Override
    public void onUserVisitData(UserVisitResult result) {
        sender.sendUserVisitData(result);
    }

    @Override
    public void onUserDefinedDeleteData(UserDefinedDeleteResult result) {
        sender.sendUserDefinedDeleteData(result);
    }

    @Override
    public void onBowSerialNumber(String serialNumber) {
        sender.sendWspBowSn(serialNumber);
    }

    @Override
    public void onWifiConnected(boolean connected) {
        sender.sendWifiConnectStatus(connected);
    }

    @Override
    public void onWifiInfo(WSPWiFIInfo info) {
        sender.sendWifiInfo(info);
    }

    @Override
    public void onReadyReadWeightBody() {
        sender.sendReadyReadWeightBody();
    }

    @Override
    public void onSwitchStatus(boolean isOpen) {
        // The switch state is reported through sendWspBowLocation.
        sender.sendWspBowLocation(isOpen);
    }

    @Override
    public void onIdentifyWeightUpdate(boolean success) {
        sender.sendIdentifyWeightUpdate(success);
    }

    @Override
    public void onOtaStart() {
        sender.sendOtaStart();
    }

    @Override
    public void onOtaUpgrading() {
        sender.sendOtaUpgrading();
    }

    @Override
    public void onOtaCompleted() {
        sender.sendOtaCompleted();
    }

    @Override
    public void onOtaFailed() {
        sender.sendOtaFailed();
    }

    // What the app does not listen to: the states and results above carry it.

    @Override
    public void onReadyToMeasure() {
    }

    @Override
    public void onWeightUpdate(double weight, int unit) {
    }

    @Override
    public void onBodyData(ScaleMeasuredBean data, BleScale scale) {
    }

    @Override
    public void onScaleSettings(DeviceSupport support) {
    }

    @Override
    public void onWeightWriteResult(boolean success) {
    }

    @Override
    public void onWriteStep(int step) {
    }

    @Override
    public void onControlFatSupport(boolean success) {
    }

    @Override
    public void onFatMeasureFlag(boolean flag) {
    }

    @Override
    public void onDataSyncStart() {
    }

    @Override
    public void onByteCommand(byte responseCode) {
    }

    /**
     * onStatusChanged is separate from onStateChanged; only the latter reaches the broadcast.
     */
    @Override
    public void onStatusChanged(int status, boolean isApp) {
    }

    @Override
    public void onRangeUpdate(double min, double max) {
    }

    @Override
    public void onRawData(byte[] raw) {
    }

    /**
     * Like the other empty callbacks, the scale passed in here is not used; the sender always gets
     * the session's own scale.
     */
    @Override
    public void onMeasuredBody(ScaleMeasuredBean data, BleScale scale) {
    }
}
