/*
 * Base RxJava Observer whose callbacks do nothing unless overridden; an error that reaches it is
 * only logged.
 */
package com.tormenix.app.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import logging.Logger;

/**
 * Observer that ignores everything unless overridden; errors are logged.
 */
public class SimpleObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("SimpleObserver", e);
    }

    @Override
    public void onComplete() {
    }
}
