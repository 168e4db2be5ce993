/*
 * Decodes base64 image text, optionally with a prefix before a comma, into Bitmaps, and saves
 * bitmaps as JPEG files. Decoded results are memoised in one process-wide LRU cache keyed by the
 * full input string. The cache is created on the first decode and sized from the VM heap limit.
 * Both the budget and each entry's weight are in kilobytes.
 */
package h5

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.LruCache
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference

object BitmapCache {
    private var cache: LruCache<String?, Bitmap?>? = null
    private var cacheSize = 0

    class BitmapLruCache(maxSize: Int) : LruCache<String?, Bitmap?>(maxSize) {
        protected override fun sizeOf(key: String?, value: Bitmap?): Int {
            // An entry weighs its bitmap's bytes over 1024, the same unit as cacheSize: a
            // 1000x1000 ARGB_8888 bitmap of 4,000,000 bytes weighs 3906.
            return value!!.byteCount / 1024
        }
    }

    fun decode(base64Data: String): Bitmap? {
        // Computed once. For a 256 MB heap this is 268435456 / 1024 / 8 = 32768 KB, so at most
        // about 32 MB of bitmaps stay cached.
        if (cacheSize == 0) {
            //Returns the runtime's estimate of the maximum amount of memory that the vm will attempt to use.
            //In bytes
            cacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        }
        if (cache == null) {
            cache = BitmapLruCache(cacheSize)
        }
        var inputStream: ByteArrayInputStream? = null
        var bitmap: Bitmap? = null
        try {
            bitmap = if (cache != null) cache!![base64Data] else null
            if (bitmap == null) {
                val splits: List<String> = base64Data.split(",")
                // With exactly one comma the part after it is decoded, so
                // "data:image/png;base64,AAAA" yields "AAAA". With no comma, or with several, the
                // first segment is used.
                val base64 = if (splits.size == 2) splits.get(1) else splits.get(0)
                val imageBytes: ByteArray = Base64.decode(base64, Base64.NO_WRAP)
                inputStream = ByteArrayInputStream(imageBytes)
                val bitmapRef: SoftReference<Bitmap?> =
                    SoftReference<Bitmap?>(BitmapFactory.decodeStream(inputStream))
                bitmap = bitmapRef.get()
                bitmapRef.clear()
                cache?.put(base64Data, bitmap)
            }
        } catch (e: Exception) {
            // Any decode failure is caught and logged here, so the caller receives null instead of
            // an exception.
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                System.gc()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    @Throws(IOException::class)
    fun saveToFile(destinationPath: String, bitmap: Bitmap) {
        val bos: BufferedOutputStream =
            BufferedOutputStream(FileOutputStream(destinationPath))
        // Quality 100 JPEG. JPEG keeps no alpha channel, so transparent pixels are not preserved
        // in the file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        bos.flush()
        bos.close()
    }
}
