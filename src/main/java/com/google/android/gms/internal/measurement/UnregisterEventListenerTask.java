/*
 * Removes a previously registered OnEventListener by finding its Pair in the service's listeners
 * list, unregistering the stored stub from the measurement proxy, then dropping the Pair from the
 * list.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;
import android.util.Pair;
import com.google.android.gms.measurement.internal.OnEventListener;

final class UnregisterEventListenerTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final OnEventListener listener;

    UnregisterEventListenerTask(MeasurementService measurementService, OnEventListener listener) {
        measurementService.super();
        this.service = measurementService;
        this.listener = listener;
    }

    @Override
    final void performAction() {
        int i = 0;
        Pair pair = null;
        // Stops at the first Pair whose first element equals the listener; the register task keeps
        // at most one Pair per equal listener.
        while (i < this.service.listeners.size()) {
            if (this.listener.equals(((Pair) this.service.listeners.get(i)).first)) {
                pair = (Pair) this.service.listeners.get(i);
                break;
            }
            i++;
        }
        // An unknown listener only produces a warning; the proxy and the list stay untouched.
        if (pair == null) {
            Log.w(this.service.logTag, "OnEventListener had not been registered.");
            return;
        }
        // The proxy is told first, using the stub kept as the Pair's second element, and only then
        // is the Pair removed from the local list.
        this.service.measurementProxy.unregisterOnMeasurementEventListener((MeasurementEventHandler) pair.second);
        this.service.listeners.remove(pair);
    }
}
