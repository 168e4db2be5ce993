/*
 * Stores measurement records in the local greenDAO tables and keeps them in step with the server
 * through a Retrofit API. Most reads are query-builder lookups on the current DAO session. Two
 * methods run raw SQL and read cursor columns by position. Server pulls go through
 * synchronizeMeasuredData, and uploads go through synchronizeDataList. Both pass each response to
 * SynDataAction, which saves the paging times in SpStore, normalizes and inserts new records,
 * broadcasts the current user's new ones and deletes the rows the server lists. getSyncTimes reads
 * back the times saveSyncTimes stored for the previous page, so each request continues where the
 * last one ended.
 */
package repository

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.activity.ApiResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.GsonBuilder
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.BaseApi
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.base.RxUtils
import com.tormenix.app.domain.measure.dao.BabyMeasuredDataDao
import com.tormenix.app.domain.measure.dao.MeasuredDataDao
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import converter.BabyMeasuredDataConverter
import converter.MeasuredDataConverter
import database.DatabaseManager
import de.greenrobot.dao.query.CountQuery
import de.greenrobot.dao.query.Query
import de.greenrobot.dao.query.WhereCondition
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query as RetrofitQuery
import invaliddata.InvalidDataResult
import utils.LocaleUtils
import logging.Logger
import com.tormenix.app.domain.measure.MeasuredData
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import prefs.SpStore
import datasync.MeasuredDataManager
import result.MeasuredDataListResult
import result.UnKnownResult
import java.util.Calendar
import java.util.Date

/**
 * A Kotlin object, so there is one shared repository. It is both the BaseApi that builds
 * MeasuredDataApi and the owner of all measurement DAO queries.
 */
object MeasuredDataRepository : BaseApi<MeasuredDataRepository.MeasuredDataApi>() {
    /** The measurement sync endpoint, which api.UserApi names too. */
    const val SYNCHRONIZE_PATH = "measurements/synchronize.json"

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: MeasuredDataRepository get() = this

    /**
     * Builds the Retrofit implementation of MeasuredDataApi from retrofit. createService below
     * hands out this factory.
     */
    private val serviceCreator: () -> MeasuredDataApi = { retrofit.create(MeasuredDataApi::class.java) }
    // the current session's DAOs: DatabaseManager.initDaoSession replaces the session
    val measuredDataDao: MeasuredDataDao get() = DatabaseManager.daoSession.measuredDataDao
    /**
     * Read again on each access, like measuredDataDao, so it follows the current DAO session.
     */
    val babyMeasuredDataDao: BabyMeasuredDataDao get() = DatabaseManager.daoSession.babyMeasuredDataDao
    /**
     * One converter shared by every method that turns MeasuredData rows into models or maps, or
     * models back into entities.
     */
    private val converter: MeasuredDataConverter = MeasuredDataConverter()
    /**
     * Builds a new UserRepository on every access. normalizeAndInsert and getMeasurementForDate
     * read the current user through it.
     */
    val userConfig: UserRepository get() = UserRepository()
    /**
     * Rebuilt on each access. It selects rows with server id 0 and onlineType 1 across all users,
     * which is a different set from the rows with a NULL server id that getPendingCount and
     * getNullServerId use.
     */
    val offlineDataQuery: Query<MeasuredData> get() =
        measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.ServerId.eq(0), MeasuredDataDao.Properties.OnlineType.eq(1)).build()
    /**
     * Counts rows whose server id is NULL. A row with server id 0 is not counted.
     */
    private val nullServerIdCountQuery: CountQuery<MeasuredData> get() =
        measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.isNull()).buildCount()

    /**
     * BaseApi calls this to get the factory for its service.
     */
    override fun createService(): () -> MeasuredDataApi = serviceCreator

    /**
     * Prepares one record from a sync response and stores it unless its server id is already
     * present. Stored records of the current user are also added to list, which SynDataAction
     * broadcasts.
     */
    private fun normalizeAndInsert(md: MeasuredData, list: MutableList<MeasuredData>) {
        // Timestamps below 50,000,000,000 are taken as seconds and turned into milliseconds. For
        // example, 1,600,000,000 becomes 1,600,000,000,000, while a value already in milliseconds
        // is left as is.
        if (md.timeStamp < 50000000000L) {
            md.timeStamp = md.timeStamp * 1000
        }
        // A bmr below 400 is scaled up tenfold, so 150.5 becomes 1505. Larger values stay
        // unchanged.
        if (md.bmr < 400f) {
            md.bmr = md.bmr * 10
        }
        // A record whose serverId already exists locally is dropped. This covers entries from both
        // measurements and lastAry, so an updated record never overwrites an existing
        // row here.
        if (measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(md.serverId)).buildCount().count() > 0L) {
            return
        }
        // Marks the record as coming from the server before it is inserted.
        md.onlineType = 1
        measuredDataDao.insert(md)
        // Only the current user's records go into list, but other users' records are still
        // inserted above.
        if (md.userId == userConfig.currentUser.id) {
            list.add(md)
        }
    }

    /**
     * Looks up by local primary key. Returns null when no row matches.
     */
    fun getMeasuredDataById(id: Long): MeasuredData? {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.Id.eq(id)).limit(1).unique()
    }

    /**
     * Returns the first row with this server id, or null.
     */
    fun getMeasuredDataByServerId(serverId: Long): MeasuredData? {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(serverId)).limit(1).unique()
    }

    /**
     * Exact match on both the user and the timestamp in milliseconds.
     */
    fun getMeasuredDataByUserAndTime(userId: Long, time: Long): MeasuredData? {
        return measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.eq(time)).limit(1).unique()
    }

    /**
     * Returns the newest record for the user and person type that has body fat and water above
     * zero.
     */
    fun findLatestMeasurement(internalModel: String, personId: Int, userId: Long, fatWaterOnly: Boolean = true): MeasuredData? {
        // With fatWaterOnly the internal model must match as well. Otherwise internalModel is
        // ignored and rows with method 1 are left out.
        return if (fatWaterOnly) {
            measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.InternalModel.eq(internalModel), MeasuredDataDao.Properties.PersonType.eq(personId),
                    MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.gt(0), MeasuredDataDao.Properties.Water.gt(0))
                    .orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
        } else {
            measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.PersonType.eq(personId),
                    MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.gt(0), MeasuredDataDao.Properties.Water.gt(0),
                    MeasuredDataDao.Properties.Method.notEq(1))
                    .orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
        }
    }

    /**
     * Same match as getMeasuredDataByUserAndTime. Since the timestamp is fixed, the ascending
     * order only decides which of several equal rows comes first.
     */
    fun getLatestByUserAndTime(userId: Long, time: Long): MeasuredData? {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.eq(time)).orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
    }

    /**
     * Picks the record to show for date, falling back to the last record before that day.
     */
    fun getMeasurementForDate(userId: Long, date: Date, timestamp: Long): MeasuredData? {
        // A server id saved under a per-user key. 0 means none is saved.
        val vsId = SpStore.getInstance().getLong("key_measure_fragment_vs_id_$userId", 0L, true)
        // For an account user the saved server id decides, and with none saved nothing is looked
        // up. Users without an account are matched on timestamp alone, whatever the user. Any null
        // result falls through to getPreviousDayLastRecord, which also writes key_oldest_data_id.
        return (if (userConfig.hasAccountUser()) {
            if (vsId != 0L) measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(vsId)).limit(1).unique() else null
        } else {
            measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.TimeStamp.eq(timestamp)).limit(1).unique()
        }) ?: getPreviousDayLastRecord(userId, date)
    }

    /**
     * Counts rows with a NULL server id across all users. forCurrentThread returns the query
     * instance for the calling thread, as greenDAO expects.
     */
    fun getNullServerIdCount(): Long = nullServerIdCountQuery.forCurrentThread().count()

    /** How many records still wait for their first upload (no server id). */
    fun getPendingCount(): Long = getNullServerIdCount()

    /** The records that still wait for their first upload (no server id), as models to send. */
    fun getPendingDataList(): List<MeasuredDataModel> =
        measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.isNull()).list()
            .mapNotNull { converter.toModel(it) }

    /** The user's records that have no server id yet (never uploaded). */
    fun getNullServerId(userId: Long): List<MeasuredData> =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.ServerId.isNull())
            .list() ?: emptyList()

    /**
     * Runs caller-supplied SQL and maps each row to a partial MeasuredData. Columns 0 to 12 must
     * hold, in this order, weight, bmi, bodyfat, water, muscle, bmr, ffm, right-arm body fat, fat
     * level, visceral fat, bone, protein and body age. The remaining fields are found by column
     * name, so those columns must be selected too.
     */
    fun queryBySql(sqlBuildStr: String): List<MeasuredData> {
        val cursor = DatabaseManager.daoSession.database.rawQuery(sqlBuildStr, null)
        val list = mutableListOf<MeasuredData>()
        while (cursor.moveToNext()) {
            val model = MeasuredData().apply {
                weight = cursor.getFloat(0)
                bmi = cursor.getFloat(1)
                bodyfat = cursor.getFloat(2)
                water = cursor.getFloat(3)
                muscle = cursor.getFloat(4)
                bmr = cursor.getFloat(5)
                ffm = cursor.getFloat(6)
                bodyFatRightArm = cursor.getFloat(7)
                fatLevel = cursor.getInt(8)
                visfat = cursor.getInt(9)
                bone = cursor.getFloat(10)
                protein = cursor.getFloat(11)
                bodyage = cursor.getInt(12)
                // Column 13 must be text in yyyy-MM-dd HH:mm:ss form, which is parsed into
                // milliseconds.
                timeStamp = LocaleUtils.parseDateWithPattern(cursor.getString(13), "yyyy-MM-dd HH:mm:ss").time
                heartRate = cursor.getInt(cursor.getColumnIndex(MeasuredDataDao.Properties.HeartRate.columnName))
                heartIndex = cursor.getFloat(cursor.getColumnIndex(MeasuredDataDao.Properties.HeartIndex.columnName))
                scaleName = cursor.getString(cursor.getColumnIndex(MeasuredDataDao.Properties.ScaleName.columnName))
                internalModel = cursor.getString(cursor.getColumnIndex(MeasuredDataDao.Properties.InternalModel.columnName))
                dataType = cursor.getInt(cursor.getColumnIndex(MeasuredDataDao.Properties.DataType.columnName))
                birthday = cursor.getString(cursor.getColumnIndex(MeasuredDataDao.Properties.Birthday.columnName))
                method = cursor.getInt(cursor.getColumnIndex(MeasuredDataDao.Properties.Method.columnName))
                accuracyFlag = cursor.getInt(cursor.getColumnIndex(MeasuredDataDao.Properties.AccuracyFlag.columnName))
            }
            list.add(model)
        }
        cursor.close()
        return list
    }

    /**
     * Returns the user's records from the start of date's month up to, but not including, the
     * first of the next month, oldest first. For a date on the 17th, start is the 1st at 00:00:00
     * and end is the 1st of the following month at that time.
     */
    fun getMonthlyMeasuredData(userId: Long, date: Date): List<MeasuredDataModel> {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        val month = calendar.get(Calendar.MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val start = calendar.time
        // Calendar is lenient by default, so month + 1 after December rolls over into January of
        // the next year.
        calendar.set(Calendar.MONTH, month + 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val end = calendar.time
        val entities = measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.ge(start.time),
                        MeasuredDataDao.Properties.TimeStamp.lt(end.time)).orderAsc(MeasuredDataDao.Properties.TimeStamp).list()
        return converter.toModels(entities)
    }

    /**
     * Applies the same month range as getMonthlyMeasuredData to the baby table.
     */
    fun getMonthlyBabyData(userId: Long, date: Date): List<EvreVikDataModel> {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        val month = calendar.get(Calendar.MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        // The baby table stores timestamps in seconds, so both bounds are divided by 1000. The
        // range is [start, end) in seconds.
        calendar.set(Calendar.SECOND, 0)
        val start = calendar.time
        calendar.set(Calendar.MONTH, month + 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val end = calendar.time
        val entities = babyMeasuredDataDao.queryBuilder()
                .where(BabyMeasuredDataDao.Properties.UserId.eq(userId), BabyMeasuredDataDao.Properties.Timestamp.ge(start.time / 1000),
                        BabyMeasuredDataDao.Properties.Timestamp.lt(end.time / 1000))
                .orderAsc(BabyMeasuredDataDao.Properties.Timestamp).list()
        // The converter also receives userId when it builds the models.
        return BabyMeasuredDataConverter.toModels(userId, entities)
    }

    /**
     * Reads the paging times saved by saveSyncTimes. A stored 0 or a missing key becomes null.
     */
    fun getSyncTimes(userId: Long): Pair<Long?, Long?> {
        val lastSyncTime = SpStore.getInstance().getLong("key_sp_last_syn_time_$userId", 0L, true)
        val previousTime = SpStore.getInstance().getLong("key_sp_previous_time_$userId", 0L, true)
        // Retrofit leaves null values out of the request, so a first sync sends neither time.
        return Pair(if (lastSyncTime == 0L) null else lastSyncTime, if (previousTime == 0L) null else previousTime)
    }

    /** The measurements the scale uploaded that the server could not assign to a user. */
    fun fetchUnknownMeasureData(): Observable<UnKnownResult> {
        // Passes the request through RxUtils.ioToMain.
        return RxUtils.ioToMain(service.fetchUnknownMeasureData())
    }

    fun getInvalidDataObservable(): Observable<InvalidDataResult> {
        return RxUtils.ioToMain(service.getInvalidData())
    }

    /**
     * Returns all of the user's records, newest first.
     */
    fun getMeasuredDataByUser(userId: Long): List<MeasuredData> {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId)).orderDesc(MeasuredDataDao.Properties.TimeStamp).list() ?: emptyList()
    }

    /** The user's stored baby records (BABY_MEASURED_DATA rows), oldest first. */
    fun babyRecords(userId: Long): List<measure.BabyMeasuredData> =
        babyMeasuredDataDao.queryBuilder().where(BabyMeasuredDataDao.Properties.UserId.eq(userId))
            .orderAsc(BabyMeasuredDataDao.Properties.Timestamp).list() ?: emptyList()

    /**
     * Maps each internal model the user has measured with to a scale name.
     */
    fun getLatestInternalModelMap(userId: Long): Map<String, String> {
        val map = HashMap<String, String>()
        // The raw condition text also carries group by and order by, so the query returns one row
        // per INTERNAL_MODEL. userId is written straight into that text.
        val list = measuredDataDao.queryBuilder()
                .where(WhereCondition.StringCondition("USER_ID=$userId group by  (INTERNAL_MODEL)order by (TIME_STAMP)DESC"))
                .build().list() ?: return emptyMap()
        // Internal models are distinct after the grouping, so no map entry is overwritten.
        for (data in list) {
            map[data.internalModel] = data.scaleName
        }
        return map
    }

    /**
     * Returns records whose fitbit-upload flag is 0, newest first.
     */
    fun getNotUploadedFitbit(userId: Long): List<MeasuredData> {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Is_upload_fitbit.eq(0)).orderDesc(MeasuredDataDao.Properties.TimeStamp).list() ?: emptyList()
    }

    /**
     * Returns up to the two newest records of the user.
     */
    fun getRecentTwoRecords(userId: Long): List<MeasuredData> {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(2).build().list() ?: getLatestRecords(userId)
    }

    /**
     * True when the user has at least one record. The check loads all of the user's rows.
     */
    fun hasData(userId: Long): Boolean {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId)).build().list().isNotEmpty()
    }

    /**
     * Returns weight, both resistances and timestamp for the user's records from the last days
     * days that fall in the same half of the day as currentTime, newest first. Only rows with body
     * fat in (0, 75] and water above 0 qualify.
     */
    fun getRecentDayMeasurements(userId: Long, currentTime: Date, days: Int): List<MeasuredData> {
        // currentTime is shifted by timeOffset hours to pick morning or afternoon, the same shift
        // the SQL below applies to stored timestamps. For example, at UTC+8, 05:00 UTC becomes
        // 13:00, which counts as afternoon.
        val timeOffset = LocaleUtils.timeZoneOffsetHours()
        // Half-day test: if the shifted milliseconds modulo one day exceed 12 hours, it is
        // afternoon. Exactly 12:00 therefore counts as morning.
        val period: String = if ((currentTime.time + (timeOffset * 60 * 60 * 1000).toLong()) % (24 * 60 * 60 * 1000) > 12 * 60 * 60 * 1000) {
            "afternoon"
        } else {
            "morning"
        }
        // now is written into the SQL as a literal.
        val now = LocaleUtils.getCurrentDate().time
        val sql = StringBuilder().apply {
            append(" select ")
            append(MeasuredDataDao.Properties.Weight.columnName)
            append(",")
            append(MeasuredDataDao.Properties.Resistance.columnName)
            append(",")
            append(MeasuredDataDao.Properties.Resistance500.columnName)
            append(",")
            append(MeasuredDataDao.Properties.TimeStamp.columnName)
            append(" from ")
            append("MEASURED_DATA")
            append(" where ")
            append(MeasuredDataDao.Properties.UserId.columnName)
            append(" = ")
            append(userId)
            append(" and ")
            append(MeasuredDataDao.Properties.Bodyfat.columnName)
            append(" > 0")
            append(" and ")
            append(MeasuredDataDao.Properties.Bodyfat.columnName)
            append(" <= 75")
            append(" and ")
            append(MeasuredDataDao.Properties.Water.columnName)
            append(" > 0")
            // The same modulo test, done in SQL, keeps only stored records from the chosen half of
            // the day.
            if (period == "morning") {
                append(" and (")
                append(MeasuredDataDao.Properties.TimeStamp.columnName)
                append("+(")
                append(timeOffset)
                append(" * 1000 * 60 * 60))")
                append("%(1000*60*60*24) <= (1000*60*60*12)")
            } else if (period == "afternoon") {
                append(" and (")
                append(MeasuredDataDao.Properties.TimeStamp.columnName)
                append("+(")
                append(timeOffset)
                append(" * 1000 * 60 * 60))")
                append("%(1000*60*60*24) > (1000*60*60*12)")
            }
            // Cutoff: the shifted timestamp must be greater than now minus days × 24 hours. For
            // example, days = 7 keeps values above now − 604,800,000.
            append(" and (").append(MeasuredDataDao.Properties.TimeStamp.columnName).append("+(").append(timeOffset).append(" * 1000 * 60 * 60))")
                    .append(" > (").append(now).append(" - ").append(60 * 60 * 1000).append(" * 24 * ").append(days).append(")")
                    .append(" order by  ").append(MeasuredDataDao.Properties.TimeStamp.columnName).append(" desc ")
        }.toString()
        // Columns are read by position, matching the select order: weight, resistance,
        // resistance500, timestamp.
        val cursor = DatabaseManager.daoSession.database.rawQuery(sql, null)
        val list = mutableListOf<MeasuredData>()
        while (cursor.moveToNext()) {
            val model = MeasuredData().apply {
                weight = cursor.getFloat(0)
                resistance = cursor.getInt(1)
                resistance500 = cursor.getInt(2)
                timeStamp = cursor.getLong(3)
            }
            list.add(model)
        }
        cursor.close()
        return list
    }

    /**
     * Returns the newest record with a weight above zero.
     */
    fun getLatestWeightRecord(userId: Long): MeasuredData? {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0))
                .orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * Returns a list holding at most the newest record. getRecentTwoRecords falls back to this.
     */
    fun getLatestRecords(userId: Long): List<MeasuredData> {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().list() ?: emptyList()
    }

    /**
     * Returns the user's latest record up to 23:59:59 on the day before date. As a side effect, it
     * stores that record's server id in SpStore.
     */
    fun getPreviousDayLastRecord(userId: Long, date: Date): MeasuredData? {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        // With a lenient Calendar, day 1 minus one becomes the last day of the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val endTime = calendar.time
        // The descending order means this returns the latest record up to the end of the previous
        // day. Its serverId is saved as key_oldest_data_id.
        val data = measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.le(endTime.time), MeasuredDataDao.Properties.TimeStamp.gt(0))
                .orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique() ?: return null
        // commit writes synchronously. A missing server id is saved as 0.
        SpStore.getInstance().edit().apply {
            putLong("key_oldest_data_id", data.serverId ?: 0L)
            commit()
        }
        return if (data.timeStamp == 0L) null else data
    }

    /**
     * Returns the newest record with both weight and body fat above zero.
     */
    fun getLatestValidRecord(userId: Long): MeasuredData? {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0), MeasuredDataDao.Properties.Bodyfat.gt(0))
                .orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * Pulls one page of server records for the user, starting from the saved paging times.
     */
    fun synchronizeMeasuredData(userId: Long): Observable<MeasuredDataListResult> {
        val (lastSyncTime, previousTime) = getSyncTimes(userId)
        // subscribeOn puts the request on the io scheduler and there is no observeOn, so
        // SynDataAction and the subscriber run on an io thread. The local tables and sync times
        // are updated before the subscriber sees the result.
        return service.synMeasuredData(userId, previousTime, lastSyncTime).subscribeOn(Schedulers.io())
                .doOnNext(SynDataAction(userId))
    }

    /**
     * Saves the paging times from a response. On the last page previousTime is lowered by one, so
     * 1000 is stored as 999.
     */
    fun saveSyncTimes(userId: Long, lastSyncTime: Long, previousTime: Long, isLastPage: Boolean) {
        var previous = previousTime
        if (isLastPage) {
            previous -= 1
        }
        SpStore.getInstance().edit().apply {
            putLong("key_sp_last_syn_time_$userId", lastSyncTime)
            // A value of 0 or below is not written, so the previously stored time stays.
            if (previous > 0) {
                putLong("key_sp_previous_time_$userId", previous)
            }
            // apply writes asynchronously, unlike the commit in getPreviousDayLastRecord.
            apply()
        }
    }

    /**
     * Assigns an owner to every row whose userId is a key of userIdMap.
     */
    fun updateUserIds(userIdMap: Map<Long, Long>): List<MeasuredData> {
        val dataList = measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.`in`(userIdMap.keys)).list()
        for (data in dataList) {
            // userId stays as it is. Only userIdOwner takes the mapped id, and onlineType becomes
            // 1.
            data.userIdOwner = userIdMap[data.userId]
            data.onlineType = 1
        }
        // All changed rows are written in one transaction and returned to the caller.
        measuredDataDao.insertOrReplaceInTx(dataList)
        return dataList
    }

    /** Moves the records of the tourist users onto their registered ids (see updateUserIds). */
    fun migrateUserIds(userIdMap: Map<Long, Long>): List<MeasuredData> = updateUserIds(userIdMap)

    /**
     * Inserts the row, or replaces the one with the same primary key.
     */
    fun saveMeasuredData(data: MeasuredData) {
        measuredDataDao.insertOrReplace(data)
    }

    /**
     * This writes only to the local table and then calls MeasuredDataManager.onUploaded. A
     * failure is only logged, and onUploaded is then not called.
     */
    fun uploadMeasuredData(context: Context, userId: Long, mdList: List<MeasuredDataModel>) {
        // The conversion and the write run inside the Observable, so they happen only when
        // RxUtils.ioToMain subscribes it.
        val observable = Observable.create<Long> { emitter ->
            val entities = ArrayList<MeasuredData>(mdList.size)
            for (model in mdList) {
                entities.add(converter.toEntity(model))
            }
            // All models are written in one transaction. A failure there reaches onError below.
            measuredDataDao.insertOrReplaceInTx(entities)
            emitter.onNext(userId)
            emitter.onComplete()
        }
        RxUtils.ioToMain(observable).subscribe(object : BaseSubscriber<Long>() {
            override fun onNext(userId: Long) {
                MeasuredDataManager.onUploaded(context, userId)
            }

            override fun onError(error: Throwable?) {
                Logger.error("uploadMeasuredData:$error")
            }
        })
    }

    /**
     * Uploads the models to the synchronize endpoint and stores the server ids that the response
     * assigns.
     */
    fun synchronizeDataList(userId: Long, mdList: List<MeasuredDataModel>): Observable<MeasuredDataListResult> {
        val entities = ArrayList<Any>(mdList.size)
        for (model in mdList) {
            entities.add(converter.toMap(model))
        }
        // The models become maps and then one JSON array, with dates written as yyyy-MM-dd. It is
        // sent as the measurements form field.
        val json = GsonBuilder().setDateFormat("yyyy-MM-dd").create().toJson(entities)
        val (lastSyncTime, previousTime) = getSyncTimes(userId)
        val entityList = ArrayList<MeasuredData>(mdList.size)
        for (model in mdList) {
            entityList.add(converter.toEntity(model))
        }
        // Both subscribeOn and observeOn use io, so the database work in the doOnNext steps runs
        // on an io thread.
        val observable = service.synchronize(json, userId, previousTime, lastSyncTime).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        // After this step SynDataAction handles the same result, saving the sync times and
        // inserting the records the server sends back.
        return observable.doOnNext { result ->
            val items = result.items
            var index = 0
            // Server ids are copied by position: items[i] belongs to mdList[i]. If items is
            // shorter than mdList, the indexing throws and the Observable ends with an error.
            for (entity in entityList) {
                entity.serverId = items[index].serverId
                index++
            }
            // The first entity decides for all of them. A non-zero local id means the rows already
            // exist: they are updated if that first server id is non-zero and left alone
            // otherwise. A zero id means all rows are inserted. An empty mdList makes this index
            // throw.
            if (entityList[0].id != 0L) {
                if (entityList[0].serverId != 0L) {
                    Logger.debug("hdr", "更新数据的serverId", entityList.map { "${it.id} ${it.serverId} ${it.weight}" })
                    measuredDataDao.updateInTx(entityList)
                } else {
                    Logger.debug("hdr", "serverId 等于 0 不更新", entityList.map { "${it.id} ${it.serverId} ${it.weight}" })
                }
            } else {
                Logger.debug("hdr", "插入数据", entityList.map { "${it.id} ${it.serverId} ${it.weight}" })
                measuredDataDao.insertInTx(entityList)
            }
        }.doOnNext(SynDataAction(userId))
    }

    /**
     * Wraps one model in a list for uploadMeasuredData, using the model's userId.
     */
    fun uploadSingleMeasurement(context: Context, md: MeasuredDataModel) {
        uploadMeasuredData(context, md.userId, listOf(md))
    }

    /**
     * For a fixed set of user ids, rewrites the method of rows with a given internal model. For
     * one id the changed rows belong to a different user id, and for one id two users are changed.
     * Any other id changes nothing.
     */
    fun fixMeasureMethodsFor(userId: Long) {
        when (userId) {
            954254223303021629L -> setMeasureMethod(userId, "0250", 2)
            525550428981559587L -> setMeasureMethod(1000104263988581715L, "00FA", 4)
            964415831400551538L -> setMeasureMethod(userId, "00FA", 3)
            974367220008522949L -> {
                setMeasureMethod(userId, "00FA", 2)
                setMeasureMethod(974385116130612367L, "00FA", 2)
            }
            987562680714040646L -> setMeasureMethod(userId, "01AB", 5)
            992034656178443459L -> setMeasureMethod(userId, "00FA", 5)
        }
    }

    /**
     * Updates each matching row on its own, outside a transaction.
     */
    private fun setMeasureMethod(userId: Long, model: String, method: Int) {
        val list = measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.InternalModel.eq(model)).build().list()
        for (data in list) {
            data.method = method
            measuredDataDao.update(data)
        }
    }

    /**
     * Sends ids to the server and passes the answer through BaseApi.wrapResult. Nothing local is
     * changed.
     */
    fun deleteInvalidData(ids: String): Observable<Int> {
        val observable = service.deleteInvalidData(ids)
        return wrapResult(observable)
    }

    /**
     * Asks the server to assign the listed records to newUserId. The local tables are not touched.
     */
    fun assignInvalidData(ids: String, newUserId: Long): Observable<Int> {
        val observable = service.assignInvalidData(ids, newUserId)
        return wrapResult(observable)
    }

    /**
     * 查询指定时间范围内体重
     */
    fun getMeasuredDataBetween(startTime: Long, endTime: Long): List<MeasuredData> =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.TimeStamp.between(startTime, endTime))
            .list()

    /**
     * 查询同步到服务器离线体重类型
     */
    fun getUnsyncedByUser(userId: Long): List<MeasuredData> =
        measuredDataDao.queryBuilder()
            .where(
                MeasuredDataDao.Properties.ServerId.eq(0),
                MeasuredDataDao.Properties.OnlineType.eq(1),
                MeasuredDataDao.Properties.UserId.eq(userId)
            )
            .build()
            .list()

    /**
     * Returns the newest record whose scale name is not MANUALINPUT. In SQL a NULL scale name also
     * fails this test, so such rows are skipped.
     */
    fun getLatestNonManual(userId: Long): MeasuredData? {
        return measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.ScaleName.notEq("MANUALINPUT"))
                .orderDesc(MeasuredDataDao.Properties.TimeStamp)
                .limit(1).unique()
    }

    /**
     * 最新的一条测量记录
     */
    fun getLatestCompleteRecord(userId: Long): MeasuredData? {
        // Requires body fat, water and both resistance true values above zero.
        return measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.UserId.eq(userId),
                        MeasuredDataDao.Properties.Bodyfat.gt(0),
                        MeasuredDataDao.Properties.Water.gt(0),
                        MeasuredDataDao.Properties.ResistanceTrueValue.gt(0),
                        MeasuredDataDao.Properties.Resistance500TrueValue.gt(0))
                .orderDesc(MeasuredDataDao.Properties.TimeStamp)
                .limit(1).unique()
    }

    /**
     * Like getLatestNonManual, but also requires body fat above zero.
     */
    fun getLatestNonManualWithBodyfat(userId: Long): MeasuredData? {
        return measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.gt(0),
                        MeasuredDataDao.Properties.ScaleName.notEq("MANUALINPUT"))
                .orderDesc(MeasuredDataDao.Properties.TimeStamp)
                .limit(1).unique()
    }

    /**
     * 获取未上传到服务器的数据
     * */
    fun getOfflineData(): List<MeasuredDataModel> {
        // offlineDataQuery is built anew here, and the result covers all users.
        val list = offlineDataQuery.list()
        val models = ArrayList<MeasuredDataModel>(list.size)
        for (entity in list) {
            // The !! throws a NullPointerException if the converter returns null for a row.
            models.add(converter.toModel(entity)!!)
        }
        return models
    }

    /**
     * Sends the server ids of list to deleteHistories and, once the server answers success,
     * removes the matching local rows.
     */
    fun uploadMeasuredDataList(list: List<MeasuredDataModel>): Observable<Int> {
        val serverIds = ArrayList<Long>(list.size)
        for (model in list) {
            // Only models that have a server id are sent for server deletion. All given local rows
            // are deleted once the server answers success, including ones that never had a server id.
            if (model.serverId != 0L) {
                serverIds.add(model.serverId)
            }
        }
        // For server ids 12, 0 and 34 this gives "12,34". With none it is an empty string.
        val joinToString: String = serverIds.joinToString(",")
        val observable = service.deleteHistories(joinToString).doOnNext {
            // A failed answer leaves the local rows as they are.
            if (!it.isSuccess) return@doOnNext
            val localIds = ArrayList<Long>(list.size)
            for (model in list) {
                localIds.add(model.localId)
            }
            // executeDeleteWithoutDetachingEntities deletes in SQL without removing the entities
            // from greenDAO's identity scope.
            measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.Id.`in`(localIds))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
        }
        // The local deletion runs in doOnNext, before the caller of wrapResult receives the value.
        return wrapResult(observable)
    }

    /**
     * 删除本地离线数据
     * */
    fun deleteByLocalIds(list: List<MeasuredDataModel>){
        // Deletes the local rows of the given models by local id, with no server call.
        val index = ArrayList<Long>(list.size)
        for (model in list) {
            index.add(model.localId)
        }
        measuredDataDao.queryBuilder()
            .where(
                MeasuredDataDao.Properties.Id.`in`(index),
            ).buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 获取最新的部位数据
     * @param userId 用户id
     */
    fun getLatestByCategory(
        userId: String, multiFlag: Boolean
    ): MeasuredDataModel? {
        // Finds the user's newest record with left-arm body fat above zero.
        var entity = measuredDataDao.queryBuilder().where(
            MeasuredDataDao.Properties.UserId.eq(userId),
            MeasuredDataDao.Properties.BodyfatLeftArm.gt(0),
        ).apply {
            // A second where call adds its condition with AND. multiFlag selects categories 1 and
            // 3; otherwise categories 0 and 2 are used.
            if (multiFlag) {
                where(MeasuredDataDao.Properties.Category.`in`(1, 3))
            } else {
                where(MeasuredDataDao.Properties.Category.`in`(0, 2))
            }
        }.orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()

        // Returns null when no record matches.
        return entity?.let { converter.toModel(it) }
    }

    /**
     * Applies a sync response to the local tables. Both synchronizeMeasuredData and
     * synchronizeDataList use it.
     */
    private class SynDataAction(private val userId: Long) : Consumer<MeasuredDataListResult> {

        override fun accept(measuredDataListResult: MeasuredDataListResult) {
            // Any status other than 20000 leaves SpStore and the tables unchanged.
            if (measuredDataListResult.statusCode != 20000) return
            measuredDataListResult.let {
                // A previousFlag of 0 marks the last page. The sync times are written before the
                // records are inserted.
                MeasuredDataRepository.saveSyncTimes(userId, it.lastAt, it.previousAt, it.previousFlag == 0)
            }
            // normalizeAndInsert fills this with the current user's newly stored records.
            val emptyDatas: ArrayList<MeasuredData> = ArrayList()
            measuredDataListResult.measurements.forEach {
                MeasuredDataRepository.normalizeAndInsert(it, emptyDatas)
            }
            // lastAry goes through the same normalization and duplicate check as measurements.
            measuredDataListResult.lastAry.forEach {
                MeasuredDataRepository.normalizeAndInsert(it, emptyDatas)
            }
            // Only a non-empty list sends the action_pull_data local broadcast, with the list as a
            // serializable extra under the key list.
            if (emptyDatas.size > 0) {
                Logger.info("HYR", "同步下发数据")
                val broadcastIntent = Intent("action_pull_data")
                val bundle = Bundle()
                bundle.putSerializable("list", emptyDatas)
                broadcastIntent.putExtras(bundle)
                LocalBroadcastManager.getInstance(BaseApplication.appContext)
                        .sendBroadcast(broadcastIntent)
            }
            // Deletions by serverId run after the inserts. A record that is both delivered and
            // listed in deleteAry ends up deleted.
            if (!measuredDataListResult.deleteAry.isEmpty()) {
                // Deletes every local row whose server id is in deleteAry, for all users.
                MeasuredDataRepository.measuredDataDao.queryBuilder()
                        .where(
                                MeasuredDataDao.Properties.ServerId.`in`(
                                        measuredDataListResult.deleteAry
                                )
                        ).buildDelete()
                        .executeDeleteWithoutDetachingEntities()
            }
        }
    }

    /**
     * Retrofit endpoints, resolved against retrofit's base URL.
     */
    interface MeasuredDataApi {

        @GET("measurement_temps/list_measurement_temps.json")
        fun fetchUnknownMeasureData(): Observable<UnKnownResult>

        @GET("measurements/get_invalid_data.json")
        fun getInvalidData(): Observable<InvalidDataResult>

        /**
         * A form-encoded POST, so both values go as form fields.
         */
        @FormUrlEncoded
        @POST("measurements/assign_invalid_data.json")
        fun assignInvalidData(@Field("ids") ids: String, @Field("assign_user_id") assignUserId: Long): Observable<ApiResult>

        /**
         * Posts the JSON from synchronizeDataList together with the paging times. Null times are
         * not sent.
         */
        @FormUrlEncoded
        @POST(SYNCHRONIZE_PATH)
        fun synchronize(@Field("measurements") measurements: String, @Field("user_id") userId: Long, @Field("previous_created_at") previousCreatedAt: Long?, @Field("last_at") lastAt: Long?): Observable<MeasuredDataListResult>

        /**
         * Uses the same paging parameters as synchronize, but sends them as query parameters.
         */
        @GET("measurements/list.json")
        fun synMeasuredData(@RetrofitQuery("user_id") userId: Long, @RetrofitQuery("previous_created_at") previousCreatedAt: Long?, @RetrofitQuery("last_at") lastAt: Long?): Observable<MeasuredDataListResult>

        /**
         * Called by uploadMeasuredDataList with a comma-joined list of ids.
         */
        @FormUrlEncoded
        @POST("measurements/delete_histories.json")
        fun deleteHistories(@Field("ids") ids: String): Observable<ApiResult>

        @FormUrlEncoded
        @POST("measurements/delete_invalid_data.json")
        fun deleteInvalidData(@Field("ids") ids: String): Observable<ApiResult>
    }
}
