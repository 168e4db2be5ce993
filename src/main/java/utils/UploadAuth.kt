package utils

/**
 * The key pair upload tokens are signed with. No keys are built in: they are read from the system
 * properties "tormenix.upload.accessKey" and "tormenix.upload.secretKey" (empty when unset, which
 * gives an empty token).
 */
object UploadAuth {
    fun accessKey(): String = System.getProperty("tormenix.upload.accessKey", "")

    fun secretKey(): String = System.getProperty("tormenix.upload.secretKey", "")
}
