/*
 * Asks the measurement proxy for the cached app instance id through the given ResultCallback; if
 * the task fails, onFailure calls that callback with null instead.
 */
package com.google.android.gms.internal.measurement;

final class GetCachedAppInstanceIdTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final ResultCallback callback;

    GetCachedAppInstanceIdTask(MeasurementService measurementService, ResultCallback callback) {
        measurementService.super();
        this.service = measurementService;
        this.callback = callback;
    }

    @Override
    final void performAction() {
        this.service.measurementProxy.getCachedAppInstanceId(this.callback);
    }

    @Override
    protected final void onFailure() {
        this.callback.onResult(null);
    }
}
