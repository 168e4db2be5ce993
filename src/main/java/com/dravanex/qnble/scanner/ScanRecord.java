/*
 * Holds the parsed contents of a BLE advertising packet and can be passed between components as a
 * Parcelable. parseRecord reads the raw bytes as a run of length-type-data structures. It collects
 * flags, service UUIDs, local name, TX power, manufacturer data and service data, and keeps the
 * raw bytes too. The string helpers format these fields as hex for logging. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.dravanex.qnble.scanner;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

/**
 * 广播包
 */
public final class ScanRecord implements Parcelable {

    /**
     * Null when the packet advertised no UUIDs, because parseRecord turns an empty list into null.
     */
    private final List<ParcelUuid> serviceUuids;
    /**
     * Keyed by the 16-bit manufacturer id; a later structure with the same id replaces the earlier
     * one.
     */
    private final SparseArray<byte[]> manufacturerData;
    private final Map<ParcelUuid, byte[]> serviceData;
    private final String deviceName;
    /**
     * -1 when the packet had no flags structure or failed to parse.
     */
    private final int flags;
    /**
     * Integer.MIN_VALUE when the packet had no TX power structure or failed to parse.
     */
    private final int txPowerLevel;
    /**
     * The byte array passed to parseRecord; it is kept even when parsing fails.
     */
    private final byte[] originBytes;

    private ScanRecord(List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerData, Map<ParcelUuid, byte[]> serviceData, int flags, int txPowerLevel, String deviceName, byte[] originBytes) {
        this.serviceUuids = serviceUuids;
        this.manufacturerData = manufacturerData;
        this.serviceData = serviceData;
        this.deviceName = deviceName;
        this.flags = flags;
        this.txPowerLevel = txPowerLevel;
        this.originBytes = originBytes;
    }

    public int getFlags() {
        return flags;
    }

    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }

    public int getTxPowerLevel() {
        return txPowerLevel;
    }

    public byte[] getBytes() {
        return originBytes;
    }

    public String getBluetoothName() {
        return deviceName;
    }

    public String getManufacturerDataString() {
        StringBuilder sb = new StringBuilder();
        SparseArray<byte[]> data = getManufacturerData();

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); ++i) {
                int manufacturerId = data.keyAt(i);
                byte[] manufData = data.get(manufacturerId);
                sb.append(" ");
                // The id is padded to four hex digits, so id 0x4C prints as 004C.
                sb.append("[Manufacturer ID: ").append(String.format("%04X", manufacturerId)).append("]");

                sb.append(" ");
                sb.append("[Manufacturer Data: ").append(bytesToHex(manufData)).append("]");
            }
        }

        return sb.toString();
    }

    public String getOriginBytesString() {
        String result = "";
        try {
            result = " [Origin Bytes: " + bytesToHex(originBytes) + "]";
        } catch (Exception e) {

        }

        return result;
    }

    public String getServiceUuidsString() {
        StringBuilder sb = new StringBuilder();

        List<ParcelUuid> serviceUuids = getServiceUuids();

        // Each UUID is uppercased and the UUIDs are separated by single spaces; a null list prints
        // as the word null.
        sb.append(" [广播服务 ");
        if (serviceUuids != null) {
            for (int i = 0; i < serviceUuids.size(); ++i) {
                sb.append(serviceUuids.get(i).getUuid().toString().toUpperCase(Locale.US));
                if (i < serviceUuids.size() - 1) {
                    sb.append(" ");
                }
            }
        } else {
            sb.append("null");
        }
        sb.append("]");

        return sb.toString();
    }

    /**
     * Writes each byte as two uppercase hex digits plus a space, then trims the trailing space.
     * For example, bytes 0x0A and 0xFF become "0A FF". A null array gives an empty string.
     */
    private String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder(data.length * 2);
            for (byte b : data) {
                builder.append(String.format("%02X", b));
                builder.append(" ");
            }
            return builder.toString().trim();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Advertise Data:\n");

        sb.append("Flags: ").append(getFlags()).append("\n");
        sb.append("Tx Power Level: ").append(getTxPowerLevel()).append("\n");

        SparseArray<byte[]> manufacturerData = getManufacturerData();
        if (manufacturerData != null && manufacturerData.size() > 0) {
            sb.append("Manufacturer Specific Data:\n");
            for (int i = 0; i < manufacturerData.size(); ++i) {
                int manufacturerId = manufacturerData.keyAt(i);
                byte[] manufData = manufacturerData.get(manufacturerId);
                sb.append("Manufacturer ID: ").append(String.format("%04X", manufacturerId)).append("\n");
                sb.append("Data: ").append(bytesToHex(manufData)).append("\n");
            }
        }

        Map<ParcelUuid, byte[]> serviceData = getServiceData();
        if (serviceData != null && !serviceData.isEmpty()) {
            sb.append("Service Data:\n");
            // HashMap iteration order is not defined, so service entries may print in any order.
            for (ParcelUuid uuid : serviceData.keySet()) {
                byte[] serviceDataBytes = serviceData.get(uuid);
                sb.append("Service UUID: ").append(uuid).append("\n");
                sb.append("Data: ").append(bytesToHex(serviceDataBytes)).append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other.
     */
    protected ScanRecord(Parcel in) {
        flags = in.readInt();
        serviceUuids = in.createTypedArrayList(ParcelUuid.CREATOR);
        manufacturerData = in.readSparseArray(byte[].class.getClassLoader());
        // The entry count comes first, followed by that many UUID and byte-array pairs.
        int serviceDataSize = in.readInt();
        serviceData = new HashMap<>(serviceDataSize);
        for (int i = 0; i < serviceDataSize; i++) {
            ParcelUuid key = in.readParcelable(ParcelUuid.class.getClassLoader());
            byte[] value = in.createByteArray();
            serviceData.put(key, value);
        }
        txPowerLevel = in.readInt();
        deviceName = in.readString();
        originBytes = in.createByteArray();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flags);
        dest.writeTypedList(serviceUuids);
        dest.writeSparseArray(manufacturerData);
        // A null service-data map is written as a count of zero, so it comes back from the parcel
        // as an empty map rather than null.
        Map<ParcelUuid, byte[]> serviceData = this.serviceData != null ? this.serviceData : new HashMap<ParcelUuid, byte[]>();
        dest.writeInt(serviceData.size());
        for (Map.Entry<ParcelUuid, byte[]> entry : serviceData.entrySet()) {
            dest.writeParcelable(entry.getKey(), flags);
            dest.writeByteArray(entry.getValue());
        }
        dest.writeInt(txPowerLevel);
        dest.writeString(deviceName);
        dest.writeByteArray(originBytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; rebuilds each record through the Parcel constructor.
     */
    public static final Creator<ScanRecord> CREATOR = new Creator<ScanRecord>() {
        @Override
        public ScanRecord createFromParcel(Parcel in) {
            return new ScanRecord(in);
        }

        @Override
        public ScanRecord[] newArray(int size) {
            return new ScanRecord[size];
        }
    };

    /**
     * Each structure starts with a length byte that counts the type byte plus the data bytes,
     * followed by the type byte and then the data. Returns null for null input. For example, bytes
     * 02 01 06 give length 2 and dataLength 1. The type is 0x01, so the flags become 6, and the
     * cursor then moves one byte on to the next structure.
     */
    public static ScanRecord parseRecord(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int currentPos = 0;
        int advertiseFlag = -1;
        List<ParcelUuid> serviceUuids = new ArrayList<>();
        String localName = null;
        int txPowerLevel = Integer.MIN_VALUE;

        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        Map<ParcelUuid, byte[]> serviceData = new HashMap<>();
        try {
            while (currentPos < scanRecord.length) {
                // length is unsigned int.
                int length = scanRecord[currentPos++] & 0xFF;
                // A zero length ends parsing and leaves any remaining bytes unread.
                if (length == 0) {
                    break;
                }
                // Note the length includes the length of the field type itself.
                int dataLength = length - 1;
                // fieldType is unsigned int.
                int fieldType = scanRecord[currentPos++] & 0xFF;

                switch (fieldType) {
                    case 0x01://FLAGS
                        // Only the first data byte is kept, as an unsigned value from 0 to 255.
                        advertiseFlag = scanRecord[currentPos] & 0xFF;
                        break;
                    case 0x02://16位uuid
                    case 0x03:
                        parseUuids(scanRecord, currentPos, dataLength, 2, serviceUuids);
                        break;
                    case 0x04://32位uuid
                    case 0x05:
                        parseUuids(scanRecord, currentPos, dataLength, 4, serviceUuids);
                        break;
                    case 0x06://128位uuid
                    case 0x07:
                        parseUuids(scanRecord, currentPos, dataLength, 16, serviceUuids);
                        break;
                    case 0x08://不完整的本地名称
                    case 0x09://完整的本地称呼
                        // Decoded with the platform default charset. The incomplete (0x08) and
                        // complete (0x09) name types are stored alike, and a later name structure
                        // overwrites an earlier one.
                        localName = new String(subBytes(scanRecord, currentPos, dataLength));
                        break;
                    case 0x0A://发射功率水平
                        // Read as a signed byte, so 0xF4 gives -12.
                        txPowerLevel = scanRecord[currentPos];
                        break;
                    case 0xFF://厂商信息
                        // The id is little-endian, so data bytes 4C 00 give id 0x004C. The
                        // remaining dataLength - 2 bytes become its value.
                        int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) + (scanRecord[currentPos] & 0xFF);
                        byte[] manufacturerDataBytes = subBytes(scanRecord, currentPos + 2, dataLength - 2);
                        manufacturerData.put(manufacturerId, manufacturerDataBytes);
                        break;
                    case 0x20://Service data - 32 bit UUID
                    case 0x21://Service data - 128bit UUID
                    case 0x16:
                        // The UUID width follows the type: 4 bytes for 0x20, 16 for 0x21 and 2 for
                        // 0x16. The rest of the structure is the service data.
                        int serviceDataUuidBytes = (fieldType == 0x20) ? 4 : (fieldType == 0x21) ? 16 : 2;
                        ParcelUuid serviceDataUuid = HexUtil.bytesToHex(subBytes(scanRecord, currentPos, serviceDataUuidBytes));
                        byte[] serviceDataBytes = subBytes(scanRecord, currentPos + serviceDataUuidBytes, dataLength - serviceDataUuidBytes);
                        serviceData.put(serviceDataUuid, serviceDataBytes);
                        break;
                    default:
                        break;
                }
                // Skips past the data whatever the case read, because no branch above moves
                // currentPos itself.
                currentPos += dataLength;
            }

            // localName maybe incomplete.
            List<ParcelUuid> finalServiceUuids = serviceUuids.isEmpty() ? null : serviceUuids;
            return new ScanRecord(finalServiceUuids, manufacturerData, serviceData,
                    advertiseFlag, txPowerLevel, localName, scanRecord);
        } catch (Exception e) {
            // As the record is invalid, ignore all the parsed results for this packet
            // and return an empty record with raw scanRecord bytes in results
            Logger.error("unable to parse scan record: " + Arrays.toString(scanRecord));
            // Falls back to the same defaults parsing starts with, but with null collections
            // instead of empty ones.
            return new ScanRecord(null, null, null, -1, Integer.MIN_VALUE, null, scanRecord);
        }
    }

    /**
     * Throws when length is negative or index + length runs past the array. This is how a
     * truncated structure reaches the catch in parseRecord.
     */
    private static byte[] subBytes(byte[] data, int index, int length) {
        byte[] buf = new byte[length];
        System.arraycopy(data, index, buf, 0, length);
        return buf;
    }

    /**
     * Cuts a UUID list into chunks of length bytes each and ignores leftover bytes shorter than
     * one chunk. For example, 5 data bytes at width 2 give two UUIDs.
     */
    private static int parseUuids(byte[] scanRecord, int index, int dataLength, int length, List<ParcelUuid> serviceUuids) {
        int currentPos = index;
        while (dataLength >= length) {
            byte[] uuidBytes = subBytes(scanRecord, currentPos, length);
            serviceUuids.add(HexUtil.bytesToHex(uuidBytes));
            dataLength -= length;
            currentPos += length;
        }
        return currentPos;
    }

}
