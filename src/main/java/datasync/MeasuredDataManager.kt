/*
 * Uploads a user's pending measured-data records through MeasuredDataRepository and reports
 * progress with local broadcasts. updateMeasuredData stores the context and calls synchronize only
 * for a nonzero user id with no sync flagged in syncStateMap and an existing account user.
 * synchronize flags the user and subscribes on the IO scheduler. Each result either starts another
 * round or broadcasts completion. The flag is cleared on error, or on completion of a round that
 * did not continue.
 */
package datasync

import android.content.Context
import android.content.Intent

import com.tormenix.app.base.BaseObserver

import result.MeasuredDataListResult

import app.account.UserManager

import repository.MeasuredDataRepository

import io.reactivex.schedulers.Schedulers

import logging.LogUtil

import broadcast.LocalBroadcaster

import syncstate.SyncStateMap

object MeasuredDataManager {

    private val ACTION_UPDATE = "action_measured_data_update"
    private val ACTION_UPDATE_ALL = "action_measured_data_update_all"
    private val ACTION_UPDATE_ERROR = "action_measured_data_update_error"

    /**
     * Per-user in-flight flag; a true entry makes updateMeasuredData return without starting
     * another request.
     */
    val syncStateMap = SyncStateMap<Boolean>()

    private val userManager: UserManager by lazy { UserManager() }

    lateinit var context: Context

    /** Same as updateMeasuredData: records were saved locally. */
    @JvmStatic
    fun onUploaded(context: Context, userId: Long) = updateMeasuredData(context, userId)

    @JvmStatic
    fun updateMeasuredData(context: Context, userId: Long) {
        // Stored before the guards because sendAction reads this field when broadcasting.
        this.context = context
        if (userId == 0L) return
        if (syncStateMap[userId] == true) return
        if (!userManager.hasAccountUser()) return
        synchronize(userId)
    }

    private fun synchronize(userId: Long) {
        // marks the user as syncing until the request completes or fails
        syncStateMap.put(userId, true)
        // A nonempty pending list is uploaded; otherwise synchronizeMeasuredData is called with
        // only the user id.
        val dataList = MeasuredDataRepository.getPendingDataList()
        (if (dataList.isNotEmpty()) {
            MeasuredDataRepository.synchronizeDataList(userId, dataList)
        } else MeasuredDataRepository.synchronizeMeasuredData(userId))
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<MeasuredDataListResult>() {
                // Set when onNext starts a follow-up round, so onComplete leaves the flag for that
                // round to clear.
                private var continued = false

                override fun onComplete() {
                    super.onComplete()
                    if (!continued) syncStateMap.remove(userId)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    syncStateMap.remove(userId)
                    LogUtil.e(e.toString())
                    sendAction(ACTION_UPDATE_ERROR)
                }


                override fun onNext(t: MeasuredDataListResult?) {
                    super.onNext(t)
                    // Another round runs when previousFlag is 1 or records are still pending;
                    // without an account user no round starts, but ACTION_UPDATE is still sent.
                    if (t?.previousFlag == 1 || MeasuredDataRepository.getPendingCount() > 0)  {
                        LogUtil.d("hdr", "数据没有同步完,继续同步")
                        if (userManager.hasAccountUser()) {
                            continued = true
                            synchronize(userId)
                        }
                        sendAction(ACTION_UPDATE)
                    } else{
                        LogUtil.d("hdr", "数据同步完成")
                        sendAction(ACTION_UPDATE_ALL)
                    }

                }

                private fun sendAction(action: String) {
                    val intent = Intent(action)
                        .putExtra("key_user_id", userId)
                    LocalBroadcaster.getInstance(this@MeasuredDataManager.context).sendBroadcast(intent)
                }
            })
    }
}
