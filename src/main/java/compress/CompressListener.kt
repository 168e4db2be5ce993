package compress

import java.io.File

/** Told on the main thread when an [ImageCompressor] run starts, and then its result or error. */
interface CompressListener {
    fun onStart()

    fun onSuccess(file: File)

    fun onError(e: Throwable)
}
