/*
 * STAND-IN: one Bluetooth body scale, played over Robolectric's Bluetooth shadows (the device itself can't
 * be had here). It advertises (flags, its name, service FFE0) to the phone's LE scans, serves a GATT
 * service FFE0 (notify FFE1 with its 2902 descriptor, write FFE3) to the app's connection, and, when
 * stepped on, notifies the frames the app's own decoder (protocol.ScaleV1Protocol) reads: 0x10 frames
 * [0x10, length, flag, weight/0.1 kg high, low, type, impedance high, low, second impedance high, low],
 * type 0 for each live weight and type 1 for the final weight with the impedance.
 */
package device;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class ScaleDevice {
    public static final UUID SERVICE = uuid("ffe0"), NOTIFY = uuid("ffe1"), WRITE = uuid("ffe3"), CONFIG = uuid("2902");

    public final String mac;
    public final String name;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private boolean advertised;

    public ScaleDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** The phone: Bluetooth on and the app allowed to scan and connect. */
    public static BluetoothAdapter phoneBluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return adapter;
    }

    /** Switched on: advertises to running and later scans, and accepts the app's GATT connection. */
    public ScaleDevice powerOn() throws Exception {
        advertise(mac, name, new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xe0, (byte) 0xff}, !advertised, this::accept);
        advertised = true;
        return this;
    }

    /**
     * A device at mac advertising the fields and then its name (to running scans, and the first time to later
     * ones too), whose GATT connections go to accept.
     */
    static void advertise(String mac, String name, byte[] fields, boolean first, ShadowBluetoothDevice.BluetoothGattConnectionInterceptor accept) throws Exception {
        BluetoothAdapter adapter = phoneBluetoothOn();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(accept);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(fields);
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        ad.write(n.length + 1);
        ad.write(0x09);
        ad.write(n);
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) ad.toByteArray());
        ScanResult result = new ScanResult(device, record, -50, System.nanoTime());
        if (first) shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) callback.onScanResult(1, result);
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        notify = serve(gatt, SERVICE, NOTIFY, new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    /** Serves the service (its notify characteristic with the 2902 descriptor, and the others) and connects; returns the notify one. */
    static BluetoothGattCharacteristic serve(BluetoothGatt gatt, UUID serviceId, UUID notifyId, BluetoothGattCharacteristic... others) {
        BluetoothGattService service = new BluetoothGattService(serviceId, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(notifyId, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(notify);
        for (BluetoothGattCharacteristic other : others) service.addCharacteristic(other);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        new Handler(Looper.getMainLooper()).post(gatt::connect);
        return notify;
    }

    /** Switched off (as a scale does a while after a measurement): the connection drops. */
    public void powerOff() {
        shadowOf(gatt).notifyDisconnection(mac);
    }

    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The weight the display shows while someone is stepping on (a live frame). */
    public void showLive(double kg) {
        send(frame(kg, 0, 0));
    }

    /** Someone steps on: live weights rising to kg, then the final weight with the impedance (ohm). */
    public void stepOn(double kg, int impedance) {
        for (double w = kg * 0.6; w < kg; w += kg * 0.2) showLive(w);
        send(frame(kg, 1, impedance));
    }

    private static byte[] frame(double kg, int type, int impedance) {
        int w = (int) Math.round(kg * 10);
        return new byte[]{0x10, 10, 0, (byte) (w >> 8), (byte) w, (byte) type, (byte) (impedance >> 8), (byte) impedance, 0, 0};
    }

    private void send(byte[] value) {
        notify.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    private static UUID uuid(String short16) {
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805f9b34fb");
    }
}
