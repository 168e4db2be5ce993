package com.dravanex.qnble.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import broadcast.LocalBroadcaster;
import permission.PermissionHelper;

/**
 * The one BLE scan that every scan owner (a scanId) shares: the radio scans while at least one
 * owner holds a scan. Each device seen goes out on the local bus as "action_device_appear"
 * (extra "extra_device_appear": a ScanResult); a scan that cannot run as "action_scan_fail"
 * (extra "extra_scan_fail_type": 6 when a permission is missing, else the platform's error code).
 */
public class ScanManager {

    public static final int FAIL_NO_PERMISSION = 6;

    private static ScanManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> scanIds = new HashSet<>();
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final android.bluetooth.le.ScanResult result) {
            final ScanRecord record = result.getScanRecord() == null ? null
                    : ScanRecord.parseRecord(result.getScanRecord().getBytes());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A result posted before the last owner stopped is dropped.
                    if (!scanning) return;
                    Intent intent = new Intent("action_device_appear");
                    intent.putExtra("extra_device_appear", new ScanResult(result.getDevice(), record, result.getRssi(), result));
                    LocalBroadcaster.getInstance(context).sendBroadcast(intent);
                }
            });
        }

        @Override
        public void onScanFailed(final int errorCode) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scanning = false;
                    sendFail(errorCode);
                }
            });
        }
    };

    private ScanManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScanManager getInstance(Context context) {
        // One per application: a new application (process) gets a new one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ScanManager(context);
        }
        return instance;
    }

    /**
     * Adds the owner and starts the radio if it is idle. Location permission is only asked for
     * below Android 12 and only when the caller does not skip that check.
     */
    @SuppressLint("MissingPermission")
    public synchronized void startScan(String scanId, boolean notCheckGpsPermission) {
        scanIds.add(scanId);
        if (scanning) return;
        boolean permitted = PermissionHelper.hasBlePermission(context)
                && (notCheckGpsPermission || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                || PermissionHelper.hasLocationPermission(context));
        if (!permitted) {
            sendFail(FAIL_NO_PERMISSION);
            return;
        }
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            sendFail(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        scanning = true;
    }

    /** Drops the owner; the radio stops when no owner is left. */
    public synchronized void stopScan(String scanId) {
        scanIds.remove(scanId);
        if (scanIds.isEmpty()) stopRadio();
    }

    /** Drops every owner and stops the radio. */
    public synchronized void stopAll() {
        scanIds.clear();
        stopRadio();
    }

    public void release() {
        stopAll();
    }

    @SuppressLint("MissingPermission")
    private void stopRadio() {
        if (!scanning) return;
        scanning = false;
        BluetoothLeScanner scanner = getScanner();
        // With Bluetooth off the scanner is gone and the scan has already ended.
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    private BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    private void sendFail(int type) {
        Intent intent = new Intent("action_scan_fail");
        intent.putExtra("extra_scan_fail_type", type);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }
}
