package chart

import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import com.tormenix.app.R
import picker.PopupPicker
import baby.IndexData
import selector.ItemSelector

class DayPartChartFragment {
    /** The data type whose chart is shown, and the picked day part (an index into dayPartStrs). */
    var curDataType = 0
    var curDayPartIndex = 0
    /** The day part labels the picker shows (morning, afternoon, all day). */
    var dayPartStrs: Array<String> = arrayOf()
    /** The highlight colour of the picker and the selected items. */
    var labelMax = 0
    /** The view showing the picked day part; the picker pops up at it. */
    lateinit var dayPartAnchor: TextView
    /** Redraws the chart for curDataType and curDayPartIndex. */
    var onRefresh: ((dataType: Int, dayPart: Int) -> Unit)? = null

    fun setDayPartText(str: String) {
        dayPartAnchor.text = str
        refreshChart()
    }

    fun refreshChart() {
        onRefresh?.invoke(curDataType, curDayPartIndex)
    }

    private object EntryListFactory : Function0<ArrayList<Entry>> {
        override fun invoke(): ArrayList<Entry> {
            return ArrayList()
        }
    }

    /**
     * Reports fragment.curDataType as the selection for every position, so the selection comes
     * from the fragment and not from the row.
     */
    class DataTypeAdapter(private val fragment: DayPartChartFragment) : ItemSelector.ItemAdapter<IndexData> {
        override fun getSelectedIndex(position: Int): Int {
            return fragment.curDataType
        }

        override fun bind(data: IndexData, position: Int) {
            // Stores the new type before redrawing, because refreshChart() reads the fragment
            // state.
            fragment.curDataType = data.type
            fragment.refreshChart()
        }
    }

    private class DayPartSelectListener(private val fragment: DayPartChartFragment) : Function1<Int, Unit> {
        override fun invoke(index: Int) {
            fragment.curDayPartIndex = index
            // index must be within dayPartStrs, which the picker uses as its labels.
            val str = fragment.dayPartStrs[index]
            fragment.setDayPartText(str)
        }
    }

    private class DayPartPickerClick(private val context: Context, private val fragment: DayPartChartFragment) : Function1<View, Unit> {
        override fun invoke(view: View) {
            val picker = PopupPicker(
                this.context, arrayOf(R.drawable.morning_image, R.drawable.afternoon_image, R.drawable.all_day_image), this.fragment.dayPartStrs
            )
            // Highlights in labelMax and preselects the day part currently shown.
            picker.setColorAndSelection(this.fragment.labelMax, this.fragment.curDayPartIndex)
            picker.setOnItemSelected(DayPartSelectListener(this.fragment))
            picker.showAt(this.fragment.dayPartAnchor)
        }
    }
}
