package calendar

import history.HistoryItem
import java.util.Calendar
import java.util.Date

/**
 * The month shown by the history calendar row: every day of the month that contains [date],
 * each with the history items measured on it (in the order given).
 */
class CalendarData @JvmOverloads constructor(
    val date: Date,
    items: List<HistoryItem> = emptyList(),
) {

    /** One day of the month and its items. */
    class Day(val date: Date, val items: List<HistoryItem>)

    val days: List<Day>

    init {
        val cal = Calendar.getInstance().apply {
            time = date
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val byDay = items.groupBy { dayKey(it.getDate()) }
        val count = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        days = (1..count).map { dayOfMonth ->
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val day = cal.time
            Day(day, byDay[dayKey(day)].orEmpty())
        }
    }

    private fun dayKey(d: Date): Int {
        val c = Calendar.getInstance().apply { time = d }
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR)
    }
}
