/*
 * Synchronises a user's measurement records in the background. startSync starts the service with
 * the user id in an intent. onStartCommand begins a sync only when that user is not already
 * syncing and the user repository reports a login. Each sync marks the user in syncingUsers, then
 * uploads held temporary data or, when there is none, fetches the user's records. The subscriber
 * repeats the sync while records remain, and sends local broadcasts carrying the user id for
 * progress, completion or error. The user's entry is cleared on error, or on completion unless a
 * follow-up chain took over.
 */
package com.torravel.foreign.service.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.util.LongSparseArray
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.common.log.LogUtil
import com.torravel.foreign.domain.measure.dao.MeasureRecord
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.manager.MeasureDataManager
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Des：同步测量数据的服务
 */
class SynMeasuredDataService : Service() {
    companion object {

        /**
         * Action strings for the local broadcasts; receivers read them through the getters below
         * to build their intent filters.
         */
        private val updateAction = "action_measured_data_update"
        private val updateAllAction = "action_measured_data_update_all"
        private val updateErrorAction = "action_measured_data_update_error"
        @JvmStatic
        fun getUpdateAction() = updateAction

        @JvmStatic
        fun getUpdateAllAction() = updateAllAction

        @JvmStatic
        fun getUpdateErrorAction() = updateErrorAction

        @JvmStatic
        fun startSync(context: Context, userId: Long): Boolean {
            val intent = Intent(context, SynMeasuredDataService::class.java)
            intent.putExtra("key_user_id", userId)
            var success: Boolean
            try {
                val componentName = context.startService(intent)
                success = componentName != null

            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
            return success
        }
    }

    //正在同步的用户
    val syncingUsers = LongSparseArray<Boolean>()

    override fun onBind(intent: Intent): IBinder = LocalBinder()

    inner class LocalBinder : Binder() {

    }

    /**
     * A missing user id reads as 0, the default, and is ignored; the return value is always the
     * base Service's result.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            //这个用户存在就不进行同步
            val userId = intent.getLongExtra("key_user_id", 0)
            if (userId != 0L) {
                // Both null and false mean no sync is running for this user, so either lets a new
                // sync start.
                val isSyncing = syncingUsers.get(userId)
                if ((isSyncing == null || isSyncing == false) && mUserRepository.isLogin()) {
                    syncMeasuredData(userId)
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    private val mUserRepository: UserRepositoryImpl by lazy {
        UserRepositoryImpl()
    }

    /**
     * The user is marked before subscribing, so a repeated start command for the same user is
     * skipped until the chain clears the entry.
     */
    private fun syncMeasuredData(userId: Long) {
        syncingUsers.put(userId, true)
        val tempMeasuredData = MeasureDataManager.getTempMeasuredData()

        (if (tempMeasuredData.isEmpty()) {
            // An empty temporary list means nothing to upload, so the user's records are fetched
            // instead.
            MeasureDataManager.fetchMeasuredData(userId)
        } else {
            MeasureDataManager.uploadMeasuredData(userId, tempMeasuredData)
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MeasuredDataSubscriber(userId))
    }

    /**
     * One instance per request chain; it carries the user id into broadcasts and decides whether
     * to chain another sync.
     */
    private inner class MeasuredDataSubscriber(private val userId: Long) : BaseSubscriber<MeasureRecord>() {

        // Set when this subscriber has handed the sync over to a new request chain.
        private var continued = false

        override fun onNext(t: MeasureRecord) {
            handleResult(t)
        }

        private fun sendBroadcast(action: String) {

            val intent = Intent(action)
                    .putExtra("key_user_id", userId)
            LocalBroadcastManager.getInstance(this@SynMeasuredDataService)
                    .sendBroadcast(intent)
        }

        /**
         * Example: syncStatus 1, or a pending count of 2, triggers another sync if logged in and
         * an update broadcast; otherwise, with status not 1 and pending 0, the update-all
         * broadcast is sent.
         */
        fun handleResult(t: MeasureRecord) {

            if (t.syncStatus == 1 || MeasureDataManager.getPendingSyncCount() > 0) {
                LogUtil.logWithTag("hdr", "数据没有同步完,继续同步")
                if (mUserRepository.isLogin()) {
                    // Set so that this chain's onCompleted leaves the syncingUsers entry in place
                    // for the new chain.
                    continued = true
                    syncMeasuredData(userId)
                }
                sendBroadcast(getUpdateAction())
            } else {
                LogUtil.logWithTag("hdr", "数据同步完成")
                sendBroadcast(getUpdateAllAction())
            }

        }

        override fun onCompleted() {
            super.onCompleted()
            if (!continued) {
                syncingUsers.remove(userId)
            }
        }

        /**
         * Clears the user's entry whatever continued holds, then broadcasts the error action.
         */
        override fun onError(e: Throwable?) {
            super.onError(e)
            syncingUsers.remove(userId)
            LogUtil.log(e.toString())
            sendBroadcast(getUpdateErrorAction())
        }
    }
}
