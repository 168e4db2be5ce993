/*
 * Answers connectivity questions from the system ConnectivityManager's active network info. Each
 * public check goes through activeNetwork, which gives null for a null context or a missing
 * service, and each check reads that null as not connected. isNetworkConnected and
 * isNetworkAvailable give exactly what isConnected gives.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Current connectivity, read from the system ConnectivityManager. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** True when some network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /** True when the connected network is Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected network of any other type, such as mobile data, gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
