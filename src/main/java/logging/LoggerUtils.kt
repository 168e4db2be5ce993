/*
 * Sends log entries to a pluggable backend and uploads log folders. Callers add entries to a
 * blocking queue, and a single background thread takes each entry and forwards it to the backend.
 * flush() can drain the queue on the caller's thread instead. start() must run first: it sets the
 * root path, builds the backend and starts the thread. Until then, queued entries wait, and any
 * entry handled while no backend exists is dropped. uploadLogs() works out a zip path under the
 * root path and returns an Rx stream of the uploader's results.
 */
package logging

import android.os.Build
import android.util.Log
import com.dravanex.plus.qnlogutils.QNLogUploader
import com.qiniu.android.common.Zone
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object LoggerUtils {

    private var backend: LoggerBackend? = null
    var uploadEnabled = false
        private set
    var logEnabled = true
    private var rootPath = ""
    private var running = true
    private var namePrefix = ""
    private var nameVersion = ""
    private var deviceModel = "${Build.BRAND}_${Build.MODEL}"
    /**
     * The queue is unbounded and is created on first use. It is shared by the loop thread, flush()
     * and enqueue().
     */
    private val queue by lazy { LinkedBlockingQueue<Pair<String, Any>>() }

    // Takes each entry off the queue (waiting while it is empty) and hands it to the backend while running
    private fun runLoop() {
        if (logEnabled) Log.e(defaultTag, "日志线程开启")
        try {
            while (running) {
                // take() blocks while the queue is empty, so the thread waits rather than spins.
                queue.take().let {
                    synchronized(it) {
                        backend?.log(it.first, it.second)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception ends the loop and the thread. A later start() call can start a new
            // thread, because the old one is no longer alive.
            backend?.log(defaultTag, "线程记录日志异常：$e")
        }
        if (logEnabled) Log.e(defaultTag, "日志线程结束")
    }

    private var loopThread: Thread? = null

    private fun startLoopThread() {
        // Keeps at most one live loop thread, even when start() is called again.
        if (loopThread?.isAlive == true) return
        loopThread = Thread { runLoop() }.also { it.start() }
    }

    private fun buildAndUpload(
        category: String,
        fileName: String,
        nameSpace: String,
        zone: Zone?,
        token: String?,
        value: String?
    ): ObservableSource<String> {
        val logPath = if (category.isNotEmpty()) "$rootPath/logger/$category" else "$rootPath/logger"
        val date = SimpleDateFormat("yyyy-MM-dd-HH_mm_ss", Locale.CHINA).format(Date())
        // With rootPath "/data" and category "net", the log folder is "/data/logger/net" and the
        // zip goes in "/data/logger". With an empty category, the zip goes in "/data".
        val zipPath =
            "${File(logPath).parent}/${if (fileName == "") "$namePrefix-${nameVersion}-${deviceModel}-${date}.zip" else fileName}"
        // Passes the zip path to the backend with an empty callback, before the uploader's stream
        // is returned.
        upload(zipPath, category) { }
        return QNLogUploader.upload(
            logPath, zipPath,
            nameSpace, zone, token
        )
    }

    fun uploadLogs(
        category: String = "",
        fileName: String = "",
        nameSpace: String = LoggerConfig.defaultNameSpace(),
        zone: Zone? = null,
        token: String? = null
    ): Observable<String> {
        // The single emission only triggers the work. The path building and the upload start on
        // the io scheduler, and results are delivered on the main thread.
        return Observable.just("")
            .subscribeOn(Schedulers.io())
            .flatMap { buildAndUpload(category, fileName, nameSpace, zone, token, it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private const val defaultTag: String = "QNLoggerUtils"
    fun debug(tag: String, vararg msg: Any) {
        if (logEnabled) {
            Log.d(tag, messagesToString(msg))
        }
    }

    /**
     * Flattens array items one level and puts a space after every item, so ("a", arrayOf(1, 2))
     * gives "a 1 2 ".
     */
    fun messagesToString(msg: Array<out Any>): String {
        val sb = StringBuilder()
        for (m in msg) {
            if (m is Array<*>) {
                for (n in m) {
                    sb.append(n.toString()).append(' ')
                }
            } else {
                sb.append(m.toString()).append(' ')
            }
        }
        return sb.toString()
    }

    /** Writes the entries still queued now, on the caller's thread. */
    fun flush() {
        while (true) {
            // poll() does not block, so the loop stops once the queue is empty. Each entry is
            // removed once, whether the loop thread or flush() takes it.
            val entry = queue.poll() ?: break
            synchronized(entry) {
                backend?.log(entry.first, entry.second)
            }
        }
    }

    fun upload(path: String, category: String, complete: (success: Boolean) -> Unit) {
        backend?.upload(path, category,complete)
    }

    fun start(mode: Int, rootPath: String, enableUpload: Boolean) {
        // Reset before the thread starts so its loop does not exit at once. Each call builds a new
        // backend and starts the thread only if none is alive.
        running = true
        this.rootPath = rootPath
        backend = DefaultLoggerBackend(mode, rootPath)
        // The backend gets the value of logEnabled at this moment. Changing logEnabled later does
        // not update it.
        backend?.setEnabled(logEnabled)
        uploadEnabled = enableUpload
        startLoopThread()
    }

    fun enqueue(category: String, vararg msg: String) {
        // The whole message array is stored as one value in the pair, so it reaches backend.log as
        // a single vararg argument.
        queue.add(Pair(category, msg))
    }
}
