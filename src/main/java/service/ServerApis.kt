package service

import config.AppConfig
import okhttp3.OkHttpClient
import params.CommonParams
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit APIs on the app's own server (config.AppConfig's base URL). Every request also
 * carries the signed-in session key and area code as query parameters ([CommonParams]);
 * replies are parsed with Gson and delivered as RxJava 2 Observables.
 */
object ServerApis {

    /** Adds [CommonParams] (the session key, the area code) to a request's query; also on network.ApiClient's and the base services' clients. */
    @JvmField
    val commonParams = okhttp3.Interceptor { chain ->
        val request = chain.request()
        val url = request.url().newBuilder()
        for ((key, value) in CommonParams.getParams()) {
            if (request.url().queryParameter(key) == null) url.addQueryParameter(key, value)
        }
        chain.proceed(request.newBuilder().url(url.build()).build())
    }

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(commonParams)
            .build()
        Retrofit.Builder()
            .baseUrl(AppConfig.getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    fun <T> create(api: Class<T>): T = retrofit.create(api)
}
