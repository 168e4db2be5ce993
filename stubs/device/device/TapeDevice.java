/*
 * STAND-IN: one Bluetooth girth tape, played over Robolectric's Bluetooth shadows (the device itself can't
 * be had here), beside the scale (ScaleDevice, whose advertising and GATT serving it shares). It advertises
 * (flags, its name) to the phone's LE scans, serves the tape's GATT service
 * 0783B03E-8535-B5A0-7140-A304D2495CB7 (notify ...CB8 with its 2902 descriptor) to the app's connection,
 * and, when a length is measured, notifies the frame the app's own decoder (tapeprotocol.TapeDataDecoder)
 * reads: [unit (0 cm, 1 inch), length/0.1 high, low, 1 (a final reading, the one the tape's button sends)].
 */
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class TapeDevice {
    public static final UUID SERVICE = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7");
    public static final UUID NOTIFY = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8");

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
        ScaleDevice.phoneBluetoothOn();
        ScaleDevice.advertise(mac, name, new byte[]{2, 0x01, 0x06}, !advertised, newGatt -> {
            gatt = newGatt;
            notify = ScaleDevice.serve(gatt, SERVICE, NOTIFY);
        });
        advertised = true;
        return this;
    }

    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** A length pulled out and sent with the tape's button, in cm (or inch when inch is true). */
    public void measure(double length, boolean inch) {
        int tenths = (int) Math.round(length * 10);
        notify.setValue(new byte[]{(byte) (inch ? 1 : 0), (byte) (tenths >> 8), (byte) tenths, 1});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }
}
