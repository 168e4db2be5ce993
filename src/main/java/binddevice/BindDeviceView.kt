package binddevice

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.system.model.ble.ScanDevice

/** The bind-a-scale screen, driven by its presenter's scan and connection. */
interface BindDeviceView : BasePresenter.BaseView {
    /** Scan progress in seconds since the scan started. */
    fun onScanProgress(currentTime: Int)

    fun onDeviceFound(scanDevice: ScanDevice)

    fun onDeviceConnected()

    fun onDataReady()

    fun stopWave()

    fun showBleOffDialog()

    fun showRateDialog()

    fun goHome()
}
