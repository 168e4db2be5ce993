/*
 * Gives each subclass a lazily built Retrofit, using the shared base URL, Gson conversion and
 * RxJava2 call adapters, and a service of type S made once from the subclass's factory.
 */
package com.tormenix.app.base

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import network.ApiConfig
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit

abstract class BaseService<S> {

    companion object {
        private object RetrofitFactory : () -> Retrofit {
            override fun invoke(): Retrofit = Retrofit.Builder().client(HttpClientFactory.create()).baseUrl(ApiConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create(Gson())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        }
    }

    /**
     * Each instance builds its own Retrofit on first read.
     */
    val retrofit: Retrofit by lazy(RetrofitFactory)

    abstract fun serviceFactory(): () -> S

    val service: S by lazy { serviceFactory().invoke() }

}
