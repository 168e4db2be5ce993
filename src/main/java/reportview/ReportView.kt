package reportview

import android.content.Context
import com.apkfuns.jsbridge.module.JBCallback

/**
 * The local H5 report page: what the page's JS bridge asks of the app, through MeasurePresenter.
 */
interface ReportView {

    fun getHostContext(): Context

    fun startScan(resolve: JBCallback, reject: JBCallback)

    fun queryMeasureRecords(startTime: Long, endTime: Long, resolve: JBCallback, reject: JBCallback)

    fun checkPermissionGranted(type: String, callback: (Boolean) -> Unit)

    fun checkFeatureEnabled(type: String, callback: (Boolean) -> Unit)

    fun requestLocation(resume: JBCallback, pause: JBCallback)

    fun saveMeasureRecord(path: String, pageName: String, clientId: Long, time: Long)
}
