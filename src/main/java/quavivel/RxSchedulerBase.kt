package quavivel

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import threading.ThreadHelper

abstract class RxSchedulerBase constructor(private val ioScheduler: Scheduler = ThreadHelper.ioThread, private val uiScheduler: Scheduler = ThreadHelper.uiThread.scheduler) {
    private var disposable: Disposable = Disposables.empty()

    /**
     * Upstream work is subscribed on ioScheduler and results are delivered on uiScheduler.
     */
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> {
        return observable
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
    }
}
