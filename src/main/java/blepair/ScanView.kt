package blepair

import android.content.Intent
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.system.model.ble.ScanDevice
import report.ReportBuilder

/**
 * A screen that scans for, connects to and measures with a Bluetooth scale, as ScanPresenter drives it.
 */
interface ScanView : com.tormenix.app.base.BasePresenter.BaseView {

    fun showMeasuredData(model: MeasuredDataModel)

    fun showLoading()

    fun hideLoading()

    fun onScanStarted()

    fun onScanStopped()

    fun onScanTimeout()

    fun onDeviceNotFound()

    fun onDeviceFound(scanDevice: ScanDevice)

    fun onConnected()

    fun onDisconnected()

    fun onError()

    fun onReportReceived(reportData: ReportBuilder, isNew: Boolean)

    fun showMessage(msg: String?)

    fun onMeasureSaved(md: MeasuredDataModel)

    fun onSyncFinished()

    fun closePage()

    fun onBleEnabled()

    fun onBleDisabled()

    fun clearData()

    fun showNoNetwork()

    fun gotUnsteadyWeight(weight: Float, isStable: Boolean, unit: Int)

    fun onProgress(progress: Int)

    fun onMeasureFinished()

    fun lastReportData(): ReportBuilder?

    fun interceptBack(): io.reactivex.Observable<Boolean>

    fun showStepOnScaleTip()

    fun onHistoryLoaded()

    fun onUserChanged()

    fun onScaleAwake()

    fun showEmptyState()

    /** Shows the saving state; screens without one keep this empty default. */

    fun showSaving() {}

    /** Handles a scale broadcast the presenter passes on; the default ignores it. */

    fun handleIntent(intent: Intent) {}
}
