/*
 * Wraps one scan hit (the device, its parsed ScanRecord, the signal strength and the platform
 * result) and is Parcelable and sortable. Equality and hashing use only the device address, so a
 * device seen twice counts once in a set. compareTo puts stronger signals first. getBluetoothName
 * derives a display name, falling back to byte markers in the raw record when the packet carried
 * no name.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

import util.ByteUtil;

/**
 * 代表单个广播设备
 */
public class ScanResult implements Parcelable, Comparable<ScanResult> {

    /**
     * Matched against raw bytes 2 and 3 in getBluetoothName.
     */
    private final String okokMarker = "AA75";
    private final String kitchenScaleMarker = "7A5F";
    private final String kitchenScaleAltMarker = "7A60";

    public static final List<String> CS10_MODELS = Arrays.asList(
            "Yolanda-CS10", "Yolanda-CS10C", "Yolanda-CS20A");
    public static final List<String> CS20E_MODELS = Arrays.asList(
            "Yolanda-CS20E", "Yolanda-CS20F", "Yolanda-CS20G");
    public static final List<String> CS30_MODELS = Arrays.asList(
            "Yolanda-CS30A", "CS30C");
    public static final List<String> EXTENDED_MODELS = Arrays.asList(
            "Yolanda-CS20E1",
            "Yolanda-CS20F1",
            "Yolanda-CS20G1",
            "Beryl-CS40A",
            "Yolanda-CS10C1",
            "Yolanda-CS20E2",
            "Yolanda-CS20F2",
            "Yolanda-CS20G2",
            "Yolanda-CS11",
            "Yolanda-CS20H",
            "Yolanda-CS20I",
            "Sunnyway-CS50A",
            "Yolanda-CS20B",
            "Wbird-CS50A",
            "Dretec-CS50A",
            "JiaHua-CS50A",
            "JiaBao-CS50A",
            "Beryl-CS50A",
            "Hyundai-CS50A"
    );

    private BluetoothDevice device;
    private ScanRecord scanRecord;
    private int rssi;

    private android.bluetooth.le.ScanResult platformResult;

    public ScanResult(BluetoothDevice device, ScanRecord scanRecord, int rssi, android.bluetooth.le.ScanResult platformResult) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.platformResult = platformResult;
    }

    /**
     * Reads in the order writeToParcel writes: device, record, RSSI, then the platform result.
     */
    protected ScanResult(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        scanRecord = in.readParcelable(ScanRecord.class.getClassLoader());
        rssi = in.readInt();
        platformResult = in.readParcelable(android.bluetooth.le.ScanResult.class.getClassLoader());
    }

    /**
     * True only when the first manufacturer entry's id is 65535.
     */
    private boolean isIsenseManufacturerId() {
        Integer manufacturerId = getManufacturerId();
        return manufacturerId != null && 65535 == manufacturerId;
    }

    /**
     * Needs all of these: manufacturer id 65535, exactly 21 bytes of manufacturer data, the fixed
     * five-byte header, and byte 11 equal to -96 or -86 as a signed byte.
     */
    private static boolean isIsenseDevice(ScanResult scanResult) {
        if (scanResult.isIsenseManufacturerId()) {
            // 厂商数据
            byte[] manufacturerBytes = scanResult.getManufacturerBytes();
            if (manufacturerBytes != null && manufacturerBytes.length == 21) {
                String header = ByteUtil.bytesToHex(
                        manufacturerBytes[0],
                        manufacturerBytes[1],
                        manufacturerBytes[2],
                        manufacturerBytes[3],
                        manufacturerBytes[4]);
                if (header.equals("30 03 03 09 2F")) { // iSense header
                    byte role = manufacturerBytes[11];
                    return role == -96 || role == -86;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        ScanResult other = (ScanResult) obj;
        // Two results with the same address are equal whatever their RSSI or record, which matches
        // hashCode below.
        return this.getAddress().equals(other.getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    @Override
    public int compareTo(ScanResult another) {
        // A higher RSSI sorts first. For example, this at -40 against another at -70 gives -70 -
        // (-40) = -30, so this comes first.
        return another.rssi - this.rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Returns only the first entry's value, which is the lowest id because SparseArray keeps its
     * keys sorted. Returns an empty array when there is none.
     */
    public byte[] getManufacturerBytes() {
        byte[] result = new byte[0];
        SparseArray<byte[]> manufacturerData = getScanRecord().getManufacturerData();
        if (null != manufacturerData && manufacturerData.size() > 0) {
            result = manufacturerData.valueAt(0);
        }
        return result;
    }

    /**
     * Null when there is no manufacturer data. Null also when reading throws, such as with a null
     * record.
     */
    public Integer getManufacturerId() {
        Integer manufacturerId = null;
        try {
            SparseArray<byte[]> manufacturerData = getScanRecord().getManufacturerData();
            if (null != manufacturerData && manufacturerData.size() > 0) {
                manufacturerId = manufacturerData.keyAt(0);
            }
        } catch (Exception e) {
        }
        return manufacturerId;
    }

    public String getBluetoothName() {
        String name = getScanRecordName();

        byte[] scanRecordBytes = scanRecord.getBytes();
        // The fallback runs only when the packet had no name and the raw record is longer than 16
        // bytes, which keeps indexes 2, 3, 7 and 8 in range.
        if (name == null && scanRecordBytes != null && scanRecordBytes.length > 16) {
            // Bytes 2 and 3 are printed as four hex digits and compared case-insensitively with
            // the marker fields.
            String ntyType = String.format("%02X%02X", scanRecordBytes[2], scanRecordBytes[3]);
            if (okokMarker.equalsIgnoreCase(ntyType)) {
                name = "OKOK";
            } else if (kitchenScaleMarker.equalsIgnoreCase(ntyType)) {
                name = "KitchenScale";
            }

            // Later checks overwrite earlier ones. A match at bytes 7 and 8 replaces a name chosen
            // from bytes 2 and 3, and the device check below overrides both.
            if (String.format("%02X%02X", scanRecordBytes[7], scanRecordBytes[8]).equals("AABB")) {
                name = "QS1";
            } else if (String.format("%02X%02X", scanRecordBytes[7], scanRecordBytes[8]).equals("AACC")) {
                name = "QS1";
            } else if (String.format("%02X%02X", scanRecordBytes[7], scanRecordBytes[8]).equals("7A60")) {
                name = "KitchenScale";
            }

            if (isIsenseDevice(this)) {
                name = "iSense";
            }
        }

        // Any name with this prefix that is exactly 19 characters long is folded into the same
        // name the list check below produces.
        if (name != null && name.startsWith("Yolanda") && name.length() == 19) {
            name = "Yolanda-CS10C";
        }

        // Every member of CS10_MODELS is reported under one shared name.
        if (name != null && CS10_MODELS.contains(name)) {
            name = "Yolanda-CS10C";
        }

        return name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public String getScanRecordName() {
        return this.scanRecord.getBluetoothName();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("[ScanResult: ").append(this.getAddress()).append("]");
        sb.append(" ");
        String bluetoothName = getBluetoothName();
        sb.append("[蓝牙名: ").append(bluetoothName).append("]");
        sb.append(this.getScanRecord().getManufacturerDataString());
        sb.append(this.getScanRecord().getServiceUuidsString());
        sb.append(this.getScanRecord().getOriginBytesString());

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        // The record goes through its own writeToParcel, so its field order rules apply here too.
        dest.writeParcelable(scanRecord, flags);
        dest.writeInt(rssi);
        dest.writeParcelable(platformResult, flags);
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
