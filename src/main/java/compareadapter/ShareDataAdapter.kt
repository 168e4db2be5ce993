package compareadapter

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import com.tormenix.app.measure.model.CompareItemModel

/**
 * The share page of one record: the same header, then each metric with its value and level name
 * (in the level colour), and the record's note at the end when it has one.
 */
class ShareDataAdapter(context: Context) : CompareDataAdapter(context) {

    override fun bindItem(row: LinearLayout, item: CompareItemModel) {
        row.addView(text(item.itemName, 14f, Color.BLACK), weighted(1.2f))
        row.addView(text("${item.itemValue.orEmpty()}${item.itemValueUnit.orEmpty()}", 14f, Color.BLACK), weighted())
        row.addView(value(item.itemStatus, "", item.itemShapeColor), weighted())
    }
}
