/*
 * Callbacks a scanner uses to report each found device or an error code.
 */
package scanner;

import com.dravanex.qnble.scanner.ScanResult;

public interface ScanListener {
    void onScanResult(ScanResult scanResult);
    void onScanError(int errorCode);
}
