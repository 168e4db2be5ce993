package viewext

import android.widget.TextView

/** Sets the text colour; returns the view for chaining. */
fun TextView.applyTextColor(color: Int): TextView {
    setTextColor(color)
    return this
}
