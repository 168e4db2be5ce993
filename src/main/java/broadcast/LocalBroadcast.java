package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts between screens, carried by the AndroidX LocalBroadcastManager of the
 * application context: a receiver registered through any instance gets what any instance sends.
 */
public class LocalBroadcast {
    private static LocalBroadcast instance;

    private final LocalBroadcastManager manager;

    protected LocalBroadcast(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized LocalBroadcast getInstance(Context context) {
        if (instance == null) instance = new LocalBroadcast(context);
        return instance;
    }

    public static LocalBroadcast get(Context context) {
        return getInstance(context);
    }

    public static LocalBroadcast getManager(Context context) {
        return getInstance(context);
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

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
