package text

import android.util.TypedValue
import android.widget.TextView

/** Text size in sp and text colour in one call. */
fun setTextSizeAndColor(textView: TextView, sizeSp: Float, color: Int) {
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    textView.setTextColor(color)
}
