package com.tormenix.app.base

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import logging.LogUtils

/**
 * An observer for callers that only handle the result: subclasses implement [onNext]; errors are
 * logged, like [BaseObserver] does, and subscription and completion need nothing.
 */
abstract class BaseNextObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    abstract override fun onNext(t: T)

    override fun onError(e: Throwable) {
        LogUtils.log("error", "", e)
    }

    override fun onComplete() {
    }
}
