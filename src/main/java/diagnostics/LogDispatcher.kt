package diagnostics

import logging.AppLog

/** Hands the SDK's diagnostic log lines to the app's printer. */
class LogDispatcher private constructor() {
    var printer: AppLog.Printer? = null

    fun dispatch(priority: Int, tag: String, message: String) {
        printer?.print(priority, tag, message)
    }

    companion object {
        private val instance = LogDispatcher()

        @JvmStatic
        fun getInstance(): LogDispatcher = instance
    }
}
