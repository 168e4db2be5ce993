package com.tormenix.app.base

import io.reactivex.Observable

/**
 * Entry for the services' API calls.
 */
object ApiCalls {
    /**
     * The call runs on the work scheduler and its result arrives on the main thread.
     */
    @JvmStatic
    fun <T> wrap(call: Observable<T>): Observable<T> = call.applySchedulers()
}
