package schedulers

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import reactive.Observable as AppObservable
import threading.ThreadHelper

abstract class RxSchedulerBase constructor(private val ioScheduler: Scheduler = ThreadHelper.ioThread, private val uiScheduler: Scheduler = ThreadHelper.uiThread.scheduler) {
    private var disposable: Disposable = Disposables.empty()

    /**
     * Upstream work is subscribed on ioScheduler and results are delivered on uiScheduler. The
     * result is the app's Observable (reactive.Observable, an io.reactivex.Observable).
     */
    fun <T> applySchedulers(observable: Observable<T>): AppObservable<T> {
        return AppObservable(observable
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler))
    }

    /** The same scheduling, under the name the repositories call it by. */
    fun <T> prepareThread(observable: Observable<T>): AppObservable<T> = applySchedulers(observable)

    /**
     * The same scheduling, called on the Observable.
     */
    @JvmName("applySchedulersOn")
    fun <T> Observable<T>.applySchedulers(): AppObservable<T> = applySchedulers(this)
}
