/*
 * Forwards an activity save-instance-state event to the service's measurement proxy with the
 * Activity wrapped in ObjectWrapper and the inherited timestamp.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivitySaveInstanceStateTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ActivityCallbacks callbacks;
    private final Activity activity;
    private final ResultCallback callback;

    ActivitySaveInstanceStateTask(MeasurementService.ActivityCallbacks activityCallbacks, Activity activity, ResultCallback callback) {
        // The qualified super call binds this inner ServiceTask to the MeasurementService held by
        // the callbacks.
        activityCallbacks.service.super();
        this.callbacks = activityCallbacks;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    final void performAction() {
        // The caller's ResultCallback is handed straight to the proxy, so any reply reaches that
        // callback.
        this.callbacks.service.measurementProxy.onActivitySaveInstanceState(ObjectWrapper.wrap(this.activity), this.callback, this.currentTimestamp);
    }
}
