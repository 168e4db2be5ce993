package uploadprogress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import upload.ProgressListener as ProgressRequestListener

/**
 * This body with its upload progress reported to listener: after every chunk written,
 * onProgress(bytes written so far, content length, whether all bytes are written).
 */
fun RequestBody.wrapWithProgress(listener: ProgressRequestListener): RequestBody {
    val delegate = this
    return object : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val length = contentLength()
            val counting = object : ForwardingSink(sink) {
                var written = 0L

                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    listener.onProgress(written, length, written == length)
                }
            }
            val buffered = Okio.buffer(counting)
            delegate.writeTo(buffered)
            buffered.flush()
        }
    }
}
