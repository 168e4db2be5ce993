/*
 * Sends a health-data log entry to the service's measurement proxy, carrying a message and one
 * value wrapped with ObjectWrapper.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.dynamic.ObjectWrapper;

final class LogHealthDataTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final int logType;
    private final String message;
    private final Object value;

    /**
     * Only message and value are stored; the flag, type and both extra arguments do not reach the
     * proxy call.
     */
    LogHealthDataTask(MeasurementService measurementService, boolean flag, int type, String message, Object value, Object extra1, Object extra2) {
        measurementService.super(false);
        this.service = measurementService;
        // Always logged with type 5, whatever type was passed.
        this.logType = 5;
        this.message = message;
        this.value = value;
    }

    @Override
    final void performAction() {
        // The last two proxy arguments are always ObjectWrapper-wrapped nulls, whatever extras the
        // constructor received.
        this.service.measurementProxy.logHealthData(this.logType, this.message, ObjectWrapper.wrap(this.value), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
