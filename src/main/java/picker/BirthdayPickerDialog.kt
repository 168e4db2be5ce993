package picker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import java.util.Date

/**
 * Birthday wheel: year, month and day columns and a confirm button in the theme colour; the day
 * column follows the month and year picked. Months given to and reported by
 * [OnDateSelectedListener] are 0-based, as in [Calendar]. Built with [Builder]: build() gives
 * this fragment (shown with [showDialog]), create() gives the plain dialog for a context.
 * (Also reached as datepicker.BirthdayPickerDialog.)
 */
class BirthdayPickerDialog : DialogFragment() {

    fun interface OnDateSelectedListener {
        fun onDateSelected(dialog: BirthdayPickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private var year = 1990
    private var month = 0
    private var day = 1
    private var fromYear = Calendar.getInstance().get(Calendar.YEAR) - 100
    private var toYear = Calendar.getInstance().get(Calendar.YEAR)
    private var themeColor = 0xFF0078CB.toInt()
    private var listener: OnDateSelectedListener? = null

    /** The years offered, both ends included. */
    fun setYearRange(fromYear: Int, toYear: Int) {
        this.fromYear = minOf(fromYear, toYear)
        this.toYear = maxOf(fromYear, toYear)
    }

    fun setThemeColor(color: Int) {
        themeColor = color
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        WheelDialog(requireContext(), year, month, day, fromYear, toYear, themeColor) { y, m, d ->
            listener?.onDateSelected(this, y, m, d)
        }

    /** The wheel dialog itself; [onPicked] gets year, 0-based month and day. */
    private class WheelDialog(
        context: Context,
        year: Int,
        month: Int,
        day: Int,
        fromYear: Int,
        toYear: Int,
        themeColor: Int,
        onPicked: (Int, Int, Int) -> Unit,
    ) : Dialog(context) {

        private val yearPicker = NumberPicker(context)
        private val monthPicker = NumberPicker(context)
        private val dayPicker = NumberPicker(context)

        init {
            yearPicker.minValue = fromYear
            yearPicker.maxValue = toYear
            yearPicker.value = year.coerceIn(fromYear, toYear)
            monthPicker.minValue = 1
            monthPicker.maxValue = 12
            monthPicker.value = month + 1
            updateDays()
            dayPicker.value = day.coerceIn(dayPicker.minValue, dayPicker.maxValue)
            yearPicker.setOnValueChangedListener { _, _, _ -> updateDays() }
            monthPicker.setOnValueChangedListener { _, _, _ -> updateDays() }

            val wheels = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                addView(yearPicker, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(monthPicker, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(dayPicker, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            val confirm = Button(context).apply {
                setText(android.R.string.ok)
                setTextColor(Color.WHITE)
                background = GradientDrawable().apply {
                    setColor(themeColor or 0xFF000000.toInt())
                    cornerRadius = 80f
                }
                setOnClickListener {
                    dismiss()
                    onPicked(yearPicker.value, monthPicker.value - 1, dayPicker.value)
                }
            }
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
            setContentView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                setBackgroundColor(Color.WHITE)
                addView(wheels)
                addView(confirm, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            })
        }

        private fun updateDays() {
            val cal = Calendar.getInstance().apply { clear(); set(yearPicker.value, monthPicker.value - 1, 1) }
            dayPicker.minValue = 1
            dayPicker.maxValue = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    }

    class Builder() {
        private var context: Context? = null
        private var year = 1990
        private var month = 0
        private var day = 1
        private var themeColor = 0xFF0078CB.toInt()
        private var listener: OnDateSelectedListener? = null
        private var dateListener: ((Date) -> Unit)? = null

        /** Starts at [year]-[month] (0-based)-[day] and reports the pick to [listener]. */
        constructor(listener: OnDateSelectedListener, year: Int, month: Int, day: Int) : this() {
            this.listener = listener
            this.year = year
            this.month = month
            this.day = day
        }

        fun setContext(context: Context): Builder = apply { this.context = context }

        fun setThemeColor(color: Int): Builder = apply { this.themeColor = color }

        /** Reports the picked day as a [Date] at midnight. */
        fun setOnDateSelectedListener(listener: (Date) -> Unit): Builder = apply { this.dateListener = listener }

        /** The picker as a fragment, shown with [BirthdayPickerDialog.showDialog]. */
        fun build(): BirthdayPickerDialog = BirthdayPickerDialog().also {
            it.year = year
            it.month = month
            it.day = day
            it.themeColor = themeColor
            it.listener = listener
        }

        /** The picker as a plain dialog for the context given with [setContext]. */
        fun create(): Dialog {
            val ctx = context ?: throw IllegalStateException("BirthdayPickerDialog needs setContext before create")
            val now = Calendar.getInstance().get(Calendar.YEAR)
            val onDate = dateListener
            return WheelDialog(ctx, year, month, day, now - 100, now, themeColor) { y, m, d ->
                onDate?.invoke(Calendar.getInstance().apply { clear(); set(y, m, d) }.time)
            }
        }
    }
}
