package imageloader

import android.widget.ImageView
import com.tormenix.app.other.image.ImageUtils

/**
 * Shows images in ImageViews through the app's loader (ImageUtils): a web URL, a file:// address
 * or a file path; a view that was given another image meanwhile keeps the newer one.
 */
object ImageLoader {
    @JvmStatic
    fun load(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) imageView.setImageDrawable(null)
        ImageUtils.displayImage(url, imageView)
    }

    @JvmStatic
    fun loadResource(imageView: ImageView, resId: Int) {
        ImageUtils.displayImage(null, imageView)
        imageView.setImageResource(resId)
    }
}
