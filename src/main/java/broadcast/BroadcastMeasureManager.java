/*
 * Runs one broadcast-scale measurement session. start() stores the scale and user, registers a
 * scan under BROADCAST_SCAN_ID and picks a decoder from the scale's tormenixOrenpho0Oo() value.
 * The receiver matches advertisement packets against the scale's address, resets a 5 s inactivity
 * timeout and hands each payload to the decoder. The decoder calls back into the DecoderCallback
 * and MeasureCallback methods here, which forward results to a MeasureReporter, mostly only while
 * scanning is true. stopScan() tears everything down and clears the shared instance, so the next
 * getInstance() builds a fresh manager.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.HashMap;
import java.util.List;

import util.BleDataUtils;

import errorlog.ErrorReporter;

import core.AdvertiseListener;
import core.Decoder;
import core.MeasureCallbackDefaults;
import core.MeasureCallback;
import core.BroadcastDecoder;

import decoders.DecoderCallback;
import decoders.Type120Decoder;
import decoders.Type122Decoder;
import decoders.Type124Decoder;
import decoders.Type145Decoder;
import decoders.Type146Decoder;

import localbroadcast.LocalBroadcaster;

import report.MeasureReporter;

import log.ScaleLogger;

public class BroadcastMeasureManager implements DecoderCallback, MeasureCallback {
    public static final HashMap<String, Integer> CACHE = new HashMap<>();
    private Context context;
    private String deviceAddress;
    public boolean scanning;

    private BroadcastDecoder decoder;
    private BleUser user;
    private BleScale scale;
    private MeasureReporter reporter;

    /**
     * Shared singleton, set to null by stopScan(), so a finished session discards the manager
     * along with its receiver registration.
     */
    private static BroadcastMeasureManager instance;

    private BroadcastMeasureManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());

        // The receiver is registered once per instance, here; because stopScan() unregisters it
        // and drops the instance, a getInstance() after a stop registers again on a new object.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_start_scan");
        intentFilter.addAction("action_stop_scan");
        intentFilter.addAction("action_scan_fail");
        intentFilter.addAction("action_device_appear");

        LocalBroadcaster.getInstance(this.context).registerReceiver(this.receiver, intentFilter);
    }

    public static BroadcastMeasureManager getInstance(Context context) {
        // Builds the manager on the first call or after stopScan() cleared it; while an instance
        // exists, the context passed in is ignored.
        if (instance == null) {
            instance = new BroadcastMeasureManager(context);
        }
        return instance;
    }

    private boolean stopBroadcastAdvertise() {
        // Logs the result of a startAdvertise call with these fixed arguments, then stops
        // advertising; only the stop result is returned.
        ScaleLogger.log(("发送增强型广播:" + ScaleAdvertiser.getInstance(this.advertiseCallback).startAdvertise(this.context, "00:00:00:00:00:00", "0000", 1)));
        boolean stopped = ScaleAdvertiser.getInstance(this.advertiseCallback).stopAdvertise(this.context);
        ScaleLogger.log(("stopAdvertise:" + stopped));
        return stopped;
    }


    private void stopScan() {
        // Teardown order: release the decoder, mark not scanning, unregister the receiver, drop
        // the scan id, cancel the timeout, report state 0, then clear decoder, reporter and
        // instance.
        Decoder decoder = this.decoder;
        if (decoder != null) {
            decoder.release();
        }
        this.scanning = false;
        // Any exception from unregistering is printed and ignored so the rest of the teardown
        // still runs.
        try {
            LocalBroadcaster.getInstance(this.context).unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.removeScanId();

        this.handler.removeCallbacks(this.stopRunnable);
        MeasureReporter reporter = this.reporter;
        if (reporter != null) {
            // State 0 goes straight to the reporter, since onStateChanged would drop it now that
            // scanning is false.
            reporter.onStateChanged(0);
        }

        BroadcastDecoder decoder2 = this.decoder;
        if (decoder2 != null) {

            // Only Type120Decoder and Type124Decoder sessions also stop advertising, which covers
            // scale values 120, 121 and 124 from start().
            if (decoder2 instanceof Type120Decoder || decoder2 instanceof Type124Decoder) {
                this.decoder = null;
                stopBroadcastAdvertise();
            } else {
                ScaleLogger.info("不是需要停止广播的广播秤");
            }
            this.decoder = null;
        } else {
            ScaleLogger.error("mDecoder为null");
        }
        ScaleLogger.info("广播秤测量服务结束");

        if (this.reporter != null) {
            this.reporter = null;
        }
        instance = null;
    }

    private Handler handler;

    private void removeScanId() {
        com.dravanex.qnble.scanner.tormenix0Orenphorenphoo_2.tormenixOrenpho00oO(this.context, "BROADCAST_SCAN_ID");
    }

    // Ends the measurement when no broadcast packet arrives within the 5 s delay.
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            BroadcastMeasureManager.this.stopScan();
        }
    };

    private final AdvertiseListener advertiseCallback = new AdvertiseListener() {
        @Override
        public void onStartSuccess() {
            ScaleLogger.debug(("stopAdvertise:onStartSuccess"));
        }

        @Override
        public void onStartFailure() {
            ScaleLogger.debug(("stopAdvertise:onStartFailure"));
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Only action_device_appear breaks out to the packet handling below; the other three
            // actions return after their own checks.
            switch (action) {
                case "action_stop_scan": {
                    String scanId = intent.getStringExtra("extra_scan_id");
                    // Stop requests for another scan id, or arriving before any packet has set
                    // scanning, are ignored.
                    if (scanId != null && scanId.equals("BROADCAST_SCAN_ID") && BroadcastMeasureManager.this.scanning) {
                        BroadcastMeasureManager.this.stopMeasure();
                    }
                    return;
                }
                case "action_start_scan": {
                    String scanId = intent.getStringExtra("extra_scan_id");
                    if (scanId != null && scanId.equals("BROADCAST_SCAN_ID")) {
                        // Arms the inactivity timeout: if no matching packet arrives within 5000
                        // ms, stopRunnable ends the session.
                        BroadcastMeasureManager.this.handler.postDelayed(BroadcastMeasureManager.this.stopRunnable, 5000);
                    }
                    return;
                }
                case "action_scan_fail": {
                    int failType = intent.getIntExtra("extra_scan_fail_type", 0);
                    // A missing extra reads as 0 and is ignored; any non-zero type reports an
                    // error, which also stops the scan.
                    if (failType != 0) {
                        BroadcastMeasureManager.this.reportError("扫描广播秤失败", failType);
                    }
                    return;
                }
                case "action_device_appear":
                    break;
                default:
                    return;
            }
            ScanResult scanResult = (ScanResult) intent.getParcelableExtra("extra_device_appear");
            if (scanResult == null) {
                return;
            }
            // Packets are handled only when the scale and its address are set; otherwise the error
            // is logged, reported with code 1212 and the session stopped.
            if (BroadcastMeasureManager.this.scale != null && !TextUtils.isEmpty(BroadcastMeasureManager.this.scale.tormenixOrenpho0O0o())) {
                // Advertisements from other devices are dropped without touching the timeout.
                if (!scanResult.tormenixOrenpho00oo().equals(BroadcastMeasureManager.this.scale.tormenixOrenpho0O0o())) {
                    return;
                }

                byte[] data = scanResult.tormenixObviDor().tormenixOrenpho00o();

                if (data == null || data.length <= 0) {
                    return;
                }
                // Each accepted non-empty packet removes and reposts the timeout, so the session
                // lasts until 5 s pass without one.
                BroadcastMeasureManager.this.handler.removeCallbacks(BroadcastMeasureManager.this.stopRunnable);
                BroadcastMeasureManager.this.handler.postDelayed(BroadcastMeasureManager.this.stopRunnable, 5000);
                BleDataUtils.logData("BROADCAST", data);

                // For every value except 124, each packet calls onDeviceReady, which does its
                // one-time work only on the first call while not scanning.
                if (BroadcastMeasureManager.this.scale.tormenixOrenpho0Oo() != 124) {
                    BroadcastMeasureManager.this.onDeviceReady();
                }

                if (BroadcastMeasureManager.this.decoder != null) {
                    // decode gets null as its first argument plus the raw payload; onScanResult
                    // then receives the whole scan result.
                    BroadcastMeasureManager.this.decoder.decode(null, data);//广播测量中的在这里面
                    BroadcastMeasureManager.this.decoder.onScanResult(scanResult);
                    ScaleLogger.debug("收到: " + BleDataUtils.format(data));
                    return;
                }
                ScaleLogger.error("广播秤Decoder为空");
                return;
            }
            ScaleLogger.error("广播秤中的当前设备信息异常");
            ErrorReporter.report(context, 1212);
            BroadcastMeasureManager.this.stopScan();
        }
    };

    @Override
    public void stopMeasure() {
        // Cancels the timeout before teardown; stopScan() also removes it.
        this.handler.removeCallbacks(this.stopRunnable);
        stopScan();
    }

    @Override
    public void onDataReceived(byte[] data) {
    }

    @Override
    public void onMeasureData(ScaleMeasuredBean scaleMeasuredBean, BleScale bleScale) {
        MeasureReporter reporter2 = this.reporter;
        // Forwarded only during an active session, with the fixed value 3 passed through to the
        // reporter.
        if (reporter2 != null && this.scanning) {
            reporter2.onMeasureData(scaleMeasuredBean, 3, bleScale);
        }
    }


    @Override
    public void onBodyData(ScaleMeasuredBean scaleMeasuredBean, BleScale bleScale) {
    }

    @Override
    public void onMeasured(List<ScaleMeasuredBean> list) {
        MeasureReporter reporter2 = this.reporter;
        if (reporter2 != null && this.scanning) {
            reporter2.onMeasured(list, this.scale);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // State 5 is forwarded whenever a reporter exists, even before scanning is true, while
        // every other state also needs scanning; onDeviceReady relies on this to send 5 before it
        // sets scanning.
        if (state == 5) {
            MeasureReporter reporter2 = this.reporter;
            if (reporter2 == null) {
                return;
            }
        } else if (!this.scanning || this.reporter == null) {
            return;
        }
        this.reporter.onStateChanged(state);
    }

    @Override
    public void onStatusChanged(int status, boolean flag) {
        MeasureCallbackDefaults.onStatusChanged(this, status, flag);
    }

    @Override
    public void onWeightUpdate(double weight, int type) {
        MeasureReporter reporter2 = this.reporter;
        // Unlike the other forwards, weight updates are sent whenever a reporter exists,
        // regardless of scanning.
        if (reporter2 != null) {
            reporter2.onWeightUpdate(weight, type);
        }
    }

    @Override
    public void onRangeUpdate(double low, double high) {
        MeasureReporter reporter2 = this.reporter;
        if (reporter2 != null && this.scanning) {
            reporter2.onRangeUpdate(low, high, 0, this.scale);
        }
    }

    @Override
    public void onDeviceReady() {
        // Runs once per session: the first call with scanning false reports state 5, then 1, and
        // broadcasts the device address, while later calls only keep scanning true. Example: first
        // packet gives states 5 and 1 plus the broadcast; the second packet adds nothing.
        if (!this.scanning && this.reporter != null) {
            onStateChanged(5);
            this.reporter.onStateChanged(1);
            Intent intent = new Intent("com.dravanex.ble.DEVICE_READY");
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
            LocalBroadcaster.getInstance(this.context).sendBroadcast(intent);
        }
        this.scanning = true;
    }

    public void reportError(String message, int code) {
        MeasureReporter reporter2 = this.reporter;
        // Any reported error ends the session once the reporter has been told.
        if (reporter2 != null) {
            reporter2.onError(message, code);
        }
        stopScan();
    }

    public void start(BleScale bleScale, BleUser bleUser, boolean scanFlag) {
        // Call on the instance before packets arrive; without a decoder, matching packets only log
        // an error.
        this.user = bleUser;
        this.scale = bleScale;
        this.deviceAddress = bleScale.tormenixOrenpho0O0o();
        // Registers the scan under BROADCAST_SCAN_ID, the same id checked by the receiver's start
        // and stop actions and cleared by removeScanId().
        com.dravanex.qnble.scanner.tormenix0Orenphorenphoo_2.tormenixOrenpho00o0(this.context, "BROADCAST_SCAN_ID", scanFlag);
        // An existing reporter is kept and re-pointed at the new address rather than replaced.
        if (this.reporter == null) {
            this.reporter = new MeasureReporter(this.deviceAddress, this.context);
        } else {
            this.reporter.setAddress(this.deviceAddress);
        }

        BroadcastDecoder decoderBroadcast;
        if (this.decoder == null) {
            // Decoder choice by tormenixOrenpho0Oo(): 120 or 121 gives Type120Decoder, while 122,
            // 124, 145 and 146 give their matching types, and Type124Decoder also receives this as
            // a second callback. Any other value returns here and leaves decoder null.
            if (bleScale.tormenixOrenpho0Oo() == 121 || bleScale.tormenixOrenpho0Oo() == 120) {
                decoderBroadcast = new Type120Decoder(this.context, bleScale, this.user, this);
            } else if (bleScale.tormenixOrenpho0Oo() == 122) {
                decoderBroadcast = new Type122Decoder(this.context, bleScale, this.user, this);
            } else if (bleScale.tormenixOrenpho0Oo() == 124) {
                decoderBroadcast = new Type124Decoder(this.context, bleScale, this.user, this, this);
            } else if (bleScale.tormenixOrenpho0Oo() == 145) {
                decoderBroadcast = new Type145Decoder(this.context, bleScale, this.user, this);
            } else if (bleScale.tormenixOrenpho0Oo() != 146) {
                return;
            } else {
                decoderBroadcast = new Type146Decoder(this.context, bleScale, this.user, this);
            }
            this.decoder = decoderBroadcast;
        } else {
            // A decoder left from an earlier start() keeps its class and only receives the new
            // scale and user.
            this.decoder.setScale(bleScale);
            this.decoder.setUser(this.user);
        }
    }

    public void stop() {
        // Public teardown entry; unlike stopMeasure() it does not cancel the timeout first, though
        // stopScan() removes it as well.
        stopScan();
    }
}
