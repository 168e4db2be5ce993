package report

import com.tormenix.app.base.BaseApplication
import localserver.LocalServerManager

/**
 * The measurement report pages are web pages served from this device by the local server; once
 * a user is known the server is started so the pages can be opened.
 */
object ReportHelper {
    @JvmStatic
    fun init() {
        BaseApplication.getAppContext()?.let { LocalServerManager.startServer(it) }
    }
}
