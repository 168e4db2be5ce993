package progress

/**
 * Told how far an upload body has been written: bytes so far, the body length, and done when
 * all of it is sent.
 */
fun interface ProgressRequestListener {
    fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
}
