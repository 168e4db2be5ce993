package com.tormenix.app.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Entry for the services' API calls.
 */
object ApiCalls {
    /**
     * The call is made on the I/O scheduler and its result arrives on the main thread.
     */
    @JvmStatic
    fun <T> wrap(call: Observable<T>): Observable<T> =
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
