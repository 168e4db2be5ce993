package style

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.settings.ThemeColorResolver

/**
 * Text and button styling shared by the screens: text size/colour, rounded button backgrounds,
 * the theme colour, and the theme-tinted tab indicator bitmaps.
 * (Other spellings: textstyle/textstyler/util/viewstyle.TextStyler, in left-out files, mean this object.)
 */
object TextStyler {

    /** Dark grey used for plain text on white bars and unselected tabs. */
    private const val TEXT_DARK = 0xFF333333.toInt()

    /** Light grey used for outlines of unselected items and grid dividers. */
    private const val LINE_GREY = 0xFFE0E0E0.toInt()

    private fun dp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    /** The user's theme colour as an opaque colour int. */
    @JvmStatic
    fun getThemeColor(context: Context?): Int {
        val ctx = context ?: return TEXT_DARK
        return ContextCompat.getColor(ctx, ThemeColorResolver.resolveThemeColor(ctx))
    }

    /** Colour of text on white bars and of the tabs that are not selected. */
    @JvmStatic
    fun textColor(context: Context?): Int = TEXT_DARK

    @JvmStatic
    fun defaultTextColor(context: Context?): Int = TEXT_DARK

    /** Outline colour of unselected round icons. */
    @JvmStatic
    fun strokeColor(context: Context?): Int = LINE_GREY

    /** Colour of the grid divider lines. */
    @JvmStatic
    fun resolveColor(context: Context?): Int = LINE_GREY

    /** Sets the text size (sp) and the text colour. */
    @JvmStatic
    fun style(view: TextView, textSizeSp: Float, textColor: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        view.setTextColor(textColor)
    }

    @JvmStatic
    fun styleText(view: TextView, textSizeSp: Float, textColor: Int) = style(view, textSizeSp, textColor)

    /** Body text: 14sp, dark grey. */
    @JvmStatic
    fun styleText(view: TextView) = style(view, 14f, TEXT_DARK)

    /** A filled button: [solidColor] background with corners of [cornerRadius] px, [textColor] text, 16sp. */
    @JvmStatic
    fun styleButton(view: TextView, solidColor: Int, textColor: Int, cornerRadius: Int) {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            this.cornerRadius = cornerRadius.toFloat()
        }
        style(view, 16f, textColor)
    }

    /**
     * Text size (sp) and colour of a tab label; the tab keeps the background it already has
     * (the tinted indicator bitmap or the plain tab drawable).
     */
    @JvmStatic
    fun setRoundBackground(view: TextView, textSizeSp: Float, textColor: Int) = style(view, textSizeSp, textColor)

    /**
     * Filled rounded button: [solidColor] background with corner radius [radiusDp], a 1dp
     * [strokeColor] outline, and [textColor] text.
     */
    @JvmStatic
    fun style(view: TextView, solidColor: Int, textColor: Int, radiusDp: Float, strokeColor: Int) {
        val ctx = view.context
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            cornerRadius = dp(ctx, radiusDp)
            setStroke(dp(ctx, 1f).toInt(), strokeColor)
        }
        view.setTextColor(textColor)
    }

    /**
     * Button background [solidColor] with corner radius [radiusDp] and a [strokeWidthDp] wide
     * [strokeColor] outline (no outline when the width is 0); [textColor] text.
     */
    /** A plain rounded button: [solidColor] background, [textColor] text, no outline. */
    @JvmStatic
    fun applyStyle(view: TextView, solidColor: Int, textColor: Int) =
        applyStyle(view, solidColor, textColor, 21f, 0, 0)

    @JvmStatic
    fun applyStyle(view: TextView, solidColor: Int, textColor: Int, radiusDp: Float, strokeWidthDp: Int, strokeColor: Int) {
        val ctx = view.context
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            cornerRadius = dp(ctx, radiusDp)
            if (strokeWidthDp > 0) setStroke(dp(ctx, strokeWidthDp.toFloat()).toInt(), strokeColor)
        }
        view.setTextColor(textColor)
    }

    /**
     * Dialog button: [normalColor] background, text of [unableSolidDp] sp, [selectColor] text
     * while enabled and [unableColor] when disabled; pressed, the background darkens by
     * [disableAlpha] (0-255) of black.
     */
    @JvmStatic
    fun applyButtonStyle(
        view: TextView,
        normalColor: Int,
        selectColor: Int,
        unableSolidDp: Float,
        unableColor: Int,
        disableAlpha: Int,
    ) {
        val pressed = GradientDrawable().apply {
            setColor(normalColor)
            colorFilter = PorterDuffColorFilter(Color.argb(disableAlpha.coerceIn(0, 255), 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
        }
        view.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(), GradientDrawable().apply { setColor(normalColor) })
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, unableSolidDp)
        view.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(unableColor, selectColor),
            )
        )
    }

    @JvmStatic
    fun styleButton(view: TextView, normalColor: Int, selectColor: Int, textSizeSp: Float, unableColor: Int, pressAlpha: Int) =
        applyButtonStyle(view, normalColor, selectColor, textSizeSp, unableColor, pressAlpha)

    /**
     * Shows [content] in [color]: the number part at [bigSizeSp] and the unit letters after it at
     * [smallSizeSp].
     */
    @JvmStatic
    fun applyText(view: TextView, content: CharSequence?, bigSizeSp: Int, color: Int, smallSizeSp: Int) {
        val text = content?.toString() ?: ""
        val span = SpannableString(text)
        val ctx = view.context
        var unitStart = text.length
        while (unitStart > 0 && !text[unitStart - 1].isDigit()) unitStart--
        if (unitStart > 0) {
            span.setSpan(AbsoluteSizeSpan(dp(ctx, bigSizeSp.toFloat()).toInt()), 0, unitStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (unitStart < text.length) {
            span.setSpan(AbsoluteSizeSpan(dp(ctx, smallSizeSp.toFloat()).toInt()), unitStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.setTextColor(color)
        view.text = span
    }

    /** The drawable [resId] as a bitmap with every visible pixel painted [color]. */
    @JvmStatic
    fun tintedBitmap(context: Context, color: Int, resId: Int): Bitmap {
        val src = BitmapFactory.decodeResource(context.resources, resId)
            ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val out = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            colorFilter = PorterDuffColorFilter(color or 0xFF000000.toInt(), PorterDuff.Mode.SRC_IN)
        }
        Canvas(out).drawBitmap(src, 0f, 0f, paint)
        return out
    }

    @JvmStatic
    fun createChartBitmap(context: Context, color: Int, resId: Int): Bitmap = tintedBitmap(context, color, resId)

    @JvmStatic
    fun createBackgroundBitmap(context: Context, color: Int, resId: Int): Bitmap = tintedBitmap(context, color, resId)

    @JvmStatic
    fun tabIcon(context: Context, color: Int, resId: Int): Bitmap = tintedBitmap(context, color, resId)

    /** Same as [style]: text size (sp) and text colour. */
    @JvmStatic
    fun setTextSize(view: TextView, textSizeSp: Float, textColor: Int) = style(view, textSizeSp, textColor)

    /** Same as [getThemeColor]. */
    @JvmStatic
    fun getColor(context: Context?): Int = getThemeColor(context)

    @JvmStatic
    fun setBold(view: TextView) {
        view.paint.isFakeBoldText = true
        view.invalidate()
    }

    /**
     * Shows [value] followed by [unit] in [textColor]: the value at [valueSizeSp] (0 keeps the
     * view's size) and the unit at [unitSizeSp].
     */
    /** The same as setValueText. */
    @JvmStatic
    fun applyStyledText(tv: TextView, valueText: String, valueSizeSp: Int, valueColor: Int, unitText: String, unitSizeSp: Int) =
        setValueText(tv, valueText, valueSizeSp, valueColor, unitText, unitSizeSp)

    /** The same as setValueText. */
    @JvmStatic
    fun setStyledText(tv: TextView, valueText: String, valueSizeSp: Int, valueColor: Int, unitText: String, unitSizeSp: Int) =
        setValueText(tv, valueText, valueSizeSp, valueColor, unitText, unitSizeSp)

    @JvmStatic
    fun setValueText(view: TextView, value: String, valueSizeSp: Int, textColor: Int, unit: String, unitSizeSp: Int) {
        val text = SpannableString(value + unit)
        if (valueSizeSp > 0) {
            text.setSpan(AbsoluteSizeSpan(valueSizeSp, true), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (unit.isNotEmpty()) {
            text.setSpan(AbsoluteSizeSpan(unitSizeSp, true), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.setTextColor(textColor)
        view.text = text
    }
}
