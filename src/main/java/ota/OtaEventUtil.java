/*
 * Keeps process-wide OTA state in static fields and turns upgrade callbacks into that state plus
 * log events. Progress callbacks record a per-stage percentage and the current stage, while end
 * and failure both clear everything through resetState. noticeNeedOtaFile sends one local
 * broadcast per session, guarded by noticeSent, and stays silent once the first stage sits at 99.
 * context must be assigned before the broadcast path runs or an OtaManager is built, since both
 * read it.
 */
package ota;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;

import broadcast.LocalBroadcaster;
import connection.ScaleConnectionManager;

public class OtaEventUtil {

    public static Context context;
    public static boolean otaInProgress = false;
    public static byte[] otaData;
    public static boolean noticeSent;
    public static int firstStageProgress;
    public static int secondStageProgress;
    /**
     * Set from first-stage progress (true at 99 or more); end, failure, onOtaUpgrading, resetState
     * and removeReconnectTask all clear it.
     */
    public static boolean otaNeedReconnect = false;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable reconnectTask;
    public static OtaStage stage = OtaStage.NONE;
    /**
     * A null tag keeps OtaLogger's default tag.
     */
    private static final OtaLogger logger = new OtaLogger(null);

    /**
     * 通知UI层，需要OTa文件，开始进入OTA流程
     */
    public static void noticeNeedOtaFile() {
        // A first stage parked at 99 means the session continues after reconnecting, so no new
        // file request is broadcast.
        if (isFirstStageDone()) {
            logger.info("OtaEventUtil", "自动重连 不发送 noticeNeedOTAFile");
            return;
        }
        // noticeSent makes the broadcast fire once per session until resetState clears it.
        if (!noticeSent) {
            logger.info("OtaEventUtil", "发送 noticeNeedOTAFile");
            OtaEventLogger.logEvent("发送 EVENT_SCALE_NOW_IN_OTA");
            noticeSent = true;
            Intent intent = new Intent("com.dravanex.scale.constant.EVENT_SCALE_NOW_IN_OTA");
            BleScale scale = ScaleConnectionManager.getInstance(context).getScale();
            String address = scale != null ? scale.tormenixOrenpho0O0o() : "";
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", address);
            LocalBroadcaster.getInstance(context).sendBroadcast(intent);
        } else {
            logger.info("OtaEventUtil", "已经发送过 noticeNeedOTAFile");
        }
    }

    static void noticeStepOne100() {
        try {
            OtaEventLogger.logEvent("异常 noticeStepOne100 otaListener为null");
        } catch (Exception e) {
            logger.info("OtaEventUtil", "noticeStepOne100 error " + e);
        }
    }


    public static void onOtaFail(Integer errorCode) {
        logger.info("OtaEventUtil", "onOtaFail " + " errorCode " + errorCode);
        otaNeedReconnect = false;
        resetState();
    }

    static void onOtaEnd() {
        logger.info("OtaEventUtil", "onOtaEnd");
        otaNeedReconnect = false;

        OtaEventLogger.logEvent("异常 onOtaEnd otaListener为null");
        resetState();
    }

    static void onOtaProgress(int progress, OtaStage type) {
        logger.info("OtaEventUtil", "onOtaProgress " + type + " " + progress);
        otaInProgress = true;
        if (type == OtaStage.FIRST) {
            firstStageProgress = progress;
            // Example: progress 99 gives true and 98 gives false; second-stage progress never
            // touches this flag.
            otaNeedReconnect = progress >= 99;
        } else {
            secondStageProgress = progress;
        }
        stage = type;
        OtaEventLogger.logEvent("异常 onOtaProgress otaListener为null");
    }

    public static void onOtaUpgrading() {
        logger.info("OtaEventUtil", "onOtaUpgrading");
        otaInProgress = true;

        OtaEventLogger.logEvent("异常 onOtaUpgrading otaListener为null");
        otaNeedReconnect = false;
    }

    /**
     * Returns the session fields to their starting values; context, handler and reconnectTask are
     * left as they are.
     */
    static void resetState() {
        otaInProgress = false;
        otaData=null;
        stage = OtaStage.NONE;
        otaNeedReconnect = false;
        firstStageProgress = 0;
        secondStageProgress = 0;
        noticeSent = false;
    }

    public static void removeReconnectTask() {
        otaNeedReconnect = false;
        logger.info("OtaEventUtil", "removeReConnectTask otaNeedReconnect " + otaNeedReconnect);
        // Drops any pending post of reconnectTask from the main-thread handler.
        handler.removeCallbacks(reconnectTask);
    }


    public static boolean isFirstStageDone() {
        // Needs exactly 99, not 100, with the stage still FIRST; a later SECOND progress call
        // makes this false although firstStageProgress stays 99.
        return firstStageProgress == 99 && stage == OtaStage.FIRST;
    }
}
