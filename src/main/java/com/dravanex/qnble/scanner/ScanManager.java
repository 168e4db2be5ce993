package com.dravanex.qnble.scanner;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import broadcast.LocalBroadcast;
import scanner.BaseScanner;
import scanner.ScanListener;

/**
 * Runs one shared BLE scan for every scan session (scanId) that wants it: the scan starts with the first session and
 * stops when the last one stops. Results and failures go out as local broadcasts ("action_device_appear",
 * "action_scan_fail"), which the presenters filter by their own session.
 */
public class ScanManager implements ScanListener {

    private static ScanManager instance;

    private final Context context;
    private final Set<String> scanIds = new HashSet<>();

    private ScanManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScanManager(context);
        }
        return instance;
    }

    public synchronized void startScan(String scanId, boolean notCheckGpsPermission) {
        boolean first = scanIds.isEmpty();
        scanIds.add(scanId);
        if (first) {
            BaseScanner.getInstance(context).startScan(this, false);
        }
    }

    public synchronized void stopScan(String scanId) {
        if (scanIds.remove(scanId) && scanIds.isEmpty()) {
            BaseScanner.getInstance(context).stopScan(this);
        }
    }

    /** Stops the scan for every session. */
    public synchronized void release() {
        if (!scanIds.isEmpty()) {
            scanIds.clear();
            BaseScanner.getInstance(context).stopScan(this);
        }
    }

    @Override
    public void onScanResult(ScanResult scanResult) {
        Intent intent = new Intent("action_device_appear");
        intent.putExtra("extra_device_appear", scanResult);
        LocalBroadcast.getInstance(context).send(intent);
    }

    @Override
    public void onScanError(int errorCode) {
        Intent intent = new Intent("action_scan_fail");
        intent.putExtra("extra_scan_fail_type", errorCode);
        LocalBroadcast.getInstance(context).send(intent);
    }
}
