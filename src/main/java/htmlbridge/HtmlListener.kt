package htmlbridge

import com.apkfuns.jsbridge.module.JBCallback

/**
 * What the report page's JS bridge module asks of the screen hosting the page.
 */
interface HtmlListener {
    /** Records of user uid around timeInMillis, answered through resolve / reject. */
    fun queryMeasureRecords(uid: Long, timeInMillis: Long, resolve: JBCallback, reject: JBCallback)

    /** Whether a system feature (e.g. Bluetooth, location) is on. */
    fun checkFeatureEnabled(type: String, callback: (Boolean) -> Unit)

    /** Asks for a system permission and reports whether it is granted. */
    fun checkPermissionGranted(type: String, callback: (Boolean) -> Unit)

    /** Opens another report page for a user's record. */
    fun saveMeasureRecord(path: String, pageName: String, clientId: Long, time: Long)

    /** App lifecycle callbacks of the page: entering foreground / background. */
    fun startScan(resolve: JBCallback, reject: JBCallback)

    /** Page lifecycle callbacks: resume / pause. */
    fun requestLocation(resume: JBCallback, pause: JBCallback)
}
