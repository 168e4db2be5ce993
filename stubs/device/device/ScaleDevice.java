/*
 * STAND-IN: one Bluetooth body scale, played over Robolectric's Bluetooth shadows (the device itself can't
 * be had here). It advertises (flags, its name, service FFE0) to the phone's LE scans, again and again
 * while on and not connected, serves a GATT service FFE0 (notify FFE1 with its 2902 descriptor, write
 * FFE3) to the app's connection, and, when
 * stepped on, notifies the frames the app's own decoder (protocol.ScaleV1Protocol) reads: 0x10 frames
 * [0x10, length, flag, weight/0.1 kg high, low, type, impedance high, low, second impedance high, low],
 * type 0 for each live weight and type 1 for the final weight with the impedance.
 *
 * In Wi-Fi mode (wifi(ssid, password): a WSP scale, Bluetooth + Wi-Fi) it serves the WSP profile
 * instead (current time 1805, user data 181C, weight scale 181D, body composition 181B and FFE0
 * with FFE1 notify / FFE2 write) and takes the Wi-Fi set-up the app writes to FFE2 as frames
 * [cmd, length, sequence or count, data..., sum of the earlier bytes]: start 0x60 (name chunks),
 * name 0x62, password start 0x64 and chunks 0x66, server address 0x68/0x6A, OTA address 0x6E/0x70,
 * key 0x72. It acknowledges each on FFE1 ([cmd + 1, 4, 1, sum]); after the key it joins the network
 * it was given: 0x74 with 1 when the name (sent Base64-encoded) and password are its home network's,
 * 0 otherwise.
 */
package device;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class ScaleDevice {
    public static final UUID SERVICE = uuid("ffe0"), NOTIFY = uuid("ffe1"), WRITE = uuid("ffe3"), CONFIG = uuid("2902");

    public final String mac;
    public final String name;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private boolean advertised;
    /** Wi-Fi mode: the home network the scale can join; what the app wrote, per step. */
    private String homeSsid, homePassword;
    private BluetoothGattCallback app;
    private final ByteArrayOutputStream[] written = new ByteArrayOutputStream[4];
    private String key;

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

    /** The phone: Wi-Fi on and joined to the network ssid. */
    public static void phoneOnWifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(joined);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Switched on: advertises to running and later scans, and accepts the app's GATT connection. A body scale
     * comes with the phone's Bluetooth on and the app allowed (phoneBluetoothOn); a WSP scale leaves the phone
     * and the app's permissions as they are.
     */
    public ScaleDevice powerOn() throws Exception {
        if (homeSsid == null) phoneBluetoothOn();
        advertise(mac, name, new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xe0, (byte) 0xff}, !advertised, this::accept);
        advertised = true;
        return this;
    }

    /**
     * A device at mac advertising the fields and then its name, whose GATT connections go to accept: scans that
     * start hear it at once, running ones every 300 ms (its advertising interval) while it is not connected,
     * until it stops advertising (powerOff).
     */
    static void advertise(String mac, String name, byte[] fields, boolean first, ShadowBluetoothDevice.BluetoothGattConnectionInterceptor accept) throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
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
        if (!first) return; // advertising already
        Set<ScanResult> heard = ReflectionHelpers.getField(shadowOf(adapter.getBluetoothLeScanner()), "scanResults");
        heard.add(result);
        new Runnable() {
            @Override public void run() {
                if (!heard.contains(result)) return; // switched off
                List<BluetoothGatt> links = shadowOf(device).getBluetoothGatts(); // the newest is its link
                if (links.isEmpty() || !shadowOf(links.get(links.size() - 1)).isConnected()) {
                    for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) callback.onScanResult(1, result);
                }
                new Handler(Looper.getMainLooper()).postDelayed(this, 300);
            }
        }.run();
    }

    /** Wi-Fi mode: a WSP scale that can join this home network. */
    public ScaleDevice wifi(String ssid, String password) {
        homeSsid = ssid;
        homePassword = password;
        return this;
    }

    /** What the app wrote in the Wi-Fi set-up: the network name, password, server address, OTA address and key. */
    public String[] wifiSettings() {
        String[] settings = new String[5];
        settings[0] = new String(Base64.decode(written[0].toByteArray(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        for (int i = 1; i < 4; i++) settings[i] = written[i].toString();
        settings[4] = key;
        return settings;
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        if (homeSsid != null) {
            acceptWsp();
            return;
        }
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

    private void acceptWsp() {
        addService("1805", "2a2b", BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE);
        addService("181c", "2a9f", BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_WRITE,
                "2a8c", BluetoothGattCharacteristic.PROPERTY_WRITE, "2a8e", BluetoothGattCharacteristic.PROPERTY_WRITE,
                "2a85", BluetoothGattCharacteristic.PROPERTY_WRITE, "2a80", BluetoothGattCharacteristic.PROPERTY_WRITE);
        addService("181d", "2a9d", BluetoothGattCharacteristic.PROPERTY_NOTIFY, "2a9e", BluetoothGattCharacteristic.PROPERTY_READ);
        BluetoothGattService body = addService("181b", "2a9c", BluetoothGattCharacteristic.PROPERTY_INDICATE,
                "2a9b", BluetoothGattCharacteristic.PROPERTY_READ);
        body.getCharacteristic(uuid("2a9b")).setValue(new byte[]{(byte) 0xff, (byte) 0xff, 0x0f, 0}); // the body values it measures
        notify = addService("ffe0", "ffe1", BluetoothGattCharacteristic.PROPERTY_NOTIFY, "ffe2", BluetoothGattCharacteristic.PROPERTY_WRITE)
                .getCharacteristic(NOTIFY);
        for (int i = 0; i < written.length; i++) written[i] = new ByteArrayOutputStream();
        // the scale sees what the app writes: the app's callback is relayed, writes to FFE2 are read
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
            @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorWrite(g, d, status); }
            @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { app.onCharacteristicRead(g, c, status); }
            @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int status) { app.onCharacteristicRead(g, c, v, status); }
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] frame = c.getValue().clone();
                app.onCharacteristicWrite(g, c, status);
                if (c.getUuid().equals(uuid("ffe2"))) new Handler(Looper.getMainLooper()).post(() -> wifiCommand(frame));
            }
        });
        new Handler(Looper.getMainLooper()).post(gatt::connect);
    }

    /** A primary service with characteristics given as short UUID, properties, ...; notify and indicate ones get their 2902. */
    private BluetoothGattService addService(String service, Object... characteristics) {
        BluetoothGattService s = new BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int i = 0; i < characteristics.length; i += 2) {
            int properties = (Integer) characteristics[i + 1];
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid((String) characteristics[i]), properties,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                c.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
                shadowOf(gatt).allowCharacteristicNotification(c);
            }
            s.addCharacteristic(c);
        }
        shadowOf(gatt).addDiscoverableService(s);
        return s;
    }

    /** One frame of the Wi-Fi set-up: its data is kept (name, password, server, OTA address, key) and acknowledged. */
    private void wifiCommand(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) sum += frame[i];
        if (frame.length < 4 || frame[1] != frame.length || (byte) sum != frame[frame.length - 1]) return; // not a whole frame
        byte[] data = Arrays.copyOfRange(frame, 3, frame.length - 1);
        int cmd = frame[0] & 0xff;
        switch (cmd) {
            case 0x62: case 0x66: case 0x6a: case 0x70:
                written[cmd == 0x62 ? 0 : cmd == 0x66 ? 1 : cmd == 0x6a ? 2 : 3].write(data, 0, data.length);
                break;
            case 0x72:
                key = new String(data, StandardCharsets.UTF_8);
                break;
            case 0x60: case 0x64: case 0x68: case 0x6e:
                break;
            default:
                return; // 0x75 (reset after the result) and others need no answer
        }
        wifiReply(cmd + 1, 1);
        if (cmd == 0x72) { // set up: the scale tries the network it was given
            String[] settings = wifiSettings();
            wifiReply(0x74, homeSsid.equals(settings[0]) && homePassword.equals(settings[1]) ? 1 : 0);
        }
    }

    private void wifiReply(int cmd, int result) {
        byte[] reply = {(byte) cmd, 4, (byte) result, (byte) (cmd + 4 + result)};
        new Handler(Looper.getMainLooper()).post(() -> {
            notify.setValue(reply);
            app.onCharacteristicChanged(gatt, notify);
        });
    }

    /** Switched off (as a scale does a while after a measurement): it stops advertising, takes no connection, and the one it has drops. */
    public void powerOff() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(null);
        Set<ScanResult> heard = ReflectionHelpers.getField(shadowOf(adapter.getBluetoothLeScanner()), "scanResults"); // what later scans find
        heard.removeIf(r -> r.getDevice().getAddress().equals(mac));
        advertised = false;
        if (connected()) shadowOf(gatt).notifyDisconnection(mac);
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
