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

    /** The HTTP client adding the common parameters; BaseApi's repositories share it. */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val url = request.url().newBuilder()
                for ((key, value) in CommonParams.getParams()) {
                    if (request.url().queryParameter(key) == null) url.addQueryParameter(key, value)
                }
                chain.proceed(request.newBuilder().url(url.build()).build())
            }
            .build()
    }

    private val retrofit: Retrofit by lazy {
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
