/*
 * Registers an OnEventListener with the measurement proxy at most once. The service's listeners
 * list holds Pairs of listener and EventListenerStub, and the unregister task later looks up that
 * stub by the listener.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;
import android.util.Pair;
import com.google.android.gms.measurement.internal.OnEventListener;

final class RegisterEventListenerTask extends MeasurementService.ServiceTask {
    private final MeasurementService service;
    private final OnEventListener listener;

    RegisterEventListenerTask(MeasurementService measurementService, OnEventListener listener) {
        measurementService.super();
        this.service = measurementService;
        this.listener = listener;
    }

    @Override
    final void performAction() {
        // Linear scan comparing each stored Pair's first element with equals; a match means a
        // duplicate, so the task only warns and neither the list nor the proxy changes.
        for (int i = 0; i < this.service.listeners.size(); i++) {
            if (this.listener.equals(((Pair) this.service.listeners.get(i)).first)) {
                Log.w(this.service.logTag, "OnEventListener already registered.");
                return;
            }
        }
        // The stub is recorded in the list before registration with the proxy, so the unregister
        // task can later find and pass this same stub object.
        MeasurementService.EventListenerStub eventListenerStub = new MeasurementService.EventListenerStub(this.listener);
        this.service.listeners.add(new Pair(this.listener, eventListenerStub));
        this.service.measurementProxy.registerOnMeasurementEventListener(eventListenerStub);
    }
}
