package textstyle

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/** Text size in sp and the typeface of a text view built in code. */
fun TextView.style(textSize: Float, typeface: Typeface?) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    this.typeface = typeface
}

/**
 * Shows [value] at [valueSize] dp with [unit] right after it at [unitSize] dp, all in [color]:
 * ("72.5", 14, white, "cm", 10) draws "72.5cm" with the smaller unit.
 */
fun TextView.setValueWithUnit(value: String, valueSize: Int, color: Int, unit: String, unitSize: Int) {
    val styled = android.text.SpannableString(value + unit)
    styled.setSpan(android.text.style.AbsoluteSizeSpan(valueSize, true), 0, value.length,
        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    styled.setSpan(android.text.style.AbsoluteSizeSpan(unitSize, true), value.length, styled.length,
        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setTextColor(color)
    text = styled
}
