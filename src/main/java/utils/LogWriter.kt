package utils

import logging.AppLog

/**
 * The log of the log upload itself (zip paths, tokens, results), and whether the local logs are
 * removed once they have been uploaded.
 */
object LogWriter {
    /** Off by default: the uploaded zip is always deleted, the logs it was made from are kept. */
    @Volatile
    var deleteSourceAfterUpload = false

    fun log(tag: String, message: String) = AppLog.d(tag, message)

    fun deleteAfterUpload(): Boolean = deleteSourceAfterUpload
}
