/*
 * Copies the library's own ScanFilter fields into an Android ScanFilter builder for the platform
 * scanner. Address, name, service UUID with mask and manufacturer data are always set. Service
 * data is set only when a service-data UUID exists.
 */
package com.dravanex.qnble.scanner;

public class ScanFilterConverter {

    public static android.bluetooth.le.ScanFilter toPlatformFilter(ScanFilter filter) {
        android.bluetooth.le.ScanFilter.Builder builder = new android.bluetooth.le.ScanFilter.Builder()
                .setDeviceAddress(filter.getDeviceAddress())
                .setDeviceName(filter.getDeviceName());
        // The platform builder rejects a null service-data UUID, so the call is skipped when none
        // is set.
        if (filter.getServiceDataUuid() != null) {
            builder.setServiceData(filter.getServiceDataUuid(), filter.getServiceData());
        }
        return builder
                .setServiceUuid(filter.getServiceUuid(), filter.getServiceUuidMask())
                .setManufacturerData(filter.getManufacturerId(), filter.getManufacturerData())
                .setManufacturerData(filter.getManufacturerId(), filter.getManufacturerData(), filter.getManufacturerDataMask())
                .build();
    }
}
