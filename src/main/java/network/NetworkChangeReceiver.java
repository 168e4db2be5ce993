package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.LogUtils;

/**
 * Registered for the system's connectivity-change broadcast; keeps {@link #networkAvailable} up
 * to date so code can ask without a context.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static volatile boolean networkAvailable = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        networkAvailable = NetworkUtils.isConnected(context);
        LogUtils.d("NetworkChangeReceiver", "network available: " + networkAvailable);
    }
}
