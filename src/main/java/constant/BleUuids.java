/*
 * Groups the Bluetooth LE UUIDs for the scale: a main service with notify and write
 * characteristics, alternative services, a characteristic and a descriptor; interface fields are
 * implicitly public static final.
 */
package constant;

import java.util.UUID;

public interface BleUuids {

    /**
     * Every value here uses the Bluetooth base UUID and differs only in its 16-bit short id.
     */
    UUID SERVICE_UUID = UUID.fromString("0000abf0-0000-1000-8000-00805f9b34fb");
    UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000abf1-0000-1000-8000-00805f9b34fb");
    UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000abf2-0000-1000-8000-00805f9b34fb");

    UUID SERVICE_UUID_78B2 = UUID.fromString("000078B2-0000-1000-8000-00805f9b34fb");
    UUID SERVICE_UUID_8A82 = UUID.fromString("00008A82-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_UUID_8A83 = UUID.fromString("00008A83-0000-1000-8000-00805f9b34fb");

    UUID DESCRIPTOR_UUID_ABFF = UUID.fromString("0000abff-0000-1000-8000-00805f9b34fb");

    UUID SERVICE_UUID_F800 = UUID.fromString("0000f800-0000-1000-8000-00805f9b34fb");
}
