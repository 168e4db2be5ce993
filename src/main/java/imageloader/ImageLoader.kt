package imageloader

import android.widget.ImageView

object ImageLoader {
    /** Shows the drawable resource in the view. */
    @JvmStatic
    fun loadResource(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
}
