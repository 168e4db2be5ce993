package ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Title text of a settings row: 16sp, dark grey. */
fun TextView.applyTitleStyle() {
    textSize = 16f
    setTextColor(Color.parseColor("#333333"))
}

/**
 * Shows text in normalColor with every occurrence of keyword (ignoring case) in highlightColor.
 */
fun TextView.highLight(text: String, normalColor: Int, highlightColor: Int, keyword: String) {
    val spannable = SpannableString(text)
    spannable.setSpan(ForegroundColorSpan(normalColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (keyword.isNotEmpty()) {
        var start = text.indexOf(keyword, 0, true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(highlightColor), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(keyword, start + keyword.length, true)
        }
    }
    setText(spannable)
}
