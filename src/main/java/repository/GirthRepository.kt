/*
 * Keeps a user's girth measurements and girth goals in the local database and exchanges them with
 * the server. Local reads go through the two lazily created DAOs, leave out rows whose statusType
 * is -1, and convert each row into OnGirthModel with GirthMapper. Writes upsert by a natural key
 * and copy the stored row id into the incoming object. Each network call is a cold Observable: on
 * subscription it builds RequestParams, calls the shared ApiClient, parses the reply with
 * GsonHelper, emits one value and completes, and it is passed through applySchedulers from the
 * base class. Remapping user ids resets flags so that moved rows match the onlineType 0 queries
 * again.
 */
package repository

import com.google.gson.JsonObject
import com.tormenix.app.domain.measure.dao.GirthGoalDao
import com.tormenix.app.domain.measure.dao.GirthMeasuredDataDao
import com.tormenix.app.girth.model.GirthUploadModel
import com.tormenix.app.girth.model.OnDownloadGirthGoalModel
import com.tormenix.app.girth.model.OnDownloadGirthModel
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.girth.model.OnUploadGirthModel
import com.tormenix.app.girth.model.OnUploadGirthResultModel

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import app.base.activity.ApiResult

import json.GsonHelper

import girth.GirthGoal
import girth.GirthRecord

import prefs.SpStore

import girthmapper.GirthMapper

import network.ApiConfig
import network.ApiClient
import network.RequestParams

import db.DbManager

import store.UserStore

import io.reactivex.Observable

import schedulers.RxSchedulerBase

object GirthRepository : RxSchedulerBase() {

    /**
     * Each endpoint URL is built once, when the object is first initialised, so later changes to
     * ApiConfig.baseUrl do not reach these values.
     */
    private  val showBuyLinkUrl = ApiConfig.baseUrl + "buy_links/show_buy_link"
    private val deleteGirthUrl = ApiConfig.baseUrl + "girths/delete_girth.json"
    private val createGirthUrl = ApiConfig.baseUrl + "girths/create_girth.json"
    private val listGirthUrl = ApiConfig.baseUrl + "girths/list_girth.json"
    private val setupGirthGoalUrl = ApiConfig.baseUrl + "girth_goals/setup_girth_goal"
    private val finishGirthGoalUrl = ApiConfig.baseUrl + "girth_goals/finish_girth_goal"
    private val listGirthGoalUrl = ApiConfig.baseUrl + "girth_goals/list_girth_goal"
    private val createCustomGirthUrl  = ApiConfig.baseUrl + "girths/create_custom_girth"

    /**
     * Resolved on first use and then reused by every request below.
     */
    private  val apiService by lazy { ApiClient.getInstance() }

    /**
     * The DAO session is fetched only on first access, and both DAOs are then cached for the life
     * of this singleton.
     */
    private val girthMeasuredDataDao: GirthMeasuredDataDao by lazy { DbManager.getDaoSession().girthMeasuredDataDao }

    private val girthGoalDao: GirthGoalDao by lazy { DbManager.getDaoSession().girthGoalDao }

    /**
     * The GET runs only when the Observable is subscribed, and the buy_link string from the reply
     * is emitted before completion.
     */
    fun getBuyLink(buyType:Int)= Observable.create<String>{
        val params = RequestParams()
        params.put("buy_type", buyType)
        val jsonObject = apiService.get(showBuyLinkUrl, params)
        if (jsonObject.has("buy_link")) {
            val buyLink = jsonObject.get("buy_link").asString
            it.onNext(buyLink)
            it.onComplete()
        }
    }.applySchedulers()

    /**
     * Removes at most one local row with this girthId and does nothing when none matches. The
     * server is not contacted here, since deleteGirths does that.
     */
    fun deleteGirth(girthId: Long) {
        val updatedGirth = girthMeasuredDataDao.queryBuilder()
            .where(GirthMeasuredDataDao.Properties.GirthId.eq(girthId))
            .limit(1).unique()
        updatedGirth?.run {
            girthMeasuredDataDao.delete(this)
        }
    }

    /**
     * Works like deleteGirth, but finds the row by user and exact timestamp, which is the same key
     * saveGirth uses.
     */
    fun deleteGirthAt(userId: Long, time: Long) {
        val updatedGirth = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.TimeStamp.eq(time)
            )
            .limit(1).unique()
        updatedGirth?.run {
            girthMeasuredDataDao.delete(this)
        }
    }

    /**
     * Loads every row of every user into memory and filters there, so rows with statusType -1 are
     * kept too. getGirthsByStatus differs because it also requires statusType 0 and a single user.
     */
    fun getUnsyncedGirths(): List<GirthRecord> {
        return girthMeasuredDataDao.loadAll().filter { it.onlineType == 0 }
    }

    /**
     * Returns the newest row by timestamp that has a positive whr value and a statusType other
     * than -1, or null when the user has none.
     */
    fun getLatestWhrGirth(userId: Long): OnGirthModel? {
        val measureData = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.WhrValue.gt(0f),
                GirthMeasuredDataDao.Properties.StatusType.notEq(-1)
            )
            .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp)
            .limit(1).unique()
        return measureData?.run {
            GirthMapper.toOnGirthModel(this)
        }
    }
    /**
     * Returns the newest row of the user no matter which values it holds, or null when the user
     * has none.
     */
    fun getLatestGirth(userId: Long): OnGirthModel? {
        val measureData = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.StatusType.notEq(-1)
            )
            .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp)
            .limit(1).unique()
        return measureData?.run {
            GirthMapper.toOnGirthModel(this)
        }
    }

    /**
     * Returns the raw row without mapping it and without the statusType filter.
     */
    fun getGirthAt(userId: Long, time: Long): GirthRecord? {
        return girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.TimeStamp.eq(time)
            )
            .limit(1).unique()
    }

    /**
     * Returns all of the user's rows newest first. The 10 passed to ArrayList is only its starting
     * capacity, not a limit on the result.
     */
    fun getGirths(userId: Long): List<OnGirthModel> {
        val measureDataList = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.StatusType.notEq(-1)
            )
            .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp).list()
        val girthList = ArrayList<OnGirthModel>(10)
        measureDataList.forEach {
            girthList.add(GirthMapper.toOnGirthModel(it))
        }
        return girthList
    }

    /** Every stored girth row of every user, deleted ones (status -1) included. */
    val girths: List<GirthRecord>
        get() = girthMeasuredDataDao.loadAll()

    /**
     * Returns the same rows as getGirths, but oldest first.
     */
    fun getGirthsAsc(userId: Long): List<OnGirthModel> {
        val measureDataList = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.StatusType.notEq(-1)
            )
            .orderAsc(GirthMeasuredDataDao.Properties.TimeStamp).build().list()
        val girthList = ArrayList<OnGirthModel>(10)
        measureDataList.forEach {
            girthList.add(GirthMapper.toOnGirthModel(it))
        }
        return girthList
    }

    /**
     * type uses the same codes as getGirthsWithValue, but only 3 (waist) and 5 (hip) are handled,
     * and any other type returns an empty list without a query. Rows must be strictly older than
     * time and come newest first. Example: type 3 with time 1000 returns rows that have waist > 0
     * and timestamps below 1000.
     */
    fun getGirthsBefore(userId: Long, type: Int, time: Long): List<OnGirthModel> {
        val materials = when (type) {
            3 -> GirthMeasuredDataDao.Properties.WaistValue.gt(0)
            5 -> GirthMeasuredDataDao.Properties.HipValue.gt(0)
            else -> null
        }
        if (materials != null) {
            val measureDataList = girthMeasuredDataDao.queryBuilder()
                .where(
                    GirthMeasuredDataDao.Properties.UserId.eq(userId),
                    GirthMeasuredDataDao.Properties.TimeStamp.lt(time),
                    GirthMeasuredDataDao.Properties.StatusType.notEq(-1),
                    materials
                )
                .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp).build().list().orEmpty()
            val girthList = ArrayList<OnGirthModel>(10)
            measureDataList.forEach {
                girthList.add(GirthMapper.toOnGirthModel(it))
            }
            return girthList
        }
        return emptyList()
    }

    /**
     * Timestamps here are in seconds. For a date of 15 March the window runs from 1 March 00:00:01
     * to 1 April 00:00:01, with the start inclusive and the end exclusive. The milliseconds are left as they are,
     * but dividing by 1000 drops them.
     */
    fun getGirthsOfMonth(userId: Long, month: Date): List<OnGirthModel> {
        // Calendar.getInstance uses the default time zone, so the month window follows the
        // device's local time.
        val cal = Calendar.getInstance()
        cal.time = month
        val mo = cal[Calendar.MONTH]
        // The day is set to 1 before the month is moved, so a date such as the 31st cannot roll
        // over into a later month when the month changes.
        cal[Calendar.DATE] = 1
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 1
        val start = (cal.time.time / 1000L)
        // For December mo is 11, so 12 is set here. The default lenient Calendar rolls that into
        // January of the next year, so the window stays one month long.
        cal[Calendar.MONTH] = mo + 1
        cal[Calendar.DATE] = 1
        val end = (cal.time.time / 1000L)
        val measureDataList = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.TimeStamp.ge(start),
                GirthMeasuredDataDao.Properties.TimeStamp.lt(end),
                GirthMeasuredDataDao.Properties.StatusType.notEq(-1)
            )
            .orderAsc(GirthMeasuredDataDao.Properties.TimeStamp).list()
        val allList = ArrayList<OnGirthModel>(10)
        measureDataList.forEach {
            allList.add(GirthMapper.toOnGirthModel(it))
        }
        // How rows are filtered depends on the stored user. With custom names, a row stays if any
        // standard value is non-zero (negatives count) or if a custom field equals the name at the
        // same index, so customNames must hold at least six entries. Without custom names, only
        // rows with a positive standard value stay, which drops custom-only rows. With no stored
        // user, every row in the window is returned.
        val settings = UserStore.getUserById(userId)
        var showList: ArrayList<OnGirthModel>
            // Users with custom girth names also keep records whose custom entries match those names
            if (settings != null && !settings.custom.isNullOrEmpty()) {
                showList = ArrayList<OnGirthModel>()
                for (girth in allList) {
                    if (girth.neckValue != 0F || girth.shoulderValue != 0F || girth.chestValue != 0F || girth.waistValue != 0F || girth.abdomenValue != 0F || girth.hipValue != 0F || girth.leftArmValue != 0F || girth.rightArmValue != 0F || girth.leftThighValue != 0F || girth.rightThighValue != 0F || girth.leftCalfValue != 0F || girth.rightCalfValue != 0F || girth.whrValue != 0F || girth.custom == settings.customNames[0] || girth.custom1 == settings.customNames[1] || girth.custom2 == settings.customNames[2] || girth.custom3 == settings.customNames[3] || girth.custom4 == settings.customNames[4] || girth.custom5 == settings.customNames[5]) {
                        showList.add(girth)
                    }
                }
            } else {
                if (settings != null) {
                    showList = ArrayList<OnGirthModel>()
                    for (girth in allList) {
                        if (girth.neckValue > 0 || girth.shoulderValue > 0 || girth.chestValue > 0 || girth.waistValue > 0 || girth.abdomenValue > 0 || girth.hipValue > 0 || girth.leftArmValue > 0 || girth.rightArmValue > 0 || girth.leftThighValue > 0 || girth.rightThighValue > 0 || girth.leftCalfValue > 0 || girth.rightCalfValue > 0 || girth.whrValue > 0) {
                            showList.add(girth)
                        }
                    }
                } else {
                    showList = allList
                }
            }
        return showList
    }

    /**
     * type picks one column, from 0 for neck to 12 for whr. Codes 6, 8 and 10 test ArmValue,
     * ThighValue and CalfValue, and 7, 9 and 11 test the matching right-side columns. Any type
     * outside 0 to 12 returns an empty list without a query.
     */
    fun getGirthsWithValue(userId: Long, type: Int): List<OnGirthModel> {
        val mat = when (type) {
            0 -> GirthMeasuredDataDao.Properties.NeckValue.gt(0)
            1 -> GirthMeasuredDataDao.Properties.ShoulderValue.gt(0)
            2 -> GirthMeasuredDataDao.Properties.ChestValue.gt(0)
            3 -> GirthMeasuredDataDao.Properties.WaistValue.gt(0)
            4 -> GirthMeasuredDataDao.Properties.AbdomenValue.gt(0)
            5 -> GirthMeasuredDataDao.Properties.HipValue.gt(0)
            6 -> GirthMeasuredDataDao.Properties.ArmValue.gt(0)
            7 -> GirthMeasuredDataDao.Properties.RightArmValue.gt(0)
            8 -> GirthMeasuredDataDao.Properties.ThighValue.gt(0)
            9 -> GirthMeasuredDataDao.Properties.RightThighValue.gt(0)
            10 -> GirthMeasuredDataDao.Properties.CalfValue.gt(0)
            11 -> GirthMeasuredDataDao.Properties.RightCalfValue.gt(0)
            12 -> GirthMeasuredDataDao.Properties.WhrValue.gt(0)
            else -> null
        }
        if (mat != null) {
            val measureDataList = girthMeasuredDataDao.queryBuilder()
                .where(
                    GirthMeasuredDataDao.Properties.UserId.eq(userId),
                    GirthMeasuredDataDao.Properties.StatusType.notEq(-1),
                    mat
                )
                .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp).build().list().orEmpty()
            val girthList = ArrayList<OnGirthModel>(10)
            measureDataList.forEach {
                girthList.add(GirthMapper.toOnGirthModel(it))
            }
            return girthList
        }
        return emptyList()
    }

    /**
     * Only the Custom and CustomValue columns are compared, so a name stored in custom1 to custom5
     * of a row is not found here. Results come newest first.
     */
    fun getCustomGirths(userId: Long, custom: String): List<OnGirthModel> {
        val measureDataList = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.Custom.eq(custom),
                GirthMeasuredDataDao.Properties.CustomValue.gt(0),
                GirthMeasuredDataDao.Properties.StatusType.notEq(-1)
            )
            .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp).build().list().orEmpty()
        val girthList = ArrayList<OnGirthModel>(10)
        measureDataList.forEach {
            girthList.add(GirthMapper.toOnGirthModel(it))
        }
        return girthList
    }
    /**
     * Upsert keyed on user id plus timestamp. When a row exists, its recordId is copied into the
     * passed object, which is therefore changed, so that update targets that row. Otherwise a new
     * row is inserted. The run block yields Unit, not null, so insert only runs when no row was
     * found.
     */
    fun saveGirth(girth: GirthRecord) {
        val measuredData = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(girth.userId),
                GirthMeasuredDataDao.Properties.TimeStamp.eq(girth.timeStamp)
            ).limit(1).unique()
        measuredData?.run {
            girth.recordId = this.recordId
            girthMeasuredDataDao.update(girth)
        } ?: girthMeasuredDataDao.insert(girth)
    }

    /**
     * Inserts only when no row has the same girthId. An existing row is left unchanged and is
     * never updated.
     */
    fun saveGirthIfAbsent(girth: GirthRecord) {
        val measuredData = girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.GirthId.eq(girth.girthId)
            )
            .limit(1).unique()
        if (measuredData == null) {
            girthMeasuredDataDao.insert(girth)
        }
    }

    /**
     * params is sent as a ready-made string under girth_goals, and the raw JsonObject reply is
     * emitted without parsing.
     */
    fun finishGirthGoalAsync(params: String)= Observable.create<JsonObject> {
        val reqParams = RequestParams()
        reqParams.put("girth_goals", params)
        val jb = apiService.post(finishGirthGoalUrl, reqParams)
        jb?.let { jsonObject ->
            it.onNext(jsonObject)
            it.onComplete()
        }
    }.applySchedulers()

    /**
     * Returns the user's goals that have finish_goal_at above 0 and status 0.
     */
    fun getUnfinishedGirthGoals(userId: Long): List<GirthGoal> {
        return girthGoalDao.queryBuilder()
            .where(
                GirthGoalDao.Properties.UserId.eq(userId),
                GirthGoalDao.Properties.Finish_goal_at.gt(0),
                GirthGoalDao.Properties.Status.eq(0)
            )
            .build().list() ?: emptyList()
    }

    /**
     * Upsert keyed on user id plus girth type, so a later call for the same user and type
     * overwrites the earlier goal instead of adding one. The stored id is copied into goal before
     * the update.
     */
    fun saveGirthGoal(goal: GirthGoal) {
        val goalDatas = girthGoalDao.queryBuilder()
            .where(
                GirthGoalDao.Properties.UserId.eq(goal.userId),
                GirthGoalDao.Properties.Girth_type.eq(goal.girthType)
            )
            .limit(1).unique()
        goalDatas?.run {
                goal.id = this.id
                girthGoalDao.update(goal)
        } ?: girthGoalDao.insert(goal)
    }

    /**
     * Returns the first goal for this user and type, or null.
     */
    fun getGirthGoal(userId: Long, girthType:String):GirthGoal?{
       return girthGoalDao.queryBuilder()
            .where(
                GirthGoalDao.Properties.UserId.eq(userId),
                GirthGoalDao.Properties.Girth_type.eq(girthType)
            )
            .limit(1).unique()
    }

    /**
     * params is already a string and is sent unchanged. The reply is parsed into GirthUploadModel.
     */
    fun uploadGirthGoalAsync(params: String)= Observable.create<GirthUploadModel> {
        val reqParams = RequestParams()
        reqParams.put("girth_goals", params)
        val jb = apiService.post(setupGirthGoalUrl, reqParams)
        jb?.let { jsonObject ->
            val json = GsonHelper.fromJson(jsonObject, GirthUploadModel::class.java)
            it.onNext(json)
            it.onComplete()
        }
    }.applySchedulers()

    /**
     * Example: with {5 to 9}, every goal of user 5 becomes a goal of user 9 with status 0, so it
     * matches getUnfinishedGirthGoals again if its finish_goal_at is positive. All goals are
     * written in one transaction, and the changed list is returned.
     */
    fun updateGirthGoalUsers(uidChanges: Map<Long, Long>): List<GirthGoal> {
        val goals = girthGoalDao.queryBuilder()
            .where(GirthGoalDao.Properties.UserId.`in`(uidChanges.keys))
            .list()
        goals.forEach {
            it.userId = uidChanges[it.userId]
            it.status = 0
        }
        girthGoalDao.insertOrReplaceInTx(goals)
        return goals
    }

    /**
     * Moves measurements to new user ids, clears statusType and onlineType, and writes everything
     * in one transaction.
     */
    fun updateGirthUsers(uidChanges: Map<Long, Long>): List<GirthRecord> {
        val uptGirths = girthMeasuredDataDao.queryBuilder()
            .where(GirthMeasuredDataDao.Properties.UserId.`in`(uidChanges.keys))
            .list()
        // Because onlineType becomes 0, the moved rows are returned again by getUnsyncedGirths and
        // by getGirthsByStatus.
        uptGirths.forEach{
            it.userId = uidChanges[it.userId]
            it.statusType = 0
            it.onlineType = 0
        }
        girthMeasuredDataDao.insertOrReplaceInTx(uptGirths)
        return uptGirths
    }


    /**
     * The whole list is serialised into one JSON string and sent as the girths form field. The
     * reply is parsed into OnUploadGirthResultModel.
     */
    fun uploadGirths(girths: List<OnUploadGirthModel>) = Observable.create<OnUploadGirthResultModel> {
        val reqParams = RequestParams()
        reqParams.put("girths", GsonHelper.toJson(girths))
        val jb = apiService.post(createGirthUrl, reqParams)
        jb?.let { jsonObject ->
            val ret = GsonHelper.fromJson(jsonObject, OnUploadGirthResultModel::class.java)
            it.onNext(ret)
            it.onComplete()
        }
    }.applySchedulers()

    /**
     * Sends the custom name together with the user id, and the raw reply is emitted without
     * parsing.
     */
    fun uploadCustomGirth(custom:String, userId: Long)=Observable.create<JsonObject> {
        val reqParams = RequestParams()
        reqParams.put("custom",custom)
        reqParams.put("user_id",userId)
        val jb = apiService.post(createCustomGirthUrl, reqParams)
        jb?.let { jsonObject ->
            it.onNext(jsonObject)
            it.onComplete()
        }
    }.applySchedulers()

    fun downloadGirthAsync(userId: Long): Observable<OnDownloadGirthModel> {
        // The sync marker is read when this method is called, not when the Observable is
        // subscribed. The key is the prefix plus the id, so user 42 reads girth_last_updated_at42,
        // and 0 is sent when nothing is stored. Nothing in this object writes that key.
        val lastUpdatedAt = SpStore.getInstance().getLong("girth_last_updated_at" + userId, 0L)
        return Observable.create<OnDownloadGirthModel> {
            val reqParams = RequestParams()
            reqParams.put("user_id", userId)
            reqParams.put("last_updated_at", lastUpdatedAt)

            val jb = apiService.get(listGirthUrl, reqParams)
            jb?.let { jsonObject ->
                val ret = GsonHelper.fromJson(jsonObject, OnDownloadGirthModel::class.java)
                it.onNext(ret)
                it.onComplete()
            }
        }.applySchedulers()
    }

    /**
     * Fetches the user's goals. Unlike downloadGirthAsync, no last_updated_at is sent.
     */
    fun downloadGirthGoalAsync(userId: Long) =
        Observable.create<OnDownloadGirthGoalModel> {

            val reqParams = RequestParams()
            reqParams.put("user_id", userId)

            val jb = apiService.get(listGirthGoalUrl, reqParams)
            jb?.let { jsonObject ->
                val ret = GsonHelper.fromJson(jsonObject, OnDownloadGirthGoalModel::class.java)
                it.onNext(ret)
                it.onComplete()
            }
        }.applySchedulers()

    /**
     * girthIds is sent exactly as given, and local rows are not removed here, since deleteGirth
     * and deleteGirthAt do that.
     */
    fun deleteGirths(girthIds: String) = Observable.create<ApiResult> {
        val reqParams = RequestParams()
        reqParams.put("girth_ids", girthIds)
        val jb = apiService.post(deleteGirthUrl, reqParams)
        jb?.let {jsonObject->
            val ret = GsonHelper.fromJson(jsonObject, ApiResult::class.java)
            it.onNext(ret)
            it.onComplete()
        }
    }.applySchedulers()

    /**
     * Returns the user's rows with statusType 0 and onlineType 0, which is the state
     * updateGirthUsers gives to moved rows.
     */
    fun getGirthsByStatus(userId: Long): List<GirthRecord> {
        return  girthMeasuredDataDao.queryBuilder()
            .where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.StatusType.eq(0),
                GirthMeasuredDataDao.Properties.OnlineType.eq(0)
            )
            .build().list() ?: emptyList()
    }
}
