package com.yolanda.health.qnbaselibrary.utils

import android.annotation.SuppressLint
import android.content.res.Resources

/**
 * Screen measures in pixels, read from the system display metrics and resources.
 */
object ScreenUtils {

    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /** Height of the status bar in pixels, 0 when the system does not define one. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun statusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
