package gps;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the location service is on, which BLE scanning needs on Android 6 and later.
 */
public final class GpsChecker {

    private final Context context;

    private GpsChecker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GpsChecker getInstance(Context context) {
        return new GpsChecker(context);
    }

    /** True when the GPS or the network location provider is enabled. */
    public boolean checkGps() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
