package scale;

import android.app.Activity;

import com.tormenix.app.user.model.UserModel;

import app.account.UserManager;
import ble.ScanController;
import session.BleSessionHelper;

/**
 * The main screen's scale work: the signed-in user's bound scales (NewScaleControl), the scale
 * scan under the main screen's scan id (ble.ScanController). Calls before attach and init do
 * nothing.
 */
public class ScaleManager {
    private static final String SCAN_ID = "main_scale_scan";

    private Activity activity;
    private ScanController scanController;
    /** The server id whose scales were last loaded; 0 before the first load. */
    private long loadedUserId;

    public void attach(Activity activity) {
        this.activity = activity;
        BleSessionHelper.attach(activity);
    }

    public void init() {
        if (activity == null) return;
        scanController = new ScanController(activity);
        scanController.setScanId(SCAN_ID);
    }

    /** Reads the current user's bound scales from the server; the stored list then changes. */
    public void loadDevices() {
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        if (activity == null || user == null) return;
        loadedUserId = user.serverId;
        NewScaleControl.checkBindDevice(activity, user.serverId);
    }

    /** Scans when Bluetooth is on. */
    public void startScan() {
        if (scanController != null) scanController.start();
    }

    /** Brings the stored list of bound scales up to date with the server (as loadDevices). */
    public void syncData() {
        loadDevices();
    }

    public void release() {
        if (scanController != null) scanController.release();
    }

    /** Back on the main screen: the scan starts again if it had stopped. */
    public void resume() {
        if (scanController != null) scanController.resume();
    }

    /** Restarts a running scan so scales already seen report their current state again. */
    public void refreshState() {
        if (scanController != null) scanController.clearScannedDevices();
    }

    /** The current user changed: that user's scales are loaded. */
    public void refreshScaleUser() {
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        if (user != null && user.serverId != loadedUserId) loadDevices();
    }

    public void refreshDevices() {
        loadDevices();
    }
}
