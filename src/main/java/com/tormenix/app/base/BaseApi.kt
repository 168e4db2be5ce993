/*
 * Gives API classes a lazily built Retrofit service and a shared result check. A subclass supplies
 * createService, whose factory runs once on the first read of service. checkedCodes subscribes on
 * the worker scheduler, delivers on the main thread, turns any unaccepted result code into an
 * error and emits only the code. Two lazy Retrofit instances, for the main and secondary hosts,
 * both use the companion's okHttpClient, which must be assigned before either is first read.
 */
package com.tormenix.app.base

import com.google.gson.Gson
import com.tormenix.app.domain.base.exception.BizErrorException
import config.ApiHosts
import com.tormenix.app.base.applySchedulers
import io.reactivex.Observable
import okhttp3.OkHttpClient
import app.base.activity.ApiResult
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseApi<S> {
    private object ResultCodeCheck : (ApiResult) -> Unit {
        override fun invoke(result: ApiResult) {
            // Only 20000 and 40302 pass; any other code throws, which RxJava turns into onError,
            // and a null message is passed as an empty string.
            if(result.code != 20000&&result.code!=40302)throw BizErrorException(result.code, result.message?:"")
        }
    }

    private object ResultCode : (ApiResult) -> Int {
        override fun invoke(result: ApiResult): Int {
            return result.code
        }
    }

    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Retrofit服务
     */
    val service by lazy {
        createService().invoke()
    }

    /**
     * The check runs before the map, so a rejected result reaches subscribers only as an error,
     * which ErrorLogger then prints; a result with code 40302 is emitted as 40302.
     */
    fun Observable<ApiResult>.checkedCodes(): Observable<Int> {
        return applySchedulers()
                .doOnNext(ResultCodeCheck)
                .doOnError(ErrorLogger)
                .map(ResultCode)
    }

    /** Same as [checkedCodes] (the repositories' name). */
    fun wrapResult(observable: Observable<ApiResult>): Observable<Int> = observable.checkedCodes()

    /**
     * 获取Retrofit服务
     */
    abstract fun createService(): () -> S

    private object MainRetrofitFactory : () -> Retrofit {
        /**
         * Reads okHttpClient only when first invoked, so an unassigned client throws here rather
         * than at class load.
         */
        override fun invoke(): Retrofit {
            return Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(ApiHosts.HOST_MAIN)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }

    }

    private object SecondaryRetrofitFactory : () -> Retrofit {
        override fun invoke(): Retrofit {
            return Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(ApiHosts.HOST_SECONDARY)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }

    }

    /**
     * Retrofit
     */
    val mainRetrofit by lazy(MainRetrofitFactory)

    val secondaryRetrofit by lazy(SecondaryRetrofitFactory)

    /** The main host's Retrofit, under the name the repositories use. */
    val retrofit: Retrofit get() = mainRetrofit

    companion object {
        lateinit var okHttpClient: OkHttpClient
    }
}
