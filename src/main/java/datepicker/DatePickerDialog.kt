/*
 * Wraps the platform date picker in a DialogFragment. Builder sets the listener and the starting
 * day, and setYearRange and setAccentColor adjust them before showDialog. onCreateDialog turns
 * these fields into a dialog limited to the year range. Every field but the listener goes into the
 * saved state and is read back when the dialog is recreated.
 */
package datepicker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar

/**
 * Picks a day on the system date picker, limited to a range of years. The month passed in and
 * reported is 0-based, as in Calendar.
 */
class DatePickerDialog : DialogFragment() {

    fun interface OnDateSetListener {
        fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private var listener: OnDateSetListener? = null
    private var year = 0
    private var month = 0
    private var day = 1
    private var minYear = 1900
    private var maxYear = 2100
    private var accentColor = 0

    class Builder(
        private val listener: OnDateSetListener,
        private val year: Int,
        private val monthOfYear: Int,
        private val dayOfMonth: Int
    ) {
        fun build(): DatePickerDialog = DatePickerDialog().also {
            it.listener = listener
            it.year = year
            it.month = monthOfYear
            it.day = dayOfMonth
        }
    }

    fun setYearRange(startYear: Int, endYear: Int) {
        minYear = startYear
        maxYear = endYear
    }

    fun setAccentColor(color: Int) {
        accentColor = color
    }

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("year", year)
        outState.putInt("month", month)
        outState.putInt("day", day)
        outState.putInt("minYear", minYear)
        outState.putInt("maxYear", maxYear)
        outState.putInt("accentColor", accentColor)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each saved value falls back to the current field, so a key absent from the bundle leaves
        // that field as it was.
        savedInstanceState?.let {
            year = it.getInt("year", year)
            month = it.getInt("month", month)
            day = it.getInt("day", day)
            minYear = it.getInt("minYear", minYear)
            maxYear = it.getInt("maxYear", maxYear)
            accentColor = it.getInt("accentColor", accentColor)
        }
        // The listener field is not saved, so after recreation it is null; the picked date then
        // goes to the parent fragment or the activity if either implements OnDateSetListener, and
        // is dropped otherwise.
        val dialog = android.app.DatePickerDialog(requireContext(), { _, y, m, d ->
            (listener ?: parentFragment as? OnDateSetListener ?: activity as? OnDateSetListener)
                ?.onDateSet(this, y, m, d)
        }, year, month, day)
        val bounds = Calendar.getInstance()
        // Clearing first zeroes the hour, minute, second and millisecond, so the lower bound is
        // midnight of 1 January of minYear. With a range of 1900 to 2100, the picker allows
        // 1900-01-01 00:00 through 2100-12-31 23:59:59 local time.
        bounds.clear()
        bounds.set(minYear, Calendar.JANUARY, 1)
        dialog.datePicker.minDate = bounds.timeInMillis
        bounds.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59)
        dialog.datePicker.maxDate = bounds.timeInMillis
        // Zero means no accent colour, and the buttons keep the theme colour. They are tinted in
        // the show listener because AlertDialog creates its buttons only when it is shown.
        if (accentColor != 0) {
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(accentColor)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(accentColor)
            }
        }
        return dialog
    }
}
