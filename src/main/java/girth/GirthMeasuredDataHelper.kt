/*
 * Keeps a user's girth records, girth goals and custom girth name in step with the server through
 * GirthRepository's observable calls. Each entry point returns at once unless userRepository
 * reports an account user, then subscribes one private observer that writes the reply back to
 * local storage or SharedPreferences and logs the outcome. The two sync methods upload first and
 * download only when nothing was queued for upload. Downloads of records, and of goals that
 * arrive, end with a local broadcast so screens can reload.
 */
package girth

import repository.UserRepository
import android.content.Context
import android.content.Intent
import broadcast.LocalBroadcaster
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.girth.model.OnDownloadGirthGoalModel
import com.tormenix.app.girth.model.OnDownloadGirthModel
import com.tormenix.app.girth.model.OnUploadGirthGoalModel
import com.tormenix.app.girth.model.OnUploadGirthResultModel
import girth.GirthGoal
import girth.GirthRecord
import logging.Logger
import girthmapper.GirthMapper
import json.GsonHelper
import repository.GirthRepository
import prefs.SpStore
import session.UserSession

/**
 * 多维度指标测量数据
 */
object GirthMeasuredDataHelper {
    /**
     * Created on first use; it serves only as the account-user gate at the top of every public
     * method.
     */
    private val userRepository by lazy {
        UserRepository()
    }

    /** Same as uploadCustomGirth. */
    fun updateGirth(userId: Long) = uploadCustomGirth(userId)

    /**
     * 上传自定义围度信息
     */
    fun uploadCustomGirth(userId: Long) {
        // The flag key is the key text followed by the user id, so user 42 reads
        // "sp_custom_girth_has_upload42" and each user uploads once.
        if (!userRepository.hasAccountUser()) return
        val hasUpload =
            SpStore.getPrefs().getBoolean("sp_custom_girth_has_upload" + userId, false)
        // The flag is set only in CreateCustomGirthObserver.onNext, so a failed upload leaves it
        // false and the next call tries again.
        if (hasUpload) return
        val girthName = SpStore.getPrefs().getString("sp_custom_girth_name" + userId, "")
        GirthRepository.uploadCustomGirth(girthName, userId)
            .subscribe(CreateCustomGirthObserver(userId))
    }

    /**
     * 从服务端拉取围度信息
     */
    fun downloadGirthRecords(userId: Long, context: Context) {
        if (!userRepository.hasAccountUser()) return
        GirthRepository.downloadGirthAsync(userId)
            .subscribe(DownloadGirthObserver(userId, context))
    }

    /**
     * 上传围度目标
     */
    fun uploadGirthGoals(): Boolean {
        if (!userRepository.hasAccountUser()) return false
        // The user id comes from the session's serverId, not from a parameter as in the other
        // methods.
        val userInfo = UserSession.getCurrentUser() ?: return false
        val userId = userInfo.serverId
        val goals = GirthRepository.getUnfinishedGirthGoals(userId)
        if (goals.isEmpty()) {
            return false
        }

        // Every unfinished goal is copied into an upload model, converting each field to the
        // model's type, and the whole list goes as one JSON request.
        val tempList = arrayListOf<OnUploadGirthGoalModel>()
        for (goal in goals) {
            val model = OnUploadGirthGoalModel()
            model.user_id = goal.userId.toLong()
            model.girth_type = goal.girthType
            model.finish_goal_at = goal.finishGoalAt.toLong()
            model.finish_value = goal.finishValue.toFloat()
            model.finish_unit = goal.finishUnit.toInt()
            tempList.add(model)
        }
        GirthRepository.finishGirthGoalAsync(GsonHelper.toJson(tempList))
            .subscribe(UploadGirthGoalObserver(goals))
        // True means a request was started, not that it succeeded; syncGirthGoals uses this to
        // skip the download.
        return true
    }

    /**
     * 下载围度目标
     */
    fun downloadGirthGoals(userId: Long, context: Context) {
        if (!userRepository.hasAccountUser()) return
        GirthRepository.downloadGirthGoalAsync(userId)
            .subscribe(DownloadGirthGoalObserver(context))
    }

    /**
     * 同步围度目标
     */
    fun syncGirthGoals(userId: Long, context: Context) {
        // The download runs only when there is no account user, no session user or no unfinished
        // goal.
        val hasUpload = uploadGirthGoals()
        if (hasUpload) return
        downloadGirthGoals(userId, context)
    }

    /**
     * 同步围度数据
     */
    fun syncGirthRecords(userId: Long, context: Context) {
        // The records download runs only when there is no account user or no record returned by
        // getGirthsByStatus.
        val hasUpload = uploadGirthRecords(userId)
        if (hasUpload) return
        downloadGirthRecords(userId, context)
    }

    /**
     * 上传围度数据
     */
    fun uploadGirthRecords(userId: Long): Boolean {
        if (!userRepository.hasAccountUser()) return false
        val records = GirthRepository.getGirthsByStatus(userId)
        if (records.isEmpty()) {
            return false
        }
        // map keeps the order of records, which UploadGirthResultObserver depends on when it pairs
        // ids by index.
        val uploadRecords = records.map { record ->
            GirthMapper.toOnUploadGirthModel(record)
        }
        GirthRepository.uploadGirths(uploadRecords)
            .subscribe(UploadGirthResultObserver(records))
        return true
    }

    private class DownloadGirthObserver(
        private val userId: Long,
        private val context: Context
    ) : BaseObserver<OnDownloadGirthModel?>() {
        override fun onNext(t: OnDownloadGirthModel?) {
            super.onNext(t)
            Logger.log(TAG, "拉取体围记录成功")
            if (t != null) {
                // Deletions are applied before inserts, and saveGirthIfAbsent is used for each
                // server record.
                for (deletedGirthId in t.deletedGirthIds) {
                    GirthRepository.deleteGirth(deletedGirthId)
                }
                for (girth in t.girths) {
                    val record = GirthMapper.toGirthRecord(girth)
                    GirthRepository.saveGirthIfAbsent(record)
                }
                // commit writes synchronously, storing the server's lastUpdatedAt under a key
                // built from the userId.
                SpStore.getPrefs().edit()
                    .putLong("girth_last_updated_at" + userId, t.lastUpdatedAt).commit()
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            Logger.log(TAG, "拉取体围记录失败-----" + e?.localizedMessage)
        }

        override fun onComplete() {
            super.onComplete()
            // Sent from onComplete rather than onNext, so it does not depend on whether the reply
            // was null.
            LocalBroadcaster.getInstance(context)
                .sendBroadcast(Intent("broadcast_girth_data_update"))
        }
    }

    private class CreateCustomGirthObserver(private val userId: Long) :
        BaseObserver<JsonObject?>() {
        override fun onNext(t: JsonObject?) {
            super.onNext(t)
            // Set only after a successful reply, which stops later calls to uploadCustomGirth.
            SpStore.getPrefs().edit()
                .putBoolean("sp_custom_girth_has_upload" + userId, true).commit()
            Logger.log(TAG, "创建自定义围度成功")
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            Logger.log(TAG, "创建自定义围度失败------" + e?.localizedMessage)
        }
    }

    private class UploadGirthResultObserver(
        private val records: List<GirthRecord>
    ) : BaseObserver<OnUploadGirthResultModel?>() {
        override fun onNext(t: OnUploadGirthResultModel?) {
            super.onNext(t)
            Logger.log(TAG, "上传体围记录成功")
            if (t != null) {
                val girthIds = t.girthIds
                if (girthIds != null) {
                    // The i-th returned id is given to the i-th record sent, so the server's list
                    // is taken to follow the upload order.
                    records.forEachIndexed { index, record ->
                        record.girthId = girthIds[index]
                        // 标识一下是否上传
                        record.statusType = 1
                        GirthRepository.saveGirth(record)
                    }
                }
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            Logger.log(TAG, "上传体围记录失败----" + e?.localizedMessage)
        }
    }

    private class UploadGirthGoalObserver(
        private val goals: List<GirthGoal>
    ) : BaseObserver<JsonObject?>() {
        override fun onNext(t: JsonObject?) {
            super.onNext(t)
            Logger.log(TAG, "上传围度已完成目标成功")
            // Every goal in the upload is marked with status 1 once the server accepts the batch.
            for (goal in this.goals) {
                goal.status = 1
                GirthRepository.saveGirthGoal(goal)
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            Logger.log(TAG, "上传围度已完成目标失败-------" + e?.localizedMessage)
        }
    }

    private class DownloadGirthGoalObserver(private val context: Context) :
        BaseObserver<OnDownloadGirthGoalModel?>() {
        override fun onNext(t: OnDownloadGirthGoalModel?) {
            super.onNext(t)
            Logger.log(TAG, "拉取围度目标记录成功")
            if (t != null) {
                for (bean in t.girthGoals) {
                    val serverGoal = bean
                    val localGoal = GirthRepository.getGirthGoal(serverGoal.userId, serverGoal.girthType)
                    // The server goal replaces the local one only if none exists or the local
                    // setupGoalAt is older: local 100 and server 200 saves; equal times keep the
                    // local goal.
                    if (localGoal == null || localGoal.setupGoalAt.toLong() < serverGoal.setupGoalAt) {
                        GirthRepository.saveGirthGoal(GirthMapper.toGirthGoal(serverGoal))
                    }
                }
                // Unlike the records download, this broadcast is sent only when the reply is not
                // null.
                LocalBroadcaster.getInstance(context)
                    .sendBroadcast(Intent("broadcast_girth_goal_data_update"))
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            Logger.log(TAG, "拉取围度目标记录失败------" + e?.localizedMessage)
        }
    }

    private const val TAG = "GirthMeasuredDataHelper"
}
