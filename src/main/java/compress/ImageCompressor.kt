package compress

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException

/**
 * Stand-in for the Luban image compressor the app bundled (the registry does not serve it): the
 * same builder calls. [launch] shrinks the loaded picture on a background thread with
 * imaging.ImageCompressor and reports to the listener on the main thread. A picture no bigger than
 * [ignoreBy] kilobytes, or whose path the [filter] refuses, is handed back unchanged.
 */
class ImageCompressor private constructor(private val context: Context) {
    private var source: File? = null
    private var ignoreKb = 100
    private var targetDir: String? = null
    private var predicate: (String) -> Boolean = { true }
    private var listener: CompressListener? = null

    fun load(file: File) = apply { source = file }

    fun ignoreBy(kb: Int) = apply { ignoreKb = kb }

    /** Where the shrunk copy is written; null means the app's cache directory. */
    fun setTargetDir(dir: String?) = apply { targetDir = dir }

    fun filter(predicate: (String) -> Boolean) = apply { this.predicate = predicate }

    fun setCompressListener(listener: CompressListener) = apply { this.listener = listener }

    fun launch() {
        val file = source ?: return
        val main = Handler(Looper.getMainLooper())
        main.post { listener?.onStart() }
        Thread {
            try {
                val result = compress(file)
                main.post { listener?.onSuccess(result) }
            } catch (e: Throwable) {
                main.post { listener?.onError(e) }
            }
        }.start()
    }

    private fun compress(file: File): File {
        if (!predicate(file.path) || file.length() <= ignoreKb * 1024L) return file
        val dir = targetDir?.let { File(it) }?.takeIf { it.isDirectory || it.mkdirs() } ?: context.cacheDir
        val path = imaging.ImageCompressor.compressToFile(context, file.path, dir)
            ?: throw IOException("cannot compress " + file.path)
        return File(path)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageCompressor(context)
    }
}
