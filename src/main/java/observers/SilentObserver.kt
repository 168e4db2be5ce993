package observers

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import logging.Logger

/** Subscribes only to start the work: values are ignored and an error is just logged. */
class SilentObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {
        Logger.e("SilentObserver", e.toString())
    }

    override fun onComplete() {}
}
