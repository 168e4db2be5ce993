/*
 * Hands the given Bundle to the service's measurement proxy as the default parameters for events.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

final class SetDefaultEventParametersTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final Bundle parameters;

    SetDefaultEventParametersTask(MeasurementService measurementService, Bundle bundle) {
        measurementService.super();
        this.service = measurementService;
        this.parameters = bundle;
    }

    @Override
    final void performAction() {
        this.service.measurementProxy.setDefaultEventParameters(this.parameters);
    }
}
