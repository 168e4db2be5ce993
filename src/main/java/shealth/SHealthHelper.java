/*
 * Manages the connection to the SHealth data store and the permissions it needs, and reports the
 * outcome through a PermissionCallback. The constructor creates the store with a connection
 * listener, but nothing connects until connect() is called, and it connects only after
 * setPermissions has supplied a non-empty set. On connection the listener checks the permissions.
 * If all are granted, it hands the local device to the reader set by setReader and reports true.
 * Otherwise it reports false and requests them, and a later grant reports true through
 * permissionListener. The disconnectRequested flag, set by disconnect() and cleared by connect(),
 * stops both automatic reconnection and further permission requests.
 */
package shealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.tormenix.app.R;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import logging.AppLogger;
import toast.ToastUtils;
import prefs.SpStore;

public class SHealthHelper {
    private WeakReference<Activity> activityRef;
    /**
     * The activity is read from the weak reference once and then held here; every dialog, toast
     * and permission request uses this field.
     */
    private Activity activity;
    /**
     * Set by connect(). Both listeners call it, and they only fire after connectService has run
     * from connect() or from the reconnect path.
     */
    private PermissionCallback callback;
    /**
     * Checked on each connection and requested when any key is missing. While it is null or empty,
     * connect() does nothing.
     */
    private Set<HealthPermissionManager.PermissionKey> permissions;
    protected SHealthDataReader reader;
    private boolean disconnectRequested;// set by disconnect(), stops reconnecting and further permission requests


    public HealthDataStore healthDataStore;

    public SHealthHelper(Activity act) {
        this.activityRef = new WeakReference<>(act);
        activity = activityRef.get();
        // With no activity, no store is created and healthDataStore stays null.
        if (activity == null) {
            return;
        }
        initSHealth(activity);
    }

    private void initSHealth(Activity activity) {
        HealthDataService sHealthDataStoreStarter = new HealthDataService();
        // The store is created before initialize runs, and an initialize failure is only logged,
        // so the store exists either way.
        createDataStore();
        try {
            sHealthDataStoreStarter.initialize(activity);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("SHealth", "initSHealth 失败", e);
        }
    }

    /**
     * 初始化healthDataStore
     */
    private void createDataStore() {
        healthDataStore = new HealthDataStore(activity, new HealthDataStore.ConnectionListener() {
            @Override
            public void onConnectionFailed(HealthConnectionErrorResult connectionError) {
                AppLogger.log("SHealth", "error:" + connectionError.getErrorCode());
                showErrorDialog(connectionError);
                // The failure is reported as false right after the dialog is shown, without
                // waiting for the user's choice.
                callback.onResult(false);
            }

            @Override
            public void onDisconnected() {
                AppLogger.log("SHealth", "onDisconnected()");
                callback.onResult(false);
                // A disconnect() call sets disconnectRequested first, so here it keeps that
                // disconnect from being undone by an automatic reconnect.
                if (!activity.isFinishing() && !disconnectRequested) {
                    AppLogger.log("SHealth", "onDisconnected:重连");
                    healthDataStore.connectService();//断开后重连
                }
            }

            @Override
            public void onConnected() {
                Log.d("SHealth", "onConnected" + hasPermissions());
                if (hasPermissions()) {
                    HealthDeviceManager mHealthDeviceManager = new HealthDeviceManager(healthDataStore);
                    HealthDevice mHealthDevice = mHealthDeviceManager.getLocalDevice();
                    // The device is handed to the reader before true is reported, so a reader that
                    // runs in response already has its source device.
                    if (reader != null) {
                        reader.setDevice(mHealthDevice);
                    }
                    AppLogger.log("SHealth", "三星健康权限申请成功");
                    callback.onResult(true);
                } else {
                    AppLogger.log("SHealth", "三星健康权限申请失败");
                    // False is reported before permissions are requested, so one connect() can
                    // report false and then true once the user grants them.
                    callback.onResult(false);
                    if (!disconnectRequested) {
                        requestPermissions();
                    }
                }
            }
        });
    }


    private boolean hasPermissions() {
        HealthPermissionManager mPermissionManager = new HealthPermissionManager(healthDataStore);
        try {
            // Check whether the permissions that this application needs are acquired
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = mPermissionManager.isPermissionAcquired(permissions);
            // Access counts as granted only when no value is FALSE; an empty result map counts as
            // granted. If the check throws, the result is false.
            return !resultMap.values().contains(Boolean.FALSE);
        } catch (Exception e) {
            AppLogger.log("SHealth", "Permission request fails.", e);
        }
        return false;
    }

    private void showErrorDialog(final HealthConnectionErrorResult error) {
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        // Each listed error code picks its own message resource. Any other resolvable code gets
        // the generic message, and a non-resolvable error gets the not-available message.
        if (error.hasResolution()) {
            // error codes of HealthConnectionErrorResult
            switch (error.getErrorCode()) {
                case 2:
                    alert.setMessage(R.string.msg_req_install);
                    break;
                case 4:
                    alert.setMessage(R.string.msg_req_upgrade);
                    break;
                case 6:
                    alert.setMessage(R.string.msg_req_enable);
                    break;
                case 9:
                    alert.setMessage(R.string.msg_req_agree);
                    break;
                default:
                    alert.setMessage(R.string.msg_req_available);
                    break;
            }
        } else {
            alert.setMessage(R.string.msg_conn_not_available);
        }

        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (error.hasResolution()) {
                    try {
                        error.resolve(activity);
                    } catch (Exception e) {
                        AppLogger.log("SHealth", e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    AppLogger.log("SHealth", "连接三星错误，需要重新进行初始化");
                    ToastUtils.show(activity, activity.getString(R.string.connect_shealth_error));
                }
            }
        });
        // For resolvable errors, the preference switch is turned off synchronously with commit()
        // while the dialog is being built, before the user chooses, and a Cancel button is added.
        // Non-resolvable errors get only OK.
        if (error.hasResolution()) {
            SpStore.getInstance().edit().putBoolean("sHealth_switch", false).commit();
            alert.setNegativeButton(R.string.cancel, null);
        }

        alert.show();
    }

    private void showAcquiredDialog() {
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(R.string.notice)
                .setMessage(R.string.msg_perm_acquired)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing OK requests the permissions again, which can show this notice
                        // again if the user still denies.
                        requestPermissions();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel goes through disconnect(), so the flag also stops the reconnect
                        // in onDisconnected.
                        disconnect();
                    }
                })
                .show();
    }

    public void setPermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        this.permissions = permissions;
    }

    public void connect(PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
        // The flag is cleared so that reconnecting and permission requests work again after an
        // earlier disconnect().
        this.disconnectRequested = false;
        if (permissions != null && permissions.size() > 0) {
            healthDataStore.connectService();//连接三星健康
        }
    }

    public void disconnect() {
        // The flag is set before disconnectService is called, so onDisconnected sees it.
        this.disconnectRequested = true;
        if (healthDataStore != null) {
            AppLogger.log("SHealth", "disConnectToSHealth");
            healthDataStore.disconnectService();
        }
    }

    public void requestPermissions() {
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthDataStore);
        try {
            // The user's answer arrives asynchronously in permissionListener.
            pmsManager.requestPermissions(permissions, activity).setResultListener(permissionListener);
        } catch (Exception e) {
            ToastUtils.show(activity, activity.getString(R.string.connect_shealth_error));
            // If the request cannot be made, the switch is turned off with apply(), which writes
            // asynchronously, unlike the commit() in showErrorDialog.
            SpStore.getInstance().edit().putBoolean("sHealth_switch", false).apply();
            AppLogger.log("SHealth", "Permission setting fails.", e);
        }
    }

    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> permissionListener =
            new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {
                @Override
                public void onResult(HealthPermissionManager.PermissionResult result) {
                    Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();

                    // Show a permission notice if permissions are not acquired
                    if (resultMap.values().contains(Boolean.FALSE)) {
                        // When anything is denied, no result is sent to the callback. The notice
                        // dialog either asks again or disconnects.
                        showAcquiredDialog();
                    } else {
                        // True is reported here without calling setDevice on the reader.
                        // WeightDataInserter copes with this by looking up the local device
                        // itself.
                        callback.onResult(true);
                    }
                }
            };


    /**
     * The reader receives the local device in onConnected when all permissions are already
     * granted.
     */
    public void setReader(SHealthDataReader resolver) {
        this.reader = resolver;
    }


    /**
     * It can be called several times for one connect(), for example false and then true, or false
     * again on each disconnect.
     */
    public interface PermissionCallback {
        void onResult(boolean hasPermission);
    }


}
