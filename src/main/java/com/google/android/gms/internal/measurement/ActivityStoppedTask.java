/*
 * Forwards an activity-stopped lifecycle event to the service's measurement proxy, passing the
 * Activity wrapped with ObjectWrapper and the timestamp inherited from ServiceTask.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityStoppedTask extends MeasurementService.ServiceTask {
    private final MeasurementService.ActivityCallbacks callbacks;
    private final Activity activity;

    ActivityStoppedTask(MeasurementService.ActivityCallbacks activityCallbacks, Activity activity) {
        // ServiceTask is an inner class of MeasurementService, so the enclosing service comes from
        // the callbacks object.
        activityCallbacks.service.super();
        this.callbacks = activityCallbacks;
        this.activity = activity;
    }

    @Override
    final void performAction() {
        this.callbacks.service.measurementProxy.onActivityStopped(ObjectWrapper.wrap(this.activity), this.currentTimestamp);
    }
}
