package blepair

import com.dravanex.qnble.scanner.ScanController
import com.tormenix.app.base.BasePresenter

/**
 * Starts and stops the Bluetooth scale scan of one screen, under the screen's scan tag; found
 * devices reach the screen through the scan broadcasts. With auto start on, the scan runs while
 * the screen is in front.
 */
class ScanPresenter(view: ScanView) : BasePresenter<ScanView>(view) {

    private var autoStart = true
    private var scanTag = "scan"
    private var scanning = false

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    fun setScanTag(scanTag: String) {
        this.scanTag = scanTag
    }

    /** A dark scale does not advertise: while the scan runs, the screen asks for the scale to be lit up. */
    fun startScan() {
        ScanController.startScan(view.context, scanTag, false)
        scanning = true
        view.onScanStarted()
        view.showStepOnScaleTip()
    }

    fun stopScan() {
        if (!scanning) return
        ScanController.stopScan(view.context, scanTag)
        scanning = false
        view.onScanStopped()
    }

    /** Stops a running scan; the screen starts the next one when it needs it. */
    fun resetScan() = stopScan()

    fun resume() {
        if (autoStart && !scanning) startScan()
    }

    fun onHostResume() = resume()

    fun onHostStop() = stopScan()

    override fun onDestroy() {
        stopScan()
    }
}
