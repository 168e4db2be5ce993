package presenter

import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import repository.MeasuredDataRepository
import java.util.Calendar
import java.util.Date

/**
 * The lists the trend charts plot, for one user and one part of the day. The part of the day
 * comes as the chart's own label (am, pm, anything else the whole day); the view label (week,
 * month, year) does not change a list, since the chart shows a window of it and thins the year
 * view itself. Every list is an ArrayList of the user's records, oldest first; the chart drops
 * the records that lack the value it plots.
 */
class ChartPresenter(view: ChartView) : BasePresenter<ChartView>(view) {

    /** Nothing is loaded ahead: every list is read from the store when asked for. */
    fun start() {}

    /** Same as [start] (the weight chart's name). */
    fun initialize() = start()

    fun hasData(userId: Long): Boolean = MeasuredDataRepository.hasData(userId)

    /** Records with a weight. */
    fun queryWeightData(userId: Long, timeStr: String, dayPart: String): List<MeasuredDataModel> =
        records(userId, dayPart) { it.weight > 0f }

    /** Records with a body fat value. */
    fun queryBodyfatData(userId: Long, timeStr: String, dayPart: String): List<MeasuredDataModel> =
        records(userId, dayPart) { it.bodyfat > 0f }

    fun queryBodyFatData(userId: Long, timeStr: String, dayPart: String): List<MeasuredDataModel> =
        queryBodyfatData(userId, timeStr, dayPart)

    /** Records with a heart rate. */
    fun queryHeartData(userId: Long, timeStr: String, dayPart: String): List<MeasuredDataModel> =
        records(userId, dayPart) { it.heartRate > 0 }

    /** Every record, for the body composition values. */
    fun queryBodyData(userId: Long, timeStr: String, dayPart: String): List<MeasuredDataModel> =
        records(userId, dayPart) { true }

    fun queryCompositionData(userId: Long, timeStr: String, dayPart: String): List<MeasuredDataModel> =
        queryBodyData(userId, timeStr, dayPart)

    /** A baby's records with a value of [dataType] (0 weight, 1 height, 2 head circumference). */
    fun queryBabyData(userId: Long, timeStr: String, dayPart: String, dataType: Int): List<EvreVikDataModel> {
        return MeasuredDataRepository.getBabyChartData(userId).filterTo(ArrayList()) {
            val value = when (dataType) {
                0 -> it.weight
                1 -> it.height
                2 -> it.headline
                else -> 0f
            }
            value > 0f && inDayPart(it.getDate(), dayPart)
        }
    }

    private fun records(userId: Long, dayPart: String, keep: (MeasuredDataModel) -> Boolean): List<MeasuredDataModel> =
        MeasuredDataRepository.getChartData(userId).filterTo(ArrayList()) {
            keep(it) && inDayPart(Date(it.timeStamp), dayPart)
        }

    /** Before noon for the am label, from noon for the pm label, any time otherwise. */
    private fun inDayPart(date: Date, dayPart: String): Boolean {
        val context = view.context
        val hour = Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY)
        return when (dayPart) {
            context.getString(R.string.ChartViewController_am) -> hour < 12
            context.getString(R.string.ChartViewController_pm) -> hour >= 12
            else -> true
        }
    }
}
