/*
 * Asks the measurement proxy for the maximum user properties for the given name string, answered
 * through the ResultCallback; if the task fails, onFailure hands that callback a null result so
 * the caller is not left waiting.
 */
package com.google.android.gms.internal.measurement;

final class GetMaxUserPropertiesTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final String name;
    private final ResultCallback callback;

    GetMaxUserPropertiesTask(MeasurementService measurementService, String name, ResultCallback callback) {
        measurementService.super();
        this.service = measurementService;
        this.name = name;
        this.callback = callback;
    }

    @Override
    final void performAction() {
        this.service.measurementProxy.getMaxUserProperties(this.name, this.callback);
    }

    @Override
    protected final void onFailure() {
        this.callback.onResult(null);
    }
}
