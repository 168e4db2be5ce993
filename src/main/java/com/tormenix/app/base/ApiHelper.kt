package com.tormenix.app.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Wraps the repositories' API calls: the request runs on the I/O scheduler and its result arrives
 * on the main thread.
 */
object ApiHelper {
    @JvmStatic
    fun <T> wrap(call: Observable<T>): Observable<T> =
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
