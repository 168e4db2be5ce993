package helper

import com.tormenix.app.titlebar.TitleBar

/**
 * Sets the title bar height in pixels. A negative height restores the standard title bar height.
 */
fun TitleBar.setHeight(height: Int) {
    val h = if (height < 0) TITLE_BAR_HEIGHT else height
    minimumHeight = h
    layoutParams?.let {
        it.height = h
        layoutParams = it
    }
}
