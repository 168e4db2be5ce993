package com.tormenix.app.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Thread switching for repository streams. */
object RxUtils {

    /** Does the work on the I/O scheduler and delivers results on the main thread. */
    @JvmStatic
    fun <T> ioToMain(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
