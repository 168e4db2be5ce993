/*
 * STAND-IN: one Bluetooth girth tape, played over Robolectric's Bluetooth shadows (the device itself can't
 * be had here), beside the scale (ScaleDevice). It advertises (flags, its name) to the phone's LE scans,
 * serves the tape's GATT service 0783B03E-8535-B5A0-7140-A304D2495CB7 (notify ...CB8 with its 2902
 * descriptor) to the app's connection, and, when a length is measured, notifies the frame the app's own
 * decoder (tapeprotocol.TapeDataDecoder) reads: [unit (0 cm, 1 inch), length/0.1 high, low, 1 (a final
 * reading, the one the tape's button sends)].
 */
package device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class TapeDevice {
    public static final UUID SERVICE = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7");
    public static final UUID NOTIFY = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8");
    public static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String mac;
    public final String name;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private boolean advertised;

    /** name: one of the models the app takes for a tape ("ES-Tape", "GR-94103"). */
    public TapeDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** Switched on: advertises to running and later scans, and accepts the app's GATT connection. */
    public TapeDevice powerOn() throws Exception {
        BluetoothAdapter adapter = ScaleDevice.phoneBluetoothOn();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(new byte[]{2, 0x01, 0x06});
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        ad.write(n.length + 1);
        ad.write(0x09);
        ad.write(n);
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) ad.toByteArray());
        ScanResult result = new ScanResult(device, record, -50, System.nanoTime());
        if (!advertised) shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        advertised = true;
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) callback.onScanResult(1, result);
        return this;
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        new Handler(Looper.getMainLooper()).post(gatt::connect);
    }

    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Switched off: the connection drops. */
    public void powerOff() {
        shadowOf(gatt).notifyDisconnection(mac);
    }

    /** A length pulled out and sent with the tape's button, in cm (or inch when inch is true). */
    public void measure(double length, boolean inch) {
        int tenths = (int) Math.round(length * 10);
        notify.setValue(new byte[]{(byte) (inch ? 1 : 0), (byte) (tenths >> 8), (byte) tenths, 1});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }
}
