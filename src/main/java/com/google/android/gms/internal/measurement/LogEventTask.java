/*
 * Logs an event through the service's measurement proxy, passing origin, name, parameter Bundle
 * and both boolean flags through unchanged.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

final class LogEventTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final boolean flag1;
    private final boolean flag2;
    private final String name;
    private final String origin;
    private final Bundle parameters;
    private final Long timestamp;

    /**
     * The timestamp is a boxed Long so callers can pass null to request the fallback used in
     * performAction.
     */
    LogEventTask(MeasurementService measurementService, Long timestamp, String origin, String name, Bundle bundle, boolean flag1, boolean flag2) {
        measurementService.super();
        this.service = measurementService;
        this.timestamp = timestamp;
        this.origin = origin;
        this.name = name;
        this.parameters = bundle;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    @Override
    final void performAction() {
        // Fall back to the task's own timestamp when none was given.
        long longValue = this.timestamp == null ? this.defaultTimestamp : this.timestamp.longValue();
        // For example, a timestamp of 1000L is sent as 1000, while null makes the call use
        // defaultTimestamp inherited from ServiceTask.
        this.service.measurementProxy.logEvent(this.origin, this.name, this.parameters, this.flag1, this.flag2, longValue);
    }
}
