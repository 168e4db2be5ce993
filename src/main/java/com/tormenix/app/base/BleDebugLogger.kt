/*
 * Sends BLE debug text to the remote log under the "ble" tag and, on enabling, uploads a log file
 * and then posts its URL to the server. onEnabled runs an RxJava chain: the file upload yields a
 * URL, flatMap packs it into a one-element JSON list and posts it, and each parsed result fires
 * the listener. upload, report and setListener all lead into onEnabled or the single listener
 * field.
 */
package com.tormenix.app.base

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import json.GsonHelper
import debug.DebugLog
import logging.Logger
import app.base.activity.ApiResult
import network.ApiClient
import appinfo.AppInfo
import network.RequestParams
import io.reactivex.Observable
import remotelog.RemoteLog
import schedulers.SchedulerProvider
import io.reactivex.schedulers.Schedulers
import prefs.SpStore
import logging.LogSink
import repository.UserRepository
import util.DateUtils
import java.util.Date

/**
 * 蓝牙调试日志上传
 **/
object BleDebugLogger : LogSink {

    /**
     * Only one callback is held. Whichever of setUploadListener, setListener or upload set it last
     * receives all later successes, and nothing clears it.
     */
    private var listener: Listener? = null

    private val userRepository by lazy { UserRepository() }

    private val apiClient by lazy { ApiClient.getInstance() }

    override fun write(log: String) {
        RemoteLog.log("ble", log)
    }

    fun logOptional(s: String?) {
        s?.let { write(it) }
    }

    override fun onEnabled() {
        // A missing preference counts as off, so nothing is uploaded until the switch is stored as
        // true.
        if (!SpStore.get().getBoolean("key_ble_debug_enable", false)) {
            return
        }
        // Without a default user the method returns before anything is uploaded.
        val user = userRepository.getDefaultUser() ?: return
        var name = user.email
        // A null or empty email falls back to the nickname for the file-name prefix.
        if (TextUtils.isEmpty(name)) {
            name = user.nickName
        }
        // The timestamp format contains spaces and colons, so the name has spaces. The file URL
        // escapes those below.
        val fileName = name + "-" + AppInfo.APP_NAME + "-log-" + Build.MODEL + "-" +
                DateUtils.formatDate(Date(), "yyyy-MM-dd HH:mm:ss") + ".txt"
        val userId = user.userId
        val email = user.email
        val errorAppearTime = DateUtils.formatDate(Date(), "yyyy-MM-dd HH:mm:ss")
        RemoteLog.uploadFile(fileName = fileName, folder = "oversea-debug") // 上传文件
            .subscribeOn(Schedulers.io())
            .flatMap { url: String ->  // 将获取到的文件地址按要求打包传给服务器
                val errors = ArrayList<HashMap<String, String>>() // 后端需要的是一个list json
                val error = HashMap<String, String>()
                error["user_Id"] = userId.toString()
                error["email"] = email
                error["error_appear_at"] = errorAppearTime
                // Only spaces are escaped. For example, "a b.txt" becomes "a%20b.txt".
                error["file_url"] = url.replace(" ", "%20") // url 中的空格需要变成 %20
                errors.add(error)
                val json = Gson().toJson(errors)
                // apiClient.post is called inside the emitter, so the request runs when this inner
                // Observable is subscribed.
                Observable.create<ApiResult> { emitter ->
                    val req = RequestParams()
                    req.put("errors_json", json)
                    val jsonObject = apiClient.post(Logger.oPILogUpload, req)
                    emitter.onNext(GsonHelper.fromJson(jsonObject, ApiResult::class.java))
                    emitter.onComplete()
                }
            }
            .subscribeOn(SchedulerProvider.scheduler())
            .doOnNext {
                // This runs for every parsed ApiResult, whatever it contains. A failed upload or
                // post skips it and goes to the error handler instead.
                listener?.onUploadSuccess() // 回调
                DebugLog.print("he", "上传蓝牙调试成功")
            }
            .subscribe({
                DebugLog.print("he", "上传蓝牙调试成功")
            }, {
                DebugLog.print("he", "上传蓝牙调试失败：${it.localizedMessage}")
            })
    }

    fun setUploadListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onUploadSuccess()
    }

    /** Same as [setUploadListener], for callers that wait for the report to be sent. */
    fun setListener(listener: ReportListener) {
        // Adapts a ReportListener so that a successful upload calls its onReported.
        setUploadListener(object : Listener {
            override fun onUploadSuccess() = listener.onReported()
        })
    }

    /** Uploads the log (when the debug switch is on), telling [listener] once it is sent. */
    fun upload(listener: Listener? = null) {
        // Passing null keeps the listener already set.
        listener?.let { setUploadListener(it) }
        onEnabled()
    }

    /** Same as [onEnabled]: uploads the log. */
    fun report() = onEnabled()

    interface ReportListener {
        fun onReported()
    }
}
