package mvp

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.measure.model.DataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import io.reactivex.disposables.CompositeDisposable
import logging.LogUtils
import repository.GirthRepository
import repository.MeasuredDataRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The history screen's data: a user's scale records or girth records of one month, read from
 * the local database; deleting chosen records (on the server, then locally) and the CSV text of
 * chosen records for sharing.
 */
class HistoryPresenter(view: HistoryView) : BasePresenter<HistoryView>(view) {

    private val deletions = CompositeDisposable()

    /** Drops deletions still running from an earlier registration of the screen. */
    fun prepare() {
        deletions.clear()
    }

    /** Shows the records of userId in the month of date: girth records when isGirth, else scale records. */
    fun loadHistory(userId: Long, date: Date, isGirth: Boolean) {
        view.showHistoryData(queryRecordsInRange(userId, date, isGirth))
    }

    /** The records of userId in the month of date, oldest first. */
    fun queryRecordsInRange(userId: Long, date: Date, isGirth: Boolean): List<DataModel> {
        val list: List<DataModel> = if (isGirth) {
            GirthRepository.getGirthsOfMonth(userId, date)
        } else {
            MeasuredDataRepository.getMonthlyMeasuredData(userId, date)
        }
        return list.sortedBy { it.measureTimeStamp }
    }

    /** Every record of userId, month by month back to the earliest one, oldest first. */
    fun queryAllRecords(userId: Long, isGirth: Boolean): List<DataModel> {
        val result = ArrayList<DataModel>()
        val month = Calendar.getInstance()
        val earliest = if (isGirth) {
            GirthRepository.getGirthsAsc(userId).firstOrNull()?.date
        } else {
            MeasuredDataRepository.getMeasuredDataByUser(userId).minByOrNull { it.timeStamp }?.let { Date(it.timeStamp) }
        } ?: return result
        while (true) {
            result.addAll(0, queryRecordsInRange(userId, month.time, isGirth))
            val monthStart = Calendar.getInstance().apply {
                time = month.time
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            if (!earliest.before(monthStart.time)) break
            month.add(Calendar.MONTH, -1)
        }
        return result
    }

    /**
     * Deletes items: those known to the server there first, then the local rows; the screen then
     * reloads its month. chosen tells whether the items came from choose mode (the list is
     * deleted the same way either way).
     */
    fun deleteData(items: List<DataModel>, isGirth: Boolean, chosen: Boolean) {
        LogUtils.log("HistoryPresenter", "delete ${items.size} records, girth=$isGirth, chosen=$chosen")
        if (items.isEmpty()) return
        if (isGirth) {
            val girths = items.filterIsInstance<OnGirthModel>()
            val ids = girths.map { it.girthId }.filter { it != 0L }
            if (ids.isEmpty()) {
                deleteGirthsLocally(girths)
                view.showLoading(true)
                return
            }
            deletions.add(GirthRepository.deleteGirths(ids.joinToString(",")).subscribe({
                deleteGirthsLocally(girths)
                view.showLoading(true)
            }, { LogUtils.log("HistoryPresenter", "girth delete failed: ${it.message}") }))
        } else {
            val records = ArrayList(items.filterIsInstance<MeasuredDataModel>())
            deletions.add(MeasuredDataRepository.uploadMeasuredDataList(records).subscribe({
                view.showLoading(false)
            }, { LogUtils.log("HistoryPresenter", "delete failed: ${it.message}") }))
        }
    }

    private fun deleteGirthsLocally(girths: List<OnGirthModel>) {
        for (g in girths) {
            if (g.girthId != 0L) GirthRepository.deleteGirth(g.girthId) else GirthRepository.deleteGirthAt(g.userId, g.timeStamp)
        }
    }

    /** The items as CSV text (a header line, then one line per record in the given order). */
    fun exportCsv(items: List<DataModel>, isGirth: Boolean): String {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val sb = StringBuilder()
        if (isGirth) {
            sb.append("time,neck,shoulder,chest,waist,abdomen,hip,left arm,right arm,left thigh,right thigh,left calf,right calf,whr\n")
            for (g in items.filterIsInstance<OnGirthModel>()) {
                sb.append(time.format(g.date)).append(',')
                sb.append(listOf(g.neckValue, g.shoulderValue, g.chestValue, g.waistValue, g.abdomenValue, g.hipValue,
                    g.leftArmValue, g.rightArmValue, g.leftThighValue, g.rightThighValue, g.leftCalfValue, g.rightCalfValue,
                    g.whrValue).joinToString(",")).append('\n')
            }
        } else {
            sb.append("time,weight(kg),bmi,body fat(%),subcutaneous fat(%),visceral fat,body water(%),muscle(%),bone(kg),bmr(kcal),protein(%),body age\n")
            for (m in items.filterIsInstance<MeasuredDataModel>()) {
                sb.append(time.format(m.date)).append(',')
                sb.append(listOf<Any>(m.weight, m.bmi, m.bodyfat, m.subfat, m.visfat, m.water, m.muscle, m.bone, m.bmr,
                    m.protein, m.bodyage).joinToString(",")).append('\n')
            }
        }
        return sb.toString()
    }

    override fun onDestroy() {
        deletions.clear()
    }
}
