/*
 * Static helpers that start, stop or release BLE scans keyed by a scan id. Start and stop first
 * announce the request on the app-local broadcast bus, with the scan id as an extra, then call the
 * ScanManager singleton directly with the same arguments.
 */
package com.dravanex.qnble.scanner;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger;

/**
 * 广播扫描指令并交给 ScanManager 执行
 */
public class BleScanService {

    /**
     * The GPS flag travels in the broadcast as well as in the direct call, so listeners and
     * ScanManager see the same value.
     */
    public static void startScan(Context context, String scanId, boolean notCheckGpsPermission) {
        Intent intent = new Intent("action_start_scan");
        intent.putExtra("extra_scan_id", scanId);
        intent.putExtra("extra_not_check_gps_permission", notCheckGpsPermission);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.log("BleScanService", "广播停止扫描：" + scanId);
        ScanManager.getInstance(context).startScan(scanId, notCheckGpsPermission);
    }

    public static void stopScan(Context context, String scanId) {
        Intent intent = new Intent("action_stop_scan");
        intent.putExtra("extra_scan_id", scanId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.log("BleScanService", "广播停止扫描：" + scanId);
        ScanManager.getInstance(context).stopScan(scanId);
    }

    /**
     * Unlike start and stop, release sends no broadcast and only goes to ScanManager.
     */
    public static void release(Context context) {
        ScanManager.getInstance(context).release();
    }
}
