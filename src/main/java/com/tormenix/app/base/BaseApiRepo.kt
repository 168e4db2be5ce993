package com.tormenix.app.base

import com.google.gson.Gson
import io.reactivex.Observable
import network.ApiConfig
import o0O00O.tormenixOrenpho0Oo0_2
import okhttp3.OkHttpClient
import params.CommonParams
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A repository over one Retrofit API interface of the app's server. The subclass says how the API
 * is created; it is created once, on the first api() call.
 */
abstract class BaseApiRepo<A> {
    abstract val apiProvider: () -> A

    private val apiLazy = lazy { apiProvider() }

    fun api(): A = apiLazy.value

    fun retrofit(): Retrofit = sharedRetrofit

    /** Lets API methods return the app's Observable type: the call is made through RxJava's adapter. */
    internal object AppObservableAdapterFactory : CallAdapter.Factory() {
        private val rx = RxJava2CallAdapterFactory.create()

        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != tormenixOrenpho0Oo0_2::class.java) return null
            val item = getParameterUpperBound(0, returnType as ParameterizedType)
            val observableType = object : ParameterizedType {
                override fun getRawType(): Type = Observable::class.java
                override fun getOwnerType(): Type? = null
                override fun getActualTypeArguments(): Array<Type> = arrayOf(item)
            }
            @Suppress("UNCHECKED_CAST")
            val delegate = rx.get(observableType, annotations, retrofit) as CallAdapter<Any, Observable<Any>>
            return object : CallAdapter<Any, tormenixOrenpho0Oo0_2<Any>> {
                override fun responseType(): Type = delegate.responseType()
                override fun adapt(call: Call<Any>): tormenixOrenpho0Oo0_2<Any> = tormenixOrenpho0Oo0_2(delegate.adapt(call))
            }
        }
    }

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
                .addCallAdapterFactory(AppObservableAdapterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
