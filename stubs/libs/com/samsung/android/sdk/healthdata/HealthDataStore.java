// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: a connection to the health store of this device (in memory, one
// per running app, as a test's application is a new one).
package com.samsung.android.sdk.healthdata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Connecting always succeeds (the stand-in platform is present); inserted records are kept by the
 * device's store, which every connection of the app shares.
 */
public class HealthDataStore {
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final Context context;
    private final ConnectionListener listener;
    private final HealthDevice localDevice = new HealthDevice("local", "This phone");
    private static final Map<Context, List<HealthData>> RECORDS = new WeakHashMap<>();
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void connectService() {
        connected = true;
        if (listener != null) listener.onConnected();
    }

    public void disconnectService() {
        if (!connected) return;
        connected = false;
        if (listener != null) listener.onDisconnected();
    }

    boolean isConnected() {
        return connected;
    }

    HealthDevice getLocalDevice() {
        return localDevice;
    }

    /** The records inserted so far, oldest first. */
    public List<HealthData> getRecords() {
        synchronized (RECORDS) {
            return RECORDS.computeIfAbsent(context.getApplicationContext(), c -> new ArrayList<>());
        }
    }

    Context getContext() {
        return context;
    }
}
