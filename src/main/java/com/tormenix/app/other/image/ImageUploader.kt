/*
 * Uploads one file as a multipart form post and authenticates it with an upload token that is
 * cached per namespace, both in memory and in shared preferences. uploadImage records the file and
 * progress listener, then subscribes to createObservable. That Observable reads the cached token,
 * posts the form and emits the parsed JSON reply. When the token is missing or rejected, retryWhen
 * fetches a new one through tokenRequest and subscribes again. The reply's "key" lands in
 * uploadResult for fullUrl, and disposable tracks the running subscription for isUploading, reTry
 * and reset.
 */
package com.tormenix.app.other.image

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import prefs.SpStore
import strings.StringUtils
import upload.ProgressListener
import network.ApiConfig
import network.ApiClient
import network.FormParams
import network.RequestParams
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import uploadprogress.wrapWithProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.SilentObserver
import logging.Logger

class ImageUploader @JvmOverloads constructor(namespace: String = NAME_SPACE_YOLANDA) {
    internal var apiConnection: ApiClient?
    var disposable: Disposable? = null
    val namespace: String

    /**
     * Set by uploadImage; if a subscription starts before that, reading it inside
     * Observable.create throws, and the error reaches onError.
     */
    lateinit var lastFile: File
    var lastProgressRequestListener: ProgressListener? = null
    /**
     * When non-empty, sent as the "key" form field; when empty, no key field is posted.
     */
    var remoteFilename = ""
        set(remoteFilename) {
            field = remoteFilename
        }
    /**
     * When non-empty, it overrides the host that the namespace would otherwise select.
     */
    var loggerURL = ""
        set(loggerURL) {
            field = loggerURL
        }
    /**
     * Holds the "key" from the last reply; cleared at each new upload and by reset.
     */
    var uploadResult = ""

    /**
     * 重试次数
     */
    private var retryCount: Int = 0
    private val maxRetries: Int = 3

    /**
     * Example: uploadResult "a/b.jpg" gives qiniuBaseImageUrl followed by "a/b.jpg"; it is empty
     * until an upload succeeds.
     */
    val fullUrl: String
        get() = if (uploadResult == "") {
            ""
        } else {
            qiniuBaseImageUrl + uploadResult
        }

    val isUploading: Boolean
        get() = disposable != null && !disposable!!.isDisposed

    /**
     * Lazy, so each uploader builds this cold Observable once, and every resubscription posts
     * again. The token is written to qiniuTokens, which the next upload attempt reads, to
     * preferences for later instances, and to the shared uptoken.
     */
    private val tokenRequest: Observable<String> by lazy {
        Observable.create<String> {
            val params = RequestParams()
            params.put("upload_type", this@ImageUploader.namespace)
            try {
                // A blocking call, so it runs on the io scheduler set below.
                val response = apiConnection!!.post(URL_GET_TOKEN, params)
                val uptoken: String
                if (response == null || !response.has("uptoken")) {
                    Logger.log("he", "uptoken为null")
                }
                uptoken = response!!.get("uptoken").asString
                qiniuTokens.put(this@ImageUploader.namespace, uptoken)
                val edit = SpStore.getInstance().edit()
                edit.putString(
                    SP_KEY_UPLOAD_TOKEN_NAMESPACE_PREFIX + this@ImageUploader.namespace,
                    uptoken
                )
                edit.apply()
                ImageUploader.uptoken = uptoken
                it.onNext(uptoken)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("tokenRequest:" + e.message)
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * A stored empty string means no token; the map then stays empty, and the first attempt throws
     * TokenInvalidateException to fetch one.
     */
    init {
        this.namespace = namespace
        val storedToken =
            SpStore.getInstance().getString(SP_KEY_UPLOAD_TOKEN_NAMESPACE_PREFIX + namespace, "", true)
        if (storedToken.isNotEmpty()) {
            qiniuTokens[namespace] = storedToken
        }
        this.apiConnection = ApiClient.getInstance()
    }


    /**
     * Disposes any running subscription first, so each uploader has at most one tracked upload.
     */
    fun createObservable(): Observable<JsonObject> {
        if (disposable != null) {
            val copy = disposable
            disposable = null
            if (!copy!!.isDisposed) copy.dispose()
        }
        uploadResult = ""
        retryCount = 0

        val api: Observable<JsonObject> =
            Observable.create { emitter ->
                val upToken = qiniuTokens[namespace]
                // RxJava's create passes this thrown exception to onError, where retryWhen treats
                // it as a refresh request.
                if (upToken == null || upToken.isEmpty()) {
                    throw TokenInvalidateException()
                }

                val params = FormParams()
                params.add("token", upToken)
                params.add("file", lastFile)
                if (!TextUtils.isEmpty(remoteFilename)) {
                    params.add("key", remoteFilename)
                }

                val builder = Request.Builder()
                // Host precedence: loggerURL, then the two special namespaces, then the default
                // upload URL.
                if (StringUtils.isNotEmpty(loggerURL)) {
                    builder.url(loggerURL)
                } else if (namespace == QI_NIU_OVERSEA_IMG) {
                    builder.url(QINIU_BABY_BG_UPLOAD_URL)
                } else if (namespace == QI_NIU_NAME_SPACE) {
                    builder.url(QINIU_AVATAR_UPLOAD_URL)
                } else {
                    builder.url(QINIU_UPLOAD_URL)
                }


                // The wrapper reports upload progress to the listener as the body is written.
                val body: RequestBody = if (lastProgressRequestListener != null) {
                    val body = params.build().wrapWithProgress(lastProgressRequestListener!!)
                    body
                } else {
                    params.build()
                }

                builder.post(body)
                val requestUpdate = builder.build()
                try {
                    // Builds a new client on every attempt, with a 300-second read timeout for
                    // large files.
                    val client = OkHttpClient.Builder()
                        .readTimeout(300, TimeUnit.SECONDS)
                        .build()

                    val response = client.newCall(requestUpdate).execute()

                    when {
                        // A 401 means the server rejected the token, so the body is closed and a
                        // refresh is requested.
                        response.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            response.close()
                            throw TokenInvalidateException()
                        }
                    }
                    val jsonData = response.body()?.string()
                    emitter.onNext(JsonParser().parse(jsonData).asJsonObject)
                    emitter.onComplete()
                    // Cleared once an attempt succeeds, so isUploading turns false.
                    disposable = null

                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }


        // An invalid token triggers a token refresh before the next attempt
        return api.retryWhen({
            // Each upstream error passes through here. Returning tokenRequest resubscribes the
            // upload after the token emits, and an error Observable ends the chain. Example: four
            // 401s in a row raise retryCount to 1, 2 and 3, with a fetch each time; the fourth
            // makes it 4, which is above maxRetries, so the upload fails.
            it.flatMap {
                retryCount++
                when {
                    // retryCount is reset here and when an upload starts, so after three errors
                    // the next one ends the upload with that error and the count starts again.
                    retryCount > maxRetries -> {
                        retryCount = 0
                        throw it
                    }
                    it is TokenInvalidateException -> tokenRequest
                    else -> Observable.error<String>(it)
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { json ->
                val keyPath = json.get("key").asString
                // Runs on the main thread; a reply without "key" makes get return null, and the
                // resulting exception reaches onError.
                uploadResult = keyPath
            }
    }

    /**
     * reTry uploading after error happened
     */
    fun reTry() {
        // This reuses lastFile and the last listener. Its result is dropped and its Disposable is
        // stored.
        disposable = createObservable().subscribe({ }, { })
    }

    /**
     * reset this up loader (clean all the data)
     */
    fun reset() {
        // Also drops the listener, so a later reTry posts without progress reporting.
        uploadResult = ""
        lastProgressRequestListener = null

        if (disposable != null) {
            val dis = disposable
            disposable = null
            dis?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
    }

    /**
     * A null observer is replaced with SilentObserver, which still lets the upload run. The
     * Disposable is both returned and kept for isUploading.
     */
    fun uploadImage(
        file: File,
        listener: ProgressListener?,
        observer: Observer<JsonObject>?
    ): Disposable {
        lastFile = file
        lastProgressRequestListener = listener

        val observerSub = observer ?: SilentObserver<JsonObject>()

        val subscription: Disposable = createObservable()
            .subscribe({ observerSub.onNext(it) },
                { observerSub.onError(it) },
                { observerSub.onComplete() })

        return subscription.also { disposable = it }
    }

    fun uploadImage(file: File, listener: ProgressListener?): Disposable {
        return uploadImage(file, listener, null)
    }

    /**
     * The Disposable is not returned, but it is still stored in disposable.
     */
    fun uploadImage(file: File) {
        uploadImage(file, null)
    }

    fun createSubscription(file: File): Disposable {
        return uploadImage(file, null, null)
    }

    /**
     * The only error type that leads to a token refresh instead of failing the upload.
     */
    class TokenInvalidateException : RuntimeException()

    companion object {

        val URL_GET_TOKEN = ApiConfig.baseUrl + "/api/api/get_qiniu_uptoken.json" // 获取七牛token

        const val QINIU_AVATAR_UPLOAD_URL = "https://up-z0.qiniu.com"
        const val QINIU_UPLOAD_URL = "https://upload-z2.qiniu.com"
        const val QINIU_BABY_BG_UPLOAD_URL = "https://upload-na0.qiniup.com"

        var qiniuBaseImageUrl = "http://images.example/"
        const val QI_NIU_OVERSEA_IMG = "oversea-img"
        const val QI_NIU_NAME_SPACE = "yolanda-oversea-user-avatar"

        /**
         * Shared by all instances and keyed by namespace; Hashtable synchronizes the io-thread
         * writes and reads.
         */
        private val qiniuTokens = Hashtable<String, String>()
        const val NAME_SPACE_YOLANDA = "yolanda"

        /**
         * The last token fetched by any instance, whatever its namespace.
         */
        var uptoken: String? = null

        /**
         * sp_key_upload_token_空间名
         */
        const val SP_KEY_UPLOAD_TOKEN_NAMESPACE_PREFIX = "sp_key_upload_token_namespace_prefix_"
    }
}
