/*
 * Receiver for BLE readiness, characteristic data as raw bytes, and scan results.
 */
package scale;

import com.dravanex.qnble.scanner.ScanResult;

import java.util.UUID;

public interface BleListener {
    void onReady();

    void onDataReceived(UUID characteristic, byte[] raw);

    void onScanResult(ScanResult result);
}
