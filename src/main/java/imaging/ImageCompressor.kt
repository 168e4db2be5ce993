package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a picture before upload: at most MAX_SIDE pixels on its longer side, saved as JPEG in
 * the app's cache. The callback gets the new file's path, or the original path when the picture
 * cannot be read or written.
 */
object ImageCompressor {
    private const val MAX_SIDE = 800
    private const val QUALITY = 80

    fun compress(context: Context, path: String, callback: (String) -> Unit) {
        callback(compressToFile(context, path) ?: path)
    }

    private fun compressToFile(context: Context, path: String): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE * 2) sample *= 2
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val scale = MAX_SIDE.toFloat() / maxOf(decoded.width, decoded.height)
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true)
        } else decoded
        val out = File(context.cacheDir, "compressed_" + System.currentTimeMillis() + ".jpg")
        return try {
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            out.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
