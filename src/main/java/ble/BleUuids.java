/*
 * Collects Bluetooth GATT service and characteristic UUIDs and a list of model code strings as
 * shared constants. Most are built on the standard Bluetooth base UUID, with a 16-bit short value
 * in the first group.
 */
package ble;

import java.util.UUID;

/**
 * Interface fields are implicitly public, static and final, so any class can read these constants
 * without an instance.
 */
public interface BleUuids {

    // 0xFFE0 Service, 0xFFE1 characteristic
    UUID SERVICE_FFE0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFE1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFE3 = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");

    // 0xFFF0 Service, multiple characteristics
    UUID SERVICE_FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFF2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFF3 = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFF4 = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");

    /**
     * 0x180F and 0x2A19 are the standard assigned numbers for the Battery service and its Battery
     * Level characteristic.
     */
    UUID SERVICE_BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    // --- Other services ---
    UUID SERVICE_GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_DEVICE_NAME = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");

    UUID CHARACTERISTIC_FFE4 = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFE2 = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFE5 = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");

    /**
     * These two are not built on the Bluetooth base UUID. They share every group except the last.
     */
    UUID UUID_0001_1912 = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    UUID UUID_0001_2B12 = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    UUID SERVICE_FEB3 = UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb");

    /**
     * Only the array reference is final; its elements can still be reassigned through this shared
     * constant.
     */
    String[] MODEL_CODES = {"03CC", "03CD", "03D0", "0400", "0407"};
}
