/*
 * Runs Bluetooth LE scans through the platform BluetoothLeScanner and hands each result to a
 * ScanListener on the main thread. internalStartScan records the listener, converts the filters
 * from ScanFilterManager and starts a scan with the one callback built in the constructor.
 * internalStopScan stops that same callback and drops the listener. The posted delivery reads the
 * shared listener field only when it runs.
 */
package scanner;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.dravanex.qnble.scanner.ScanFilter;
import com.dravanex.qnble.scanner.ScanRecord;

import java.util.ArrayList;
import java.util.List;

import common.Logger;

@TargetApi(23)
public class AndroidScanner extends BaseScanner {

    private ScanCallback scanCallback;
    private ScanListener listener;

    public AndroidScanner(Context context) {
        super(context);
        scanCallback = new ScanCallback() {

            @TargetApi(21)
            @Override
            public void onScanResult(final int callbackType, final android.bluetooth.le.ScanResult result) {
                // The raw advertisement bytes are parsed on the callback's own thread before
                // posting, so only the finished ScanRecord crosses to the main looper.
                final ScanRecord scanRecord = ScanRecord.tormenixO00oOoOo(result.getScanRecord().getBytes());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is checked at delivery time, so results posted before
                        // internalStopScan but run after it are dropped.
                        if (listener != null) {
                            listener.onScanResult(new com.dravanex.qnble.scanner.ScanResult(result.getDevice(), scanRecord, result.getRssi(), result));
                        }
                    }
                });
            }
        };
    }

    @SuppressLint("MissingPermission")
    @TargetApi(23)
    @Override
    void internalStopScan() {
        Logger.log("internalStopScan");
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        this.listener = null;
    }

    @SuppressLint("MissingPermission")
    @TargetApi(23)
    @Override
    public void internalStartScan(ScanListener listener, boolean forBind) {
        this.listener = listener;

        List<ScanFilter> filters = ScanFilterManager.getInstance().getFilters();
        List<android.bluetooth.le.ScanFilter> androidScanFilters = new ArrayList<>();

        // With a null or empty filter list, the scan starts with an empty platform filter list.
        if (filters != null && !filters.isEmpty()) {
            for (ScanFilter filter : filters) {
                androidScanFilters.add(com.dravanex.qnble.scanner.tormenixOrenpho00o_2.tormenix0Orenphorenphoo(filter));
            }
        }
        // Without an adapter or LE scanner no scan starts, yet the listener stays set and the
        // start is still logged.
        android.bluetooth.le.BluetoothLeScanner leScanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (leScanner != null) {
            // Low-latency mode trades more power use for faster result delivery.
            leScanner.startScan(androidScanFilters,
                    new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        }

        Logger.log("internalStartScan");
    }

}
