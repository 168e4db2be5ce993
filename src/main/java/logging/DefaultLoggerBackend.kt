/*
 * Log entries go both to logcat and to one file per tag and day under rootPath/logger, and upload
 * packs that tree into a single zip. The only shared state is the volatile enabled flag, which a
 * setter on another thread can flip between entries.
 */
package logging

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes each entry to rootPath/logger/<tag>/<yyyy-MM-dd>.log (and to logcat when enabled and mode is not 0),
 * and for an upload zips rootPath/logger/<category> (or all of rootPath/logger) into the given path.
 */
class DefaultLoggerBackend(private val mode: Int, private val rootPath: String) : LoggerBackend {

    @Volatile
    private var enabled = true

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun log(tag: String, vararg msg: Any) {
        val text = LoggerUtils.messagesToString(msg)
        // The enabled flag and mode gate only this logcat line; the file write below runs even
        // when logging is switched off.
        if (enabled && mode != 0) Log.d(tag, text)
        val now = Date()
        val dir = File("$rootPath/logger/$tag")
        // When the tag directory cannot be created, the entry is dropped without an error, after
        // its logcat line has already gone out.
        if (!dir.exists() && !dir.mkdirs()) return
        // The file name and the time stamp both come from the same now, so an entry made at
        // 23:59:59.999 lands in that day's file.
        val file = File(dir, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log")
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
        file.appendText("$time $text\n")
    }

    override fun upload(path: String, category: String, complete: (success: Boolean) -> Unit) {
        // An empty category zips the whole logger tree, with each tag folder kept as a path inside
        // the zip.
        val source = File(if (category.isNotEmpty()) "$rootPath/logger/$category" else "$rootPath/logger")
        val success = try {
            // Files are filtered by absolute path so that a zip placed inside the source tree does
            // not read itself.
            ZipOutputStream(FileOutputStream(path)).use { zip ->
                source.walkTopDown().filter { it.isFile && it.absolutePath != File(path).absolutePath }.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.relativeTo(source).path))
                    FileInputStream(file).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            true
        } catch (e: Exception) {
            // Any failure opening, reading or writing ends the whole upload and reports false.
            false
        }
        // complete is called once, on the caller's thread, after the zip is closed or the upload
        // has failed.
        complete(success)
    }
}
