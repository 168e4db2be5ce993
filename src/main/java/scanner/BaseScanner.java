/*
 * Holds what each scanner subclass shares: the context, a Bluetooth adapter from LocationUtils and
 * a main-looper Handler for delivering results. getInstance creates one DefaultScanner on its
 * first call and returns that same object afterwards, ignoring later context arguments.
 */
package scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import common.LocationUtils;

public abstract class BaseScanner {

    public static String version = "";

    private static BaseScanner instance;

    protected volatile boolean scanning = false;
    protected Context context;
    protected BluetoothAdapter bluetoothAdapter;
    protected final Handler handler;

    protected BaseScanner(Context context) {
        this.context = context;
        bluetoothAdapter = LocationUtils.getBluetoothAdapter(context);
        handler = new Handler(Looper.getMainLooper());
    }

    public static BaseScanner getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultScanner(context);
        }
        return instance;
    }

    public static boolean isVersionValid() {
        // version starts empty, so this returns false until some code assigns the matching string
        // to the static field.
        return "TORMENIX202106".equals(version);
    }

    public ScanConfig getScanConfig() {
        return null;
    }

    public void startScan(ScanListener listener, boolean forBind) {
    }

    abstract void internalStartScan(ScanListener listener, boolean forBind);

    public void stopScan(ScanListener listener) {
    }

    abstract void internalStopScan();
}
