package com.dravanex.qnble.scanner;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * UUIDs from advertising data: a 16-, 32- or 128-bit UUID as the record carries it (little-endian).
 */
public final class HexUtil {
    /** The Bluetooth base UUID the short (16/32-bit) UUIDs are placed into. */
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    private HexUtil() {
    }

    /** The UUID of 2, 4 or 16 record bytes; any other length throws IllegalArgumentException. */
    public static ParcelUuid bytesToHex(byte[] uuidBytes) {
        int length = uuidBytes.length;
        if (length == 16) {
            ByteBuffer buffer = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            return new ParcelUuid(new UUID(buffer.getLong(8), buffer.getLong(0)));
        }
        if (length != 2 && length != 4) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }
        long shortUuid = 0;
        for (int i = length - 1; i >= 0; i--) {
            shortUuid = (shortUuid << 8) | (uuidBytes[i] & 0xFF);
        }
        long msb = BASE_UUID.getMostSignificantBits() + (shortUuid << 32);
        return new ParcelUuid(new UUID(msb, BASE_UUID.getLeastSignificantBits()));
    }
}
