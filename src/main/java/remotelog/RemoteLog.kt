package remotelog

import com.tormenix.app.other.image.ImageUploader
import config.AppPaths
import io.reactivex.Observable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The debug log the Bluetooth, Google Fit and Fitbit loggers write to: one text file on the
 * phone, each line stamped and tagged, uploaded on request to the app's file storage.
 */
object RemoteLog {

    private val file: File get() = File(AppPaths.ROOT_DIR + "log/remote_log.txt")

    /** Appends "time [tag] message" as one line. */
    @JvmStatic
    @Synchronized
    fun log(tag: String, message: String) {
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        runCatching {
            file.parentFile?.mkdirs()
            file.appendText("$stamp [$tag] $message\n")
        }
    }

    /** Uploads the log file as [fileName] into [folder]; emits the file's URL. */
    @JvmStatic
    fun uploadFile(fileName: String, folder: String): Observable<String> {
        val uploader = ImageUploader(folder)
        uploader.lastFile = file
        uploader.remoteFilename = fileName
        return uploader.createObservable().map { uploader.fullUrl }
    }
}
