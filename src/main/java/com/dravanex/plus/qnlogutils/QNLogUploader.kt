/*
 * Uploads a log file to cloud storage as an RxJava stream and cleans up local files afterwards.
 * upload wraps the file in uploadObservable, which runs uploadFile on the IO scheduler and
 * delivers results on the main thread. uploadFile picks an UploadManager and starts the put, and
 * its callback onUploadComplete turns the response into either the stored key or a
 * LogUploadException. When no token is passed, generateToken signs a put policy locally, and after
 * a key is emitted deleteSource removes local files.
 */
package com.dravanex.plus.qnlogutils

import com.qiniu.android.common.Zone
import com.qiniu.android.common.ZoneInfo
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager

import java.io.File
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.LinkedHashMap

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import files.FileUtils
import utils.LogWriter
import utils.SignUtils
import utils.UploadAuth

import org.json.JSONException
import org.json.JSONObject

object QNLogUploader {

    private const val TAG = "UploadUtils"
    private const val SECONDS_PER_DAY = 86400L
    /**
     * Shared manager with default configuration, built on first use and reused by every upload
     * that has no zone.
     */
    private val uploadManager by lazy {
        val configBuilder = Configuration.Builder().build()
        UploadManager(configBuilder)
    }

    fun upload(
        srcPath: String, relativePath: String,
        nameSpace: String,
        zone: Zone?,
        token: String?
    ): Observable<String> {
        // Each stream is handed its own file, whose name is the remote key.
        val file = File(relativePath)
        LogWriter.log("地址是", "压缩前路径:$srcPath    压缩后路径:$relativePath")
        // Because uploadObservable has already switched to the main thread, deleteSource runs
        // there, after logSuccess, and only when a key is emitted; a failed upload leaves both
        // files in place.
        return uploadObservable(file, nameSpace, zone, token)
            .doOnNext {
                deleteSource(file, srcPath, it)
            }
    }

    fun generateToken(nameSpace: String): String {
        var token = ""
        try {
            val jsonObject: JSONObject = JSONObject(LinkedHashMap<Any, Any>())
            jsonObject.put("scope", nameSpace) //指定空间名
            // Deadline is seconds since the epoch plus seven days: at 1,000,000 s it becomes
            // 1,000,000 + 604,800 = 1,604,800.
            val deadline: Long = System.currentTimeMillis() / 1000 + 7 * SECONDS_PER_DAY
            jsonObject.put("deadline", deadline) //设置上传截止时间 unix时间戳
            val json: String = jsonObject.toString().trim() //格式化json串
            LogWriter.log(TAG, "json:$json")
            val encodedPutPolicy: String =
                SignUtils.encode(json)
            LogWriter.log(TAG, "encodedPutPolicy:$encodedPutPolicy")
            val qiniuAuth: UploadAuth = UploadAuth
            var hmacValue = SignUtils.hmac(
                encodedPutPolicy,
                qiniuAuth.secretKey()
            )!!
            LogWriter.log(TAG, "hmacValue:***")
            // Token takes the form accessKey:hmac:encodedPolicy, where the HMAC is computed over
            // the encoded policy with the secret key.
            token = qiniuAuth.accessKey() + ":" + hmacValue + ":" + encodedPutPolicy
            LogWriter.log(TAG, "token:***")
        } catch
        (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception, including a null HMAC failing the !! check, leaves the token as the empty
        // string it started with.
        return token
    }

    private fun uploadObservable(
        file: File, nameSpace: String, zone: Zone?, token: String?
    ): Observable<String> {
        // The emitter is passed down so the completion callback, not this lambda, decides when the
        // stream emits or fails.
        return Observable.create<String> { emitter ->
            uploadFile(file, zone, token, nameSpace, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                logSuccess(it)
            }.doOnError {
                logError(it)
            }
    }

    private fun uploadFile(
        file: File, zone: Zone?, token: String?, nameSpace: String,
        emitter: ObservableEmitter<String>
    ) {
        // A missing file fails the stream without any network request.
        file.let {
            if (it.exists()) {
                // Without a zone the shared lazy manager is reused; with one, a new manager
                // configured with that zone is built for this call only.
                val uploadManager = if (zone == null) {
                    LogWriter.log(TAG, "上传地区: 未指定")
                    this.uploadManager
                } else {
                    // Only the first region id is logged, and only when the zone reports at least
                    // one.
                    val zoneList: ArrayList<ZoneInfo> = zone.getZonesInfo(null).zonesInfo
                    if (zoneList.isNotEmpty()) {
                        LogWriter.log(
                            TAG, "上传地区: " +
                                    zoneList[0].regionId
                        )
                    }
                    val config =
                        Configuration.Builder().zone(zone).build()
                    UploadManager(config)
                }

                // Remote key is the file name; a null token falls back to one generated from
                // nameSpace, and the trailing null passes no upload options.
                uploadManager.put(
                    it,
                    it.name,
                    token ?: generateToken(nameSpace),
                    { key: String?, info: ResponseInfo?, response: JSONObject? ->
                        onUploadComplete(
                            emitter,
                            key,
                            info,
                            response
                        )
                    },
                    null
                )
            } else emitter.onError(LogUploadException())
        }
    }

    /**
     * 上传完成回调
     */
    private fun onUploadComplete(
        emitter: ObservableEmitter<String>,
        key: String?,
        info: ResponseInfo?,
        response: JSONObject?
    ) {
        LogWriter.log(
            TAG, "info:$info" +
                    "    response:$response"
        )
        // Success needs a non-null info and response plus an OK status; the emitted value is the
        // key field of the response body, not the key callback argument.
        if (info != null && response != null) {
            if (info.isOK) {
                emitter.onNext(response.getString("key"))
            } else {
                if (info.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    emitter.onError(LogUploadException())
                } else {
                    emitter.onError(LogUploadException())
                }
            }
        } else {
            emitter.onError(LogUploadException())
        }
    }


    private fun logSuccess(key: String?) {
        LogWriter.log(TAG, "上传日志成功")
    }

    private fun logError(it: Throwable) {
        LogUploadException()
    }

    private fun deleteSource(file: File, srcPath: String, key: String?) {
        FileUtils.deleteFile(file)
        // The uploaded file is always removed; the original at srcPath is removed only when
        // LogWriter.deleteAfterUpload() returns true.
        if (LogWriter.deleteAfterUpload()) {
            FileUtils.deleteFile(File(srcPath))
        }

    }

    /**
     * Carries no message or cause, so subscribers can tell only that an upload failed, not why.
     */
    class LogUploadException : RuntimeException()
}
