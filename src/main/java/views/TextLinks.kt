package views

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Shows [text] in [textColor] with every occurrence of [link] (case ignored) underlined in
 * [linkColor]; the view's own click listener does the navigation.
 */
fun TextView.applyLink(text: String, textColor: Int, linkColor: Int, link: String) {
    val span = SpannableString(text)
    if (link.isNotEmpty()) {
        var start = text.indexOf(link, ignoreCase = true)
        while (start >= 0) {
            val end = start + link.length
            span.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(link, end, ignoreCase = true)
        }
    }
    setTextColor(textColor)
    this.text = span
}
