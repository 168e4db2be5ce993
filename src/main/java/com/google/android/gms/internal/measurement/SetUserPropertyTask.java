/*
 * Sets a user property through the service's measurement proxy, wrapping the arbitrary value with
 * ObjectWrapper.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.dynamic.ObjectWrapper;

final class SetUserPropertyTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final boolean flag;
    private final String name;
    private final String origin;
    private final Object value;

    SetUserPropertyTask(MeasurementService measurementService, String origin, String name, Object value, boolean flag) {
        measurementService.super();
        this.service = measurementService;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    @Override
    final void performAction() {
        // No caller-supplied time exists for this call; the timestamp is always the inherited
        // defaultTimestamp, and origin, name and flag pass through unchanged.
        this.service.measurementProxy.setUserProperty(this.origin, this.name, ObjectWrapper.wrap(this.value), this.flag, this.defaultTimestamp);
    }
}
