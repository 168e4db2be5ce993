package history

import adapter.AdapterItem
import android.content.Context
import android.view.View
import report.ReportItemData

/** One indicator cell of a measurement's horizontal list: its value and unit above its name. */
class MeasureIndexItem(tintColor: Int) : AdapterItem<ReportItemData>() {

    private val cell = GirthValueItem(tintColor)

    override fun createView(context: Context): View = cell.createView(context)

    override fun bindData(data: ReportItemData, position: Int) {
        val name = data.name ?: if (data.nameRes != 0) context.getString(data.nameRes) else ""
        // Whole-number indicators (valueType 1) show no decimals.
        val value = if (data.valueType == 1) data.value.toInt().toString() else data.value.toString()
        cell.bindItem(Pair(name, value + data.unit), position)
    }
}
