/*
 * Draws the history list's calendar header and is also the adapter of the day grid inside it.
 * createHeader builds the title row and a 7-column RecyclerView bound to this same adapter.
 * bindHeader hands new HistoryCalendarData to setData, which resets the shown month, the picked
 * day and the ticked days, then redraws. Arrow taps only move the month field and pass it to the
 * month listener, and the grid changes only when new data is bound. Day taps move selectedDate and
 * report the date.
 */
package calendarview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.HistoryCalendarData
import recycler.HistoryAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The month calendar at the top of the history list: the month title between "<" and ">" arrows
 * and a 7-column grid of its days (blank cells for the previous month's days of its first week).
 * Days with records are written in [themeColor], the picked day is a filled circle and days
 * holding a ticked record a ring.
 * Tapping a day with records picks it; the arrows move one month and report it.
 */
class CalendarAdapter(
    private val themeColor: Int,
    private var selectedDate: Date,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HistoryAdapter.HeaderBinder<HistoryCalendarData> {

    /** The days ticked in choose mode (days holding a selected record), as day-of-month numbers. */
    inner class Selection {
        /**
         * Plain day numbers, so ticks are meaningful only within the one month the grid shows.
         */
        val days = HashSet<Int>()

        /** Clears every tick and redraws the grid. */
        fun reset() {
            days.clear()
            notifyDataSetChanged()
        }
    }

    private val selection = Selection()
    private var data: HistoryCalendarData? = null
    /**
     * Set again by setData and moved by the arrows; arrow steps start from whatever month was last
     * shown.
     */
    private var month: Date = selectedDate
    /**
     * Stays null until createHeader runs, so a setData before that sets no title.
     */
    private var titleTv: TextView? = null
    private var onDayClick: ((Date) -> Unit)? = null
    private var onMonthChange: ((Date) -> Unit)? = null

    fun selection(): Selection = selection

    fun setOnDayClickListener(listener: (Date) -> Unit) {
        onDayClick = listener
    }

    fun setOnMonthChangeListener(listener: (Date) -> Unit) {
        onMonthChange = listener
    }

    /** Shows the month of [calendarData]; the day of its date is the picked one. */
    fun setData(calendarData: HistoryCalendarData) {
        data = calendarData
        month = calendarData.date
        selectedDate = calendarData.date
        // Ticks are rebuilt from the data on each setData, counting only current-month days; other
        // months' cells would collide by number, since March 2 and April 2 both give 2.
        selection.days.clear()
        for (day in calendarData.dataList) {
            if (day.isCurMonth && day.hasSelectedData()) selection.days.add(dayOfMonth(day.date))
        }
        // Year, then abbreviated month name in the device locale.
        titleTv?.text = SimpleDateFormat("yyyy MMM", Locale.getDefault()).format(month)
        notifyDataSetChanged()
    }

    override fun createHeader(parent: ViewGroup): View {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val titleRow = LinearLayout(context).apply { gravity = Gravity.CENTER }
        val arrowSize = (40 * density).toInt()
        titleRow.addView(arrow(parent, "<", -1), LinearLayout.LayoutParams(arrowSize, arrowSize))
        titleTv = TextView(context).apply {
            textSize = 16f
            gravity = Gravity.CENTER
        }
        titleRow.addView(titleTv, LinearLayout.LayoutParams(0, arrowSize, 1f))
        titleRow.addView(arrow(parent, ">", 1), LinearLayout.LayoutParams(arrowSize, arrowSize))
        root.addView(titleRow)
        val grid = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 7)
            // The grid shares this adapter, so every notifyDataSetChanged here redraws it.
            adapter = this@CalendarAdapter
            isNestedScrollingEnabled = false
        }
        root.addView(grid)
        return root
    }

    override fun bindHeader(view: View, header: HistoryCalendarData) {
        // An identity check: rebinding the same object keeps a day picked by tapping, while a new
        // object resets the pick to its date.
        if (header !== data) setData(header)
    }

    private fun arrow(parent: ViewGroup, text: String, months: Int) = TextView(parent.context).apply {
        this.text = text
        textSize = 18f
        gravity = Gravity.CENTER
        setTextColor(themeColor)
        setOnClickListener {
            // Calendar.add rolls the year, so -1 from January gives December of the year before;
            // title and grid stay unchanged until setData.
            month = Calendar.getInstance().run {
                time = month
                add(Calendar.MONTH, months)
                time
            }
            onMonthChange?.invoke(month)
        }
    }

    /**
     * Zero until data is set, leaving an empty grid.
     */
    override fun getItemCount(): Int = data?.dataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.resources.displayMetrics.density
        val cell = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (45 * density).toInt())
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as TextView
        // Days outside the current month become null and are drawn as blank, untappable cells.
        val day = data?.dataList?.getOrNull(position)?.takeIf { it.isCurMonth }
        // Holders are recycled, so the listener and background are cleared before each bind, or a
        // reused cell would keep the old circle.
        cell.setOnClickListener(null)
        cell.background = null
        if (day == null) {
            cell.text = ""
            return
        }
        val number = dayOfMonth(day.date)
        cell.text = number.toString()
        cell.setTextColor(Color.BLACK)
        // Compares only day numbers: with day 15 picked, day 15 of whatever month is shown gets
        // the circle.
        val picked = number == dayOfMonth(selectedDate)
        // Branch order sets precedence: a picked day shows only the filled circle, even when
        // ticked or holding records.
        when {
            picked -> {
                cell.background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(themeColor) }
                cell.setTextColor(Color.WHITE)
            }
            number in selection.days ->
                cell.background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setStroke(2, themeColor) }
            day.hasData() -> cell.setTextColor(themeColor)
        }
        // Only days with records take taps, and a tap redraws without reloading data.
        if (day.hasData()) {
            cell.setOnClickListener {
                selectedDate = day.date
                notifyDataSetChanged()
                onDayClick?.invoke(day.date)
            }
        }
    }

    private fun dayOfMonth(date: Date): Int = Calendar.getInstance().run {
        time = date
        get(Calendar.DAY_OF_MONTH)
    }
}
