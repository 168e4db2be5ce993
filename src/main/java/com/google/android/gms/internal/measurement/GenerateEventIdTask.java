/*
 * Asks the measurement proxy to generate an event id and deliver it to the given ResultCallback;
 * if the task fails, onFailure gives that same callback a null result.
 */
package com.google.android.gms.internal.measurement;

final class GenerateEventIdTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final ResultCallback callback;

    GenerateEventIdTask(MeasurementService measurementService, ResultCallback callback) {
        measurementService.super();
        this.service = measurementService;
        this.callback = callback;
    }

    @Override
    final void performAction() {
        this.service.measurementProxy.generateEventId(this.callback);
    }

    @Override
    protected final void onFailure() {
        this.callback.onResult(null);
    }
}
