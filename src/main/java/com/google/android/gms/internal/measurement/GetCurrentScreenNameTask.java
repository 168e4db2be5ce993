/*
 * Asks the measurement proxy for the current screen name, answered through the given
 * ResultCallback; on task failure onFailure passes null to the same callback.
 */
package com.google.android.gms.internal.measurement;

final class GetCurrentScreenNameTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final ResultCallback callback;

    GetCurrentScreenNameTask(MeasurementService measurementService, ResultCallback callback) {
        measurementService.super();
        this.service = measurementService;
        this.callback = callback;
    }

    @Override
    final void performAction() {
        this.service.measurementProxy.getCurrentScreenName(this.callback);
    }

    @Override
    protected final void onFailure() {
        this.callback.onResult(null);
    }
}
