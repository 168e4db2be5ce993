package history

import adapter.AdapterItem
import android.content.Context
import android.view.View
import helper.UnitHelper
import report.ReportItemData

/** One indicator cell of a measurement's horizontal list: its value and unit above its name. */
class MeasureIndexItem(tintColor: Int) : AdapterItem<ReportItemData>() {

    private val cell = GirthValueItem(tintColor)

    override fun createView(context: Context): View = cell.createView(context)

    override fun bindData(data: ReportItemData, position: Int) {
        val name = data.name ?: if (data.nameRes != 0) context.getString(data.nameRes) else ""
        // Weights (types 1, 2, 9 and 10) are kept in kg and shown in the user's weight unit with its
        // label, as the comparison does; whole-number indicators (valueType 1) show no decimals.
        val value = when {
            data.type in intArrayOf(1, 2, 9, 10) -> UnitHelper.formatWeightValue(data.value, context, true)
            data.valueType == 1 -> data.value.toInt().toString() + data.unit
            else -> data.value.toString() + data.unit
        }
        cell.bindItem(Pair(name, value), position)
    }
}
