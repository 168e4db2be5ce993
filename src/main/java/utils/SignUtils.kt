package utils

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The encodings of an upload token: URL-safe Base64 and its HMAC-SHA1 signature. */
object SignUtils {

    fun encode(text: String): String = urlSafe(text.toByteArray(Charsets.UTF_8))

    /** The URL-safe Base64 of HMAC-SHA1(key, data); null when the key cannot be used (e.g. empty). */
    fun hmac(data: String, key: String): String? = try {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        urlSafe(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
    } catch (e: Exception) {
        null
    }

    private fun urlSafe(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
}
