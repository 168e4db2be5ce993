/*
 * Makes upstream work subscribe on ThreadHelper's worker scheduler and delivers every emission and
 * error on the Android main thread.
 */
package com.tormenix.app.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import threading.ThreadHelper

/**
 * 在主线程响应的Observable
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> {
    return subscribeOn(ThreadHelper.workScheduler())
            .observeOn(AndroidSchedulers.mainThread())
}
