package logging


/**
 * App-wide log calls: each line goes to Logcat (through [Logger]) and to the file log.
 */
object AppLogger {

    /** The file log the lines are kept in; flush it before the app may be killed. */
    @JvmStatic
    val fileLogger: LoggerUtils
        get() = LoggerUtils

    /** Logs a line to Logcat and the file log. */
    @JvmStatic
    fun log(tag: String, message: String) {
        Logger.d(tag, message)
        LoggerUtils.enqueue(tag, message)
    }

    /** Logs a line followed by the error's stack trace. */
    @JvmStatic
    fun log(tag: String, message: String, error: Throwable?) {
        log(tag, if (error == null) message else message + "\n" + android.util.Log.getStackTraceString(error))
    }

    /** Debug line: Logcat only. */
    @JvmStatic
    fun d(tag: String, message: String) {
        Logger.d(tag, message)
    }

    /** Logs a line to Logcat and the file log under this class's tag. */
    @JvmStatic
    fun log(message: String) {
        log("AppLogger", message)
    }
}
