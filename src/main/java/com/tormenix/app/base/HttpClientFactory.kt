package com.tormenix.app.base

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP client the Retrofit services run on, with the same 10 s timeouts as network.ApiClient. */
object HttpClientFactory {

    /** A new client on every call. */
    fun create(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(service.ServerApis.commonParams)
        .build()
}
