package com.tormenix.app.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Threading of a server call: the request runs on the IO scheduler and its result is delivered
 * on the main thread.
 */
object ApiCalls {
    @JvmStatic
    fun <T> wrap(call: Observable<T>): Observable<T> =
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
