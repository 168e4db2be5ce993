package com.tormenix.app.base

import com.google.gson.Gson
import network.ApiConfig
import okhttp3.OkHttpClient
import params.CommonParams
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A repository over one Retrofit API interface of the app's server. The subclass says how the API
 * is created; it is created once, on the first api() call.
 */
abstract class BaseApiRepo<A> {
    abstract val apiProvider: () -> A

    private val apiLazy = lazy { apiProvider() }

    fun api(): A = apiLazy.value

    fun retrofit(): Retrofit = sharedRetrofit

    companion object {
        /**
         * One Retrofit for every repository, on the app server's base URL. Like ServerApis, every
         * request also carries the session key and area code ([CommonParams]).
         */
        private val sharedRetrofit: Retrofit by lazy {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    val url = request.url().newBuilder()
                    for ((key, value) in CommonParams.getParams()) {
                        if (request.url().queryParameter(key) == null) url.addQueryParameter(key, value)
                    }
                    chain.proceed(request.newBuilder().url(url.build()).build())
                }
                .build()
            Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
