package presenter

import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import converter.RecordConverter
import indexitem.BabyDataType
import repository.MeasuredDataRepository
import java.util.Calendar
import java.util.Date

/**
 * Data of the trend charts. The fragments pass the chosen range and day part as the labels shown
 * on their tabs (week / month / year; morning / afternoon / whole day). A chart gets one point per
 * day (per month in the year range): the latest record of that day, within the day part.
 */
class ChartPresenter(view: ChartView) : BasePresenter<ChartView>(view) {
    private var yearLabel = ""
    private var amLabel = ""
    private var pmLabel = ""

    /** Reads the tab labels the fragments pass back; call before querying. */
    fun start() {
        val res = view.context.resources
        yearLabel = res.getString(R.string.ChartViewController_year)
        amLabel = res.getString(R.string.ChartViewController_am)
        pmLabel = res.getString(R.string.ChartViewController_pm)
    }

    fun initialize() = start()

    fun hasData(userId: Long): Boolean = MeasuredDataRepository.hasData(userId)

    fun queryWeightData(userId: Long, range: String, dayPart: String) =
        query(userId, range, dayPart) { it.weight > 0 }

    fun queryBodyfatData(userId: Long, range: String, dayPart: String) =
        query(userId, range, dayPart) { it.bodyfat > 0 }

    fun queryBodyFatData(userId: Long, range: String, dayPart: String) = queryBodyfatData(userId, range, dayPart)

    fun queryHeartData(userId: Long, range: String, dayPart: String) =
        query(userId, range, dayPart) { it.heartRate > 0 }

    /** Records with a full body composition (measured through the feet, with impedance). */
    fun queryBodyData(userId: Long, range: String, dayPart: String) =
        query(userId, range, dayPart) { it.resistance > 0 && it.bodyfat > 0 }

    fun queryCompositionData(userId: Long, range: String, dayPart: String) = queryBodyData(userId, range, dayPart)

    /** Growth records of the last twelve months having a value of the baby data type. */
    fun queryBabyData(userId: Long, range: String, dayPart: String, dataType: Int): ArrayList<EvreVikDataModel> {
        val month = Calendar.getInstance()
        val records = ArrayList<EvreVikDataModel>()
        repeat(12) {
            records.addAll(MeasuredDataRepository.getMonthlyBabyData(userId, month.time))
            month.add(Calendar.MONTH, -1)
        }
        val matching = records.filter {
            when (dataType) {
                BabyDataType.TYPE_HEIGHT -> it.height > 0
                BabyDataType.TYPE_HEAD -> it.headline > 0
                else -> it.weight > 0
            } && inDayPart(it.getDate(), dayPart)
        }
        return ArrayList(latestPerSlot(matching, range) { it.getDate() })
    }

    private fun query(userId: Long, range: String, dayPart: String, accept: (MeasuredDataModel) -> Boolean): ArrayList<MeasuredDataModel> {
        val models = MeasuredDataRepository.getMeasuredDataByUser(userId)
            .map { RecordConverter.toMeasuredData(it) }
            .filter { accept(it) && inDayPart(it.getDate(), dayPart) }
        return ArrayList(latestPerSlot(models, range) { it.getDate() })
    }

    private fun inDayPart(date: Date, dayPart: String): Boolean {
        val hour = Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY)
        return when (dayPart) {
            amLabel -> hour < 12
            pmLabel -> hour >= 12
            else -> true
        }
    }

    /** Oldest slot first; in each day (month for the year range) the latest record. */
    private fun <T> latestPerSlot(records: List<T>, range: String, dateOf: (T) -> Date): List<T> {
        val byMonth = range == yearLabel
        return records.sortedBy { dateOf(it).time }
            .groupBy { slotKey(dateOf(it), byMonth) }
            .values.map { it.last() }
    }

    private fun slotKey(date: Date, byMonth: Boolean): Int {
        val c = Calendar.getInstance().apply { time = date }
        val month = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH)
        return if (byMonth) month else month * 31 + c.get(Calendar.DAY_OF_MONTH)
    }
}
