package imageloader

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Shows images in ImageViews: a web URL is fetched off the main thread, a file path is decoded
 * from disk. A view that was given another image meanwhile keeps the newer one.
 */
object ImageLoader {
    private val executor = Executors.newFixedThreadPool(3)
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun load(imageView: ImageView, url: String?) {
        imageView.tag = url
        if (url.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
            return
        }
        executor.execute {
            val bitmap = try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    try {
                        connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                } else {
                    BitmapFactory.decodeFile(File(url).path)
                }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (bitmap != null && imageView.tag == url) imageView.setImageBitmap(bitmap)
            }
        }
    }

    @JvmStatic
    fun loadResource(imageView: ImageView, resId: Int) {
        imageView.tag = null
        imageView.setImageResource(resId)
    }
}
