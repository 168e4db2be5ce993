package util

import android.graphics.Paint
import android.widget.TextView

object TextViewStyle {
    /** Shows the text as a link: in [color], underlined. */
    @JvmStatic
    fun applyLinkStyle(textView: TextView, color: Int) {
        textView.setTextColor(color)
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
