package quavivel

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import stream.RxStream
import threading.ThreadHelper

abstract class RxSchedulerBase constructor(private val ioScheduler: Scheduler = ThreadHelper.ioThread, private val uiScheduler: Scheduler = ThreadHelper.uiThread.scheduler) {
    private var disposable: Disposable = Disposables.empty()

    /**
     * Upstream work is subscribed on ioScheduler and results are delivered on uiScheduler. The
     * result is the app's Observable under every name its callers return (RxStream, ApiObservable,
     * o0O00O.tormenixOrenpho0Oo0_2).
     */
    fun <T> applySchedulers(observable: Observable<T>): RxStream<T> {
        return RxStream(observable
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler))
    }

    /** The same scheduling, under the name the repositories call it by. */
    fun <T> prepareThread(observable: Observable<T>): RxStream<T> = applySchedulers(observable)

    /**
     * The same scheduling, called on the Observable.
     */
    @JvmName("applySchedulersOn")
    fun <T> Observable<T>.applySchedulers(): RxStream<T> = applySchedulers(this)
}
