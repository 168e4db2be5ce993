package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app broadcasts (logout, measure finished, Fitbit switch, ...) through the process-local
 * {@link LocalBroadcastManager}; nothing leaves the app.
 */
public final class BroadcastHelper {

    private static BroadcastHelper instance;

    private final LocalBroadcastManager manager;

    private BroadcastHelper(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastHelper(context);
        }
        return instance;
    }

    public static LocalBroadcastManager getManager(Context context) {
        return getInstance(context).manager;
    }

    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean sendBroadcast(Intent intent) {
        return send(intent);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        register(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }
}
