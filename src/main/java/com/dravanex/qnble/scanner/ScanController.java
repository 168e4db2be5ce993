/*
 * Static entry points that pair each scan command with a local broadcast. Start and stop send an
 * intent carrying the scan id, plus the GPS-permission flag for start, then log it. They then pass
 * the same arguments to the shared ScanManager. The GpsChecker variants call checkGps before doing
 * the same.
 */
package com.dravanex.qnble.scanner;

import android.content.Context;
import android.content.Intent;

import broadcast.LocalBroadcaster;
import gps.GpsChecker;
import logging.Logger;

public class ScanController {

    public static void startScan(Context ctx, String scanId, boolean notCheckGpsPermission) {
        // 发送广播
        Intent intent = new Intent("action_start_scan");
        intent.putExtra("extra_scan_id", scanId);
        intent.putExtra("extra_not_check_gps_permission", notCheckGpsPermission);
        // The broadcast goes out before ScanManager is called, so listeners receive it before the
        // scan starts or stops.
        LocalBroadcaster.getInstance(ctx).send(intent);

        Logger.info("BleScanService", "广播开始扫描：" + scanId);

        //扫描
        ScanManager.getInstance(ctx).startScan(scanId, notCheckGpsPermission);
    }

    public static void stopScan(Context ctx, String scanId) {
        // 发送广播
        Intent intent = new Intent("action_stop_scan");
        intent.putExtra("extra_scan_id", scanId);
        LocalBroadcaster.getInstance(ctx).send(intent);

        Logger.info("BleScanService", "广播停止扫描：" + scanId);

        //停止扫描
        ScanManager.getInstance(ctx).stopScan(scanId);
    }

    /**
     * Unlike start and stop, release sends no broadcast and writes no log.
     */
    public static void releaseScan(Context ctx) {
        ScanManager.getInstance(ctx).release();
    }

    public static void startScanWithGpsCheck(Context ctx, String scanId, boolean notCheckGpsPermission) {
        // Any result of checkGps is ignored, so startScan follows unless the check throws.
        GpsChecker.getInstance(ctx).checkGps();
        startScan(ctx, scanId, notCheckGpsPermission);
    }

    public static void stopScanWithGpsCheck(Context ctx, String scanId) {
        GpsChecker.getInstance(ctx).checkGps();
        stopScan(ctx, scanId);
    }
}
