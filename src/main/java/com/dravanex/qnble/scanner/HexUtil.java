package com.dravanex.qnble.scanner;

import android.os.ParcelUuid;

import java.util.Locale;

class HexUtil {

    /** The Bluetooth base UUID; 16- and 32-bit UUIDs fill its first eight hex digits. */
    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805f9b34fb";

    /**
     * A UUID as an advertisement carries it: 2, 4 or 16 bytes, least significant byte first.
     * Short forms are widened over the Bluetooth base UUID; any other length throws, which
     * ScanRecord.parseRecord treats as a bad record.
     */
    static ParcelUuid bytesToHex(byte[] uuidBytes) {
        int length = uuidBytes.length;
        if (length != 2 && length != 4 && length != 16) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }
        StringBuilder hex = new StringBuilder();
        for (int i = length - 1; i >= 0; i--) {
            hex.append(String.format(Locale.US, "%02x", uuidBytes[i] & 0xFF));
        }
        if (length != 16) {
            while (hex.length() < 8) {
                hex.insert(0, '0');
            }
            return ParcelUuid.fromString(hex + BASE_UUID_TAIL);
        }
        hex.insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-');
        return ParcelUuid.fromString(hex.toString());
    }
}
