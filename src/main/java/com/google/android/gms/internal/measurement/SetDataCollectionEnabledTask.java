/*
 * Turns measurement data collection on or off by passing the boolean straight to the service's
 * measurement proxy.
 */
package com.google.android.gms.internal.measurement;

final class SetDataCollectionEnabledTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final boolean enabled;

    SetDataCollectionEnabledTask(MeasurementService measurementService, boolean enabled) {
        measurementService.super();
        this.service = measurementService;
        this.enabled = enabled;
    }

    @Override
    final void performAction() {
        this.service.measurementProxy.setDataCollectionEnabled(this.enabled);
    }
}
