/*
 * Static hook that BaseScaleParser routes each scan result through, passing itself as the
 * listener.
 */
package scale;

import com.dravanex.qnble.scanner.ScanResult;

public final class ScanDispatcher {

    public static void handleScanResult(BleListener listener, ScanResult result) {

    }
}
