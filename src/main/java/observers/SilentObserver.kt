package observers

import io.reactivex.disposables.Disposable
import o0O00O.tormenixOrenphoo0_2

/**
 * Subscribes only to let the work run: items, completion and errors are all ignored.
 */
open class SilentObserver<T> : tormenixOrenphoo0_2<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
