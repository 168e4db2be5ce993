package filelog

import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes log lines to one file per day under `<dir>/logs`, keeping the last [init]'s `keepDays`
 * days. Lines are buffered and written on [flush] or when the buffer grows large.
 */
object FileLogger {

    private const val FLUSH_SIZE = 50

    private var consoleEnabled = true
    private var logDir: File? = null
    private var keepDays = 7
    private var enabled = false
    private val buffer = ArrayList<String>()

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    fun setConsoleEnabled(enabled: Boolean) {
        consoleEnabled = enabled
    }

    /**
     * @param keepDays how many days of log files are kept; older files are deleted here
     * @param rootPath the folder the logs folder is made in
     * @param flushEveryLine true writes each line at once instead of buffering
     */
    fun init(keepDays: Int, rootPath: String, flushEveryLine: Boolean) {
        this.keepDays = keepDays
        this.flushEveryLine = flushEveryLine
        val dir = File(rootPath, "logs")
        dir.mkdirs()
        logDir = dir
        enabled = true
        deleteOldFiles(dir)
    }

    private var flushEveryLine = false

    fun write(tag: String, message: String) {
        if (consoleEnabled) Log.i(tag, message)
        if (!enabled) return
        synchronized(buffer) {
            buffer.add("${timeFormat.format(Date())} $tag: $message")
            if (flushEveryLine || buffer.size >= FLUSH_SIZE) flushLocked()
        }
    }

    fun flush() {
        synchronized(buffer) { flushLocked() }
    }

    private fun flushLocked() {
        val dir = logDir ?: return
        if (buffer.isEmpty()) return
        try {
            FileWriter(File(dir, dayFormat.format(Date()) + ".log"), true).use { w ->
                for (line in buffer) w.append(line).append('\n')
            }
        } catch (e: Exception) {
            Log.e("FileLogger", "write failed", e)
        }
        buffer.clear()
    }

    private fun deleteOldFiles(dir: File) {
        val limit = System.currentTimeMillis() - keepDays * 24L * 60 * 60 * 1000
        dir.listFiles()?.filter { it.isFile && it.lastModified() < limit }?.forEach { it.delete() }
    }
}
