package htmlbridge

import com.apkfuns.jsbridge.module.JBCallback

/**
 * What the report page's bridge module (ReportModule) asks of the screen that hosts the page:
 * records, permission and feature answers, the page's lifecycle callbacks and opening a new page.
 */
interface HtmlListener {
    /** The app's foreground/background callbacks of the page. */
    fun startScan(resolve: JBCallback, reject: JBCallback)

    /** The measure records of a user at a time (milliseconds), answered through resolve/reject. */
    fun queryMeasureRecords(startTime: Long, endTime: Long, resolve: JBCallback, reject: JBCallback)

    /** Asks for the permissions of type (e.g. "album") and answers whether they were granted. */
    fun checkPermissionGranted(type: String, callback: (Boolean) -> Unit)

    /** Answers whether the permissions of type are already granted, without asking. */
    fun checkFeatureEnabled(type: String, callback: (Boolean) -> Unit)

    /** The page's resume/pause callbacks; the latest pair replaces earlier ones. */
    fun requestLocation(resume: JBCallback, pause: JBCallback)

    /** Opens the page at path for the user and time (seconds). */
    fun saveMeasureRecord(path: String, pageName: String, clientId: Long, time: Long)
}
