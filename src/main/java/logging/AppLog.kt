package logging

import android.content.Context
import android.util.Log

/**
 * Tagged application log. Messages pass the optional filter, then the optional formatter, and go
 * to the printer; without a printer they go to Logcat. Nothing is written unless
 * [Logger.debugMode] is on (init() reads it from the manifest through [Logger.init]).
 */
object AppLog {

    /** Receives each message that passed the filter. */
    interface Printer {
        fun print(priority: Int, tag: String, message: String)
    }

    /** Rewrites a message before it is printed. */
    interface Formatter {
        fun format(priority: Int, tag: String, message: String): String
    }

    /** Decides whether a message is printed at all. */
    interface Filter {
        fun accept(priority: Int, tag: String): Boolean
    }

    private var printer: Printer? = null
    private var formatter: Formatter? = null
    private var filter: Filter? = null

    @JvmStatic
    fun init(context: Context) {
        Logger.init(context)
    }

    @JvmStatic
    fun setPrinter(printer: Printer?) {
        this.printer = printer
    }

    @JvmStatic
    fun setFormatter(formatter: Formatter?) {
        this.formatter = formatter
    }

    @JvmStatic
    fun setFilter(filter: Filter?) {
        this.filter = filter
    }

    @JvmStatic
    fun log(tag: String, message: String) = write(Log.DEBUG, tag, message)

    @JvmStatic
    fun d(tag: String, message: String) = write(Log.DEBUG, tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = write(Log.DEBUG, tag, message)

    @JvmStatic
    fun info(tag: String, message: String) = write(Log.INFO, tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = write(Log.WARN, tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = write(Log.WARN, tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = write(Log.ERROR, tag, message)

    private fun write(priority: Int, tag: String, message: String) {
        if (!Logger.debugMode) return
        if (filter?.accept(priority, tag) == false) return
        val text = formatter?.format(priority, tag, message) ?: message
        val out = printer
        if (out != null) out.print(priority, tag, text) else Log.println(priority, tag, text)
    }
}
