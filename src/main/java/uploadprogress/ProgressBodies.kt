package uploadprogress

import network.ProgressRequestBody
import okhttp3.RequestBody
import upload.ProgressListener

/**
 * This body with its upload progress reported to listener (see [ProgressRequestBody]).
 */
fun RequestBody.wrapWithProgress(listener: ProgressListener): RequestBody =
    ProgressRequestBody(this, listener)
