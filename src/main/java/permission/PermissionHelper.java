package permission;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import async.AsyncResult;

/**
 * Runtime-permission checks and requests for the screens: single permissions, the Bluetooth
 * scanning set (BLUETOOTH_SCAN/CONNECT from Android 12, location below) and fine location.
 * Requests go through PermissionRequester and emit once whether everything asked was granted.
 * Static, with INSTANCE and a public constructor for callers that hold a helper object.
 */
public class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public PermissionHelper() {
    }

    private static String[] blePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private static boolean allGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Activity activity, String permission) {
        return PermissionRequester.INSTANCE.isGranted(activity, permission);
    }

    public static AsyncResult<Boolean> request(Activity activity, String... permissions) {
        return AsyncResult.from(PermissionRequester.INSTANCE.request(activity, permissions));
    }

    public static AsyncResult<Boolean> requestPermissions(Activity activity, String... permissions) {
        return request(activity, permissions);
    }

    public static AsyncResult<Boolean> createRequest(Activity activity, String... permissions) {
        return request(activity, permissions);
    }

    /** Whether the fragment's screen may scan for the scale (the Bluetooth set is granted). */
    public static boolean hasPermission(Fragment fragment) {
        Context context = fragment.getContext();
        return context != null && allGranted(context, blePermissions());
    }

    /** Whether the activity may scan for the scale (the Bluetooth set is granted). */
    public static boolean hasPermission(Activity activity) {
        return allGranted(activity, blePermissions());
    }

    public static AsyncResult<Boolean> requestPermission(Activity activity) {
        return request(activity, blePermissions());
    }

    public static AsyncResult<Boolean> requestPermission(Fragment fragment) {
        return AsyncResult.from(PermissionRequester.INSTANCE.request(fragment, blePermissions()));
    }

    public static boolean hasBlePermission(Context context) {
        return allGranted(context, blePermissions());
    }

    public static boolean hasLocationPermission(Context context) {
        return allGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static AsyncResult<Boolean> requestLocationPermission(Activity activity) {
        return request(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
