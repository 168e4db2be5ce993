package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts (only this app's receivers see them: logout, measure finished, Fitbit
 * switch, ...), carried by the AndroidX LocalBroadcastManager of the application context.
 */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    private final LocalBroadcastManager manager;

    private LocalBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) instance = new LocalBroadcaster(context);
        return instance;
    }

    /** Returns true when at least one registered receiver matched the intent. */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
