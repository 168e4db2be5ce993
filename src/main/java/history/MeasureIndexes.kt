package history

import android.content.Context
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel
import report.ReportBuilder
import report.ReportItemData

/** The indicator cells of one measurement on the given scale, as its report builds them. */
object MeasureIndexes {
    fun build(context: Context, data: MeasuredDataModel, scale: DeviceInfoModel): List<ReportItemData> =
        ReportBuilder(data, scale, context).items
}
