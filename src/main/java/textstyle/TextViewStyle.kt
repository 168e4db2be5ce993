package textstyle

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/** Text size in sp and the typeface of a text view built in code. */
fun TextView.style(textSize: Float, typeface: Typeface?) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    this.typeface = typeface
}
