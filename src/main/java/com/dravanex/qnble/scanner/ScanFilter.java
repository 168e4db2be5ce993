package com.dravanex.qnble.scanner;

import android.os.ParcelUuid;

/**
 * The library's BLE scan filter: which device address, name, service and manufacturer data a scan keeps.
 * ScanFilterConverter turns it into the platform filter.
 */
public class ScanFilter {
    private String deviceAddress;
    private String deviceName;
    private ParcelUuid serviceDataUuid;
    private byte[] serviceData;
    private ParcelUuid serviceUuid;
    private ParcelUuid serviceUuidMask;
    private int manufacturerId = -1;
    private byte[] manufacturerData;
    private byte[] manufacturerDataMask;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ParcelUuid getServiceDataUuid() {
        return serviceDataUuid;
    }

    public byte[] getServiceData() {
        return serviceData;
    }

    public ParcelUuid getServiceUuid() {
        return serviceUuid;
    }

    public ParcelUuid getServiceUuidMask() {
        return serviceUuidMask;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public byte[] getManufacturerData() {
        return manufacturerData;
    }

    public byte[] getManufacturerDataMask() {
        return manufacturerDataMask;
    }
}
