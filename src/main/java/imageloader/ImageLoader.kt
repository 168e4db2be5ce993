package imageloader

import android.widget.ImageView
import com.tormenix.app.other.image.ImageUtils

/** Puts pictures into image views: a remote or local picture by address, or a drawable resource. */
object ImageLoader {

    @JvmStatic
    fun load(imageView: ImageView, url: String?) {
        ImageUtils.displayImage(url, imageView)
    }

    @JvmStatic
    fun loadResource(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }
}
