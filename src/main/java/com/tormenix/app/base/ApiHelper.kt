package com.tormenix.app.base

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import o0O00O.tormenixOrenpho0Oo0_2

/**
 * Wraps the repositories' API calls: the request runs on the I/O scheduler and its result arrives
 * on the main thread.
 */
object ApiHelper {
    @JvmStatic
    fun <T> wrap(call: tormenixOrenpho0Oo0_2<T>): tormenixOrenpho0Oo0_2<T> =
        tormenixOrenpho0Oo0_2(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
}
