/*
 * Keeps the server's record of this device's FCM token in step with the signed-in account.
 * syncFcmToken registers a given token or fetches the current one from Firebase, and
 * deleteFcmToken fetches the token and asks the server to remove it. Both return early when no
 * account user is stored. Fetch results arrive asynchronously through Task listeners. Server calls
 * pass through applySchedulers from RxSchedulerBase to observers that log the outcome.
 */
package firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject

import com.tormenix.app.base.BaseObserver

import logging.LogUtil


import repository.UserRepository

import schedulers.RxSchedulerBase

import store.UserStore

/**
 * Firebase Cloud Messaging token：读取、删除及向服务端同步。
 */
object FcmTokenManager : RxSchedulerBase() {

    /**
     * Built lazily, so the repository is created only on the first delete or register call that
     * reaches it.
     */
    private val api: UserRepository by lazy {
        UserRepository()
    }

    private val userStore: UserStore by lazy { UserStore() }

    /** 获取当前 FCM token 并通知服务端删除。 */
    fun deleteFcmToken() {
        if (!userStore.hasAccountUser()) return
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            deleteFetchedToken(task)
        }
    }

    /**
     * 向服务端注册 FCM token；未传入有效 token 时先从 Firebase 获取。
     */
    /** Same as syncFcmToken(token). */
    fun uploadToken(token: String) = syncFcmToken(token)

    fun syncFcmToken(token: String? = null) {
        if (!userStore.hasAccountUser()) return
        // A blank value counts as missing: for example, " " triggers a fetch from Firebase instead
        // of being sent.
        if (!token.isNullOrBlank()) {
            registerFcmToken(token)
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            registerFetchedToken(task)
        }
    }

    private fun deleteFetchedToken(task: Task<String>) {
        // A failed fetch, or one that yields an empty token, only logs and stops, so no server
        // request is made.
        if (!task.isSuccessful) {
            LogUtil.i("Fetching FCM registration token failed: ${task.exception}")
            return
        }
        val token = task.result
        if (token.isNullOrEmpty()) {
            LogUtil.i("Fetching FCM registration token 为 null")
            return
        }
        LogUtil.d("deleteFcmToken", "token-------------$token")
        applySchedulers(api.deleteFcmToken(token)).subscribe(DeleteFcmTokenObserver())
    }

    private fun registerFetchedToken(task: Task<String>) {
        if (!task.isSuccessful) {
            LogUtil.i("Fetching FCM registration token failed: ${task.exception}")
            return
        }
        val token = task.result
        if (token.isNullOrEmpty()) {
            LogUtil.i("Fetching FCM registration token 为 null")
            return
        }
        registerFcmToken(token)
    }

    private fun registerFcmToken(token: String) {
        LogUtil.d("registerFcmToken", "token-------------$token")
        // Both the direct path and the fetched path end here, so a passed-in token never waits on
        // Firebase.
        applySchedulers(api.registerFcmToken(token)).subscribe(SyncFcmTokenObserver())
    }

    private class DeleteFcmTokenObserver : BaseObserver<JsonObject>() {
        override fun onError(e: Throwable?) {
            // super runs first so that BaseObserver's own error handling happens before the extra
            // log line.
            super.onError(e)
            LogUtil.i("删除firebase  token失败-----${e?.localizedMessage}")
        }

        override fun onNext(response: JsonObject?) {
            super.onNext(response)
            LogUtil.i("删除firebase  token成功-----$response")
        }
    }

    private class SyncFcmTokenObserver : BaseObserver<JsonObject>() {
        override fun onError(e: Throwable?) {
            super.onError(e)
            LogUtil.i("同步firebase  token失败-----${e?.localizedMessage}")
        }

        override fun onNext(response: JsonObject?) {
            super.onNext(response)
            LogUtil.i("同步firebase  token成功-----$response")
        }
    }
}
