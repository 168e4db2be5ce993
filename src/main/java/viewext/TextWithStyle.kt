package viewext

import android.widget.TextView

/** Sets whichever of text and colour is given, leaving the other as it is. */
fun TextView.setTextWithStyle(text: CharSequence? = null, color: Int? = null) {
    if (text != null) {
        setText(text)
    }
    if (color != null) {
        setTextColor(color)
    }
}
