package uploadprogress

import network.ProgressRequestBody
import okhttp3.RequestBody
import upload.ProgressListener as ProgressRequestListener

/**
 * This body with its upload progress reported to listener (see [ProgressRequestBody]).
 */
fun RequestBody.wrapWithProgress(listener: ProgressRequestListener): RequestBody =
    ProgressRequestBody(this, listener)
