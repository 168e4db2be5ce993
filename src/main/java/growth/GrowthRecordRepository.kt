/*
 * Keeps a local database of per-user baby measurement records in step with the server's growth
 * records. Each server call is a cold Observable built with Observable.create, run through
 * applySchedulers, and performs its request only when subscribed. syncGrowthRecords pulls changes
 * incrementally. It starts from a per-user timestamp kept in SpStore, applies the server's
 * deletions and then its records, and repeats until the server reports it is finished. It then
 * sends one local broadcast. All local queries filter by userId and order or match on Timestamp.
 */
package growth

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.domain.measure.dao.BabyMeasuredDataDao
import com.tormenix.app.measure.bean.DownloadEvreVikDataBean
import com.tormenix.app.measure.bean.UploadEvreVikDataBean
import mapper.BabyDataMapper
import db.DbManager
import measure.BabyMeasuredData
import json.GsonHelper
import repository.BabyMeasuredDataRepository
import app.account.UserManager
import network.ApiClient
import network.ApiConfig
import network.RequestParams
import app.base.activity.ApiResult
import io.reactivex.Observable
import schedulers.RxSchedulerBase
import prefs.SpStore

object GrowthRecordRepository : RxSchedulerBase() {
    private val apiService by lazy { ApiClient.getInstance() }
    /**
     * Public and lazy, so the DAO session is first fetched from DbManager only when a record is
     * read or written.
     */
    val babyMeasuredDataDao: BabyMeasuredDataDao by lazy { DbManager.getDaoSession().babyMeasuredDataDao }
    private val userManager by lazy { UserManager() }

    private val saveRecordUrl = ApiConfig.baseUrl + "growth_records/save_growth_record.json"
    private val listRecordUrl = ApiConfig.baseUrl + "growth_records/list_growth_record.json"
    private val deleteRecordUrl = ApiConfig.baseUrl + "growth_records/delete_growth_record.json"
    private val dumpRecordUrl = ApiConfig.baseUrl + "growth_records/dump_growth_record.json"

    fun deleteGrowthRecords(recordIds: String): Observable<ApiResult> {
        // Only a signed-in account user triggers a server request.
        val result = if (userManager.hasAccountUser()) {
            applySchedulers(Observable.create<ApiResult> { emitter ->
                val rp = RequestParams()
                rp.put("ids", recordIds)
                // The post runs inside the create block, so nothing is sent until something
                // subscribes.
                val jsonObject = apiService.post(deleteRecordUrl, rp)
                val result = GsonHelper.fromJson(jsonObject, ApiResult::class.java)
                if (emitter != null) {
                    emitter.onNext(result)
                    emitter.onComplete()
                }
            })
        } else {
            // Without an account nothing is sent to the server; a fixed result is emitted instead
            Observable.create<ApiResult> { emitter ->
                emitter.onNext(ApiResult(20000, ""))
                emitter.onComplete()
            }
        }
        return result
    }

    /**
     * Oldest record first; orEmpty turns a null result into an empty list.
     */
    fun listRecordsAsc(userId: Long): List<BabyMeasuredData> {
        return babyMeasuredDataDao.queryBuilder()
            .where(BabyMeasuredDataDao.Properties.UserId.eq(userId))
            .orderAsc(BabyMeasuredDataDao.Properties.Timestamp)
            .list()
            .orEmpty()
    }

    fun listRecordsDesc(userId: Long): List<BabyMeasuredData> {
        return babyMeasuredDataDao.queryBuilder()
            .where(BabyMeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(BabyMeasuredDataDao.Properties.Timestamp)
            .list()
            .orEmpty()
    }

    /**
     * Removes at most one record that matches both userId and timestamp; if none matches, nothing
     * happens.
     */
    fun deleteRecord(userId: Long, timestamp: Long) {
        val record = babyMeasuredDataDao.queryBuilder()
            .where(
                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                BabyMeasuredDataDao.Properties.Timestamp.eq(timestamp)
            )
            .limit(1)
            .unique()
        if (record != null) {
            babyMeasuredDataDao.delete(record)
        }
    }

    /**
     * Gives a list of at most one element, the newest record by Timestamp, or an empty list when
     * the user has none.
     */
    fun latestRecords(userId: Long): List<BabyMeasuredData> {
        val query = babyMeasuredDataDao.queryBuilder()
            .where(BabyMeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(BabyMeasuredDataDao.Properties.Timestamp)
        query.limit(1)
        return query.build().list().orEmpty()
    }

    fun fetchGrowthRecords(userId: Long): Observable<DownloadEvreVikDataBean> {
        // The key ends with the user id, so user 42 reads "user_has_get_baby_record_time42"; it
        // defaults to 0 when no sync has been stored. The value is read when this method is
        // called, not when the Observable is subscribed.
        val lastUpdateTime =
            SpStore.instance.getLong(
                "user_has_get_baby_record_time" + userId,
                0
            )
        val result = Observable.create<DownloadEvreVikDataBean> { emitter ->
            val rp = RequestParams()
            rp.putLong("user_id", userId)
            rp.putLong("last_updated_at", lastUpdateTime)
            val jsonObject = apiService.get(listRecordUrl, rp)
            val result = GsonHelper.fromJson(jsonObject, DownloadEvreVikDataBean::class.java)
            if (emitter != null) {
                emitter.onNext(result)
                emitter.onComplete()
            }
        }

        return applySchedulers(result)
    }

    /**
     * Does nothing without an account user; each recursive round starts a new subscription.
     */
    fun syncGrowthRecords(userId: Long, context: Context) {
        if (!userManager.hasAccountUser()) return
        fetchGrowthRecords(userId).subscribe(object : BaseSubscriber<DownloadEvreVikDataBean>() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: DownloadEvreVikDataBean?) {
                super.onNext(t)
                t?.let {
                    // commit writes synchronously, so the recursive call below reads this batch's
                    // lastUpdatedAt as its starting point.
                    SpStore.instance.edit()
                        .putLong(
                            "user_has_get_baby_record_time" + userId,
                            it.lastUpdatedAt
                        )
                        .commit()
                    // Server deletions are applied before this batch's records are saved.
                    for (serverId in it.deletedGrowthRecordIds) {
                        BabyMeasuredDataRepository.deleteByUserIdAndGrowthRecordId(userId, serverId)
                    }
                    it.growthRecords?.forEach { model ->
                        BabyMeasuredDataRepository.save(BabyDataMapper.toItem(model).apply {
                            // Records that came from the server are flagged as already synced and
                            // uploaded.
                            syncFlag = 1
                            uploadStatus = 1
                        })
                    }
                    // The update broadcast goes out only after the batch whose finishFlag is 1;
                    // any other value fetches again.
                    if (it.finishFlag == 1) {
                        val intent = Intent("broadcast_baby_measure_data_update")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    } else {
                        // More records are pending on the server; fetch the next batch
                        syncGrowthRecords(userId, context)
                    }
                }
            }
        })
    }

    /**
     * The whole list is serialized into a single "growth_records" JSON parameter; the reply is
     * parsed into the same bean type that fetchGrowthRecords uses.
     */
    fun uploadGrowthRecords(growthRecords: List<UploadEvreVikDataBean>): Observable<DownloadEvreVikDataBean> {
        val result = Observable.create<DownloadEvreVikDataBean> { emitter ->
            val rp = RequestParams()
            rp.put("growth_records", GsonHelper.toJson(growthRecords))
            val jsonObject = apiService.post(saveRecordUrl, rp)
            val result = GsonHelper.fromJson(jsonObject, DownloadEvreVikDataBean::class.java)
            if (emitter != null) {
                emitter.onNext(result)
                emitter.onComplete()
            }
        }
        return applySchedulers(result)
    }
}
