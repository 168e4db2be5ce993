package observers

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Subscribes only to let the work run: items, completion and errors are all ignored.
 */
open class SilentObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
