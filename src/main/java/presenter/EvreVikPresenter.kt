/*
 * Loads chart data for one user along two paths. Baby entries come from the repository and are
 * filtered and thinned in memory. Body measurements come from the MEASURED_DATA table through a
 * SQL statement built on each call. Both paths compare the period label (timeLimit) and the
 * day-part label (dayPartLimit) with localized resource strings from the view's context, so
 * callers must pass exactly those strings. getBodyfatData, getWeightData and getHeartData are
 * presets over queryMeasuredData that differ only in which filters they apply. Results are
 * returned as models through EvreVikConverter or MeasureMapper, and the only state shared between
 * calls is the mapper.
 */
package presenter

import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.domain.measure.dao.MeasuredDataDao
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import java.util.Date
import o00O00o.EvreVikEntity
import o00Oo0o0.EvreVikConverter
import o00Oo0o0.MeasureMapper
import o00OoO00.MeasureDao
import baby.BabyReportTypes
import o00oOoOO.EvreVikRepository
import o00oOooO.AppState
import o00O0O0o.LocaleUtils
import o00OoO00.UserConfig

class EvreVikPresenter(view: EvreVikView) : BasePresenter<EvreVikView>(view) {

    /**
     * One mapper instance, reused by every queryMeasuredData call.
     */
    private val measureMapper: MeasureMapper = MeasureMapper()

    fun hasData(userId: Long): Boolean {
        return MeasureDao.hasData(userId)
    }

    /**
     * Steps run in this order: filter by reportType, thin per period, sort, then filter by day
     * part. Because thinning happens before sorting, which entry survives each period depends on
     * the order of the repository list.
     */
    fun getEvreVikData(userId: Long, timeLimit: String, dayPartLimit: String, reportType: Int): List<EvreVikDataModel> {
        val list = EvreVikRepository.getBabyMeasures(userId)
        // 年视图每月只取一个值，其余每天只取一个值
        val list1 = ArrayList<EvreVikEntity>()
        // Walking backwards means the entry kept for a period is the one nearest the end of the
        // repository list. Each later candidate is compared only with the most recently kept
        // entry, list1.last().
        for (i in list.lastIndex downTo 0) {
            // An entry passes only if the field for reportType is non-zero; a reportType outside
            // 0..2 matches no branch, so every entry is dropped.
            val measureEntity = list[i]
            // 过滤reportType
            if (!((reportType == BabyReportTypes.weightType && measureEntity.weight != 0f) ||
                (reportType == BabyReportTypes.headlineType && measureEntity.headline != 0f) ||
                (reportType == BabyReportTypes.heightType && measureEntity.height != 0f))) continue
            // 过滤天
            if (list1.isNotEmpty()) {
                // The first passing entry is always kept because list1 is still empty. Timestamps
                // are multiplied by 1000 before building a Date, so they are treated as seconds
                // here.
                if (timeLimit == view.context.resources.getString(R.string.ChartViewController_year)) {
                    // 保持每个月只取一个值
                    if (LocaleUtils.isSameMonth(Date(measureEntity.timestamp.toLong() * 1000L), Date(list1.last().timestamp.toLong() * 1000L))) continue
                } else {
                    // 保持每天只取一个值
                    if (i + 1 <= list.lastIndex &&
                            LocaleUtils.isSameDay(Date(measureEntity.timestamp.toLong() * 1000L), Date(list1.last().timestamp.toLong() * 1000L))) continue
                }
            }
            list1.add(list[i])
        }
        // 升序
        list1.sort()
        // 筛选上下午的值
        val list2 = ArrayList<EvreVikEntity>()
        // The day part comes from (timestamp - record_timestamp) / 3600 compared with 12. For
        // example, a difference of 50400 gives 14, so that entry is kept only for the pm label.
        // Any dayPartLimit other than the am or pm label keeps every entry.
        for (i in 0..list1.lastIndex) {
            if (dayPartLimit == view.context.resources.getString(R.string.ChartViewController_am)) {
                if ((list1[i].timestamp - list1[i].record_timestamp) / 3600 < 12) {
                    list2.add(list1[i])
                }
            } else if (dayPartLimit == view.context.resources.getString(R.string.ChartViewController_pm)) {
                if ((list1[i].timestamp - list1[i].record_timestamp) / 3600 >= 12) {
                    list2.add(list1[i])
                }
            } else {
                list2.add(list1[i])
            }
        }
        // attachUser ties the filtered entities to userId before toModels converts them.
        return EvreVikConverter.toModels(EvreVikConverter.attachUser(userId, list2))
    }

    /**
     * Requires bodyfat > 0 but skips the water filter.
     */
    fun getBodyfatData(userId: Long, timeLimit: String, dayPartLimit: String): List<MeasuredDataModel> {
        return queryMeasuredData(userId, timeLimit, dayPartLimit, false, false, true)
    }

    /**
     * Skips both the bodyfat and water filters, so weight-only rows are included.
     */
    fun getWeightData(userId: Long, timeLimit: String, dayPartLimit: String): List<MeasuredDataModel> {
        return queryMeasuredData(userId, timeLimit, dayPartLimit, true, false, true)
    }

    /**
     * Keeps the bodyfat > 0 and water > 0 filters and adds the heart-rate and heart-index ranges.
     */
    fun getHeartData(userId: Long, timeLimit: String, dayPartLimit: String): List<MeasuredDataModel> {
        return queryMeasuredData(userId, timeLimit, dayPartLimit, false, true)
    }

    /**
     * Builds one SQLite statement from string pieces and maps the resulting rows for userId.
     * Clauses are only ever added: each false ignore flag, and a true heartRateFilter, appends an
     * and-clause to the where part.
     */
    fun queryMeasuredData(userId: Long, timeLimit: String, dayPartLimit: String, ignoreBodyfat: Boolean = false,
                          heartRateFilter: Boolean = false, ignoreWater: Boolean = false): List<MeasuredDataModel> {

        LocaleUtils.ensureSqlReady()
        val sb = StringBuilder()
        sb.append(" select ")
        sb.append(MeasuredDataDao.Properties.Weight.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Bmi.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Bodyfat.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Water.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Muscle.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Bmr.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Ffm.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Subfat.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Visfat.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.SkeletalMuscle.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Bone.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Protein.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Bodyage.columnName)
        sb.append(",")
        // Converts the millisecond TimeStamp column to local date-time text. The same /1000,
        // 'unixepoch', 'localtime' expression is reused for the am/pm and per-day clauses, so all
        // three agree on the local calendar.
        sb.append(" datetime(").append(MeasuredDataDao.Properties.TimeStamp.columnName).append(" /1000 ,'unixepoch','localtime')")
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.HeartRate.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.HeartIndex.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.ScaleName.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.InternalModel.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Birthday.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.DataType.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.Method.columnName)
        sb.append(",")
        sb.append(MeasuredDataDao.Properties.AccuracyFlag.columnName)
        // Only week, month and year select an extra max(TimeStamp) column. Combined with the group
        // by below, SQLite fills the other bare columns from the row holding that maximum, which
        // gives each day's latest measurement. Other timeLimit values return every matching row
        // and one fewer column.
        if (timeLimit == view.context.resources.getString(R.string.ChartViewController_week) ||
                timeLimit == view.context.resources.getString(R.string.ChartViewController_month) ||
                timeLimit == view.context.resources.getString(R.string.ChartViewController_year)) {
            // 取最后一次
            sb.append(",")
            sb.append(" max (").append(MeasuredDataDao.Properties.TimeStamp.columnName).append(")")
        }
        sb.append(" from ")
        sb.append("MEASURED_DATA")
        sb.append(" where ")
        sb.append(MeasuredDataDao.Properties.UserId.columnName)
        sb.append(" = ")
        // userId is a Long appended straight into the SQL text.
        sb.append(userId)
        if (!ignoreBodyfat) {
            sb.append(" and ")
            sb.append(MeasuredDataDao.Properties.Bodyfat.columnName)
            sb.append(" > 0")
        }
        if (!ignoreWater) {
            sb.append(" and ")
            sb.append(MeasuredDataDao.Properties.Water.columnName)
            sb.append(" > 0")
        }
        // The bounds are exclusive: zeros, a heart rate of 200 and a heart index of 6.0 are all
        // dropped.
        if (heartRateFilter) {
            sb.append(" and ")
            sb.append(MeasuredDataDao.Properties.HeartRate.columnName)
            sb.append(" > 0")
            sb.append(" and ")
            sb.append(MeasuredDataDao.Properties.HeartRate.columnName)
            sb.append(" < 200")
            sb.append(" and ")
            sb.append(MeasuredDataDao.Properties.HeartIndex.columnName)
            sb.append(" > 0")
            sb.append(" and ")
            sb.append(MeasuredDataDao.Properties.HeartIndex.columnName)
            sb.append(" < 6.0")
        }
        // strftime('%H') gives the local hour as text, which is cast to INT, so 11:59 falls in am
        // and 12:00 in pm. Any other label adds no hour clause.
        if (dayPartLimit == view.context.resources.getString(R.string.ChartViewController_am)) {
            sb.append(" and ")
            sb.append("CAST(strftime('%H', datetime(")
            sb.append(MeasuredDataDao.Properties.TimeStamp.columnName)
            sb.append(" / 1000, 'unixepoch', 'localtime')) AS INT) < 12")
        } else if (dayPartLimit == view.context.resources.getString(R.string.ChartViewController_pm)) {
            sb.append(" and ")
            sb.append("CAST(strftime('%H', datetime(")
            sb.append(MeasuredDataDao.Properties.TimeStamp.columnName)
            sb.append(" / 1000, 'unixepoch', 'localtime')) AS INT) >= 12")
        }
        // Uses the same three labels as the max(TimeStamp) check above. The two conditions must
        // stay in step for the latest-row-per-day selection to hold.
        if (timeLimit == view.context.resources.getString(R.string.ChartViewController_week) ||
                timeLimit == view.context.resources.getString(R.string.ChartViewController_month) ||
                timeLimit == view.context.resources.getString(R.string.ChartViewController_year)) {
            sb.append(" group by ")
            // 以天为单位
            sb.append(" CAST(strftime('%Y-%m-%d', datetime(")
            sb.append(MeasuredDataDao.Properties.TimeStamp.columnName)
            sb.append(" / 1000, 'unixepoch', 'localtime')) AS TEXT)")
        }
        // Rows come back oldest first; with grouping, each day is ordered by its kept row.
        sb.append(" order by  ").append(MeasuredDataDao.Properties.TimeStamp.columnName).append(" asc ")
        val sql = sb.toString()
        val list = MeasureDao.queryBySql(sql)
        return measureMapper.mapQuery(userId, list)
    }

    fun saveServerId() {
        // Requires a current user: the !! throws NullPointerException when AppState.currentUser()
        // returns null.
        UserConfig.saveServerId(AppState.currentUser()!!.serverId)
    }
}
