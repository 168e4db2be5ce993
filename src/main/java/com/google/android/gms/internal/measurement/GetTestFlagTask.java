/*
 * Asks the measurement proxy for a test flag selected by the int argument, which is passed after
 * the callback; the result comes back through the ResultCallback, and on task failure onFailure
 * passes it null.
 */
package com.google.android.gms.internal.measurement;

final class GetTestFlagTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final ResultCallback callback;
    private final int flag;

    GetTestFlagTask(MeasurementService measurementService, ResultCallback callback, int flag) {
        measurementService.super();
        this.service = measurementService;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    final void performAction() {
        this.service.measurementProxy.getTestFlag(this.callback, this.flag);
    }

    @Override
    protected final void onFailure() {
        this.callback.onResult(null);
    }
}
