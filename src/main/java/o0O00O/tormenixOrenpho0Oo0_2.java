package o0O00O;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The app's Observable: an RxJava Observable that subscribes each observer to the source it was
 * built on, with the factory and operator names the app's code calls.
 */
public class tormenixOrenpho0Oo0_2<T> extends Observable<T> implements tormenixBelbeDex_2<T> {
    private final ObservableSource<T> source;

    public tormenixOrenpho0Oo0_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /**
     * create: onSubscribe runs for each subscriber and emits through the emitter it is given.
     */
    public static <T> tormenixOrenpho0Oo0_2<T> tormenixOrenpho0Oo(final tormenixO00oOoOo_2<T> onSubscribe) {
        return new tormenixOrenpho0Oo0_2<>(Observable.<T>create(
                emitter -> onSubscribe.tormenix0Orenphorenphoo(tormenixOrenpho0Oo_2.of(emitter))));
    }

    /**
     * just: emits the one item, then completes.
     */
    public static <T> tormenixOrenpho0Oo0_2<T> renphoo00O0oO0(T item) {
        return new tormenixOrenpho0Oo0_2<>(Observable.just(item));
    }

    /**
     * doOnNext: calls onNext with each item before passing it on.
     */
    public final tormenixOrenpho0Oo0_2<T> tormenixOrenphoo0(Consumer<? super T> onNext) {
        return new tormenixOrenpho0Oo0_2<>(doOnNext(onNext));
    }

    /**
     * doOnError: calls onError with the error before passing it on.
     */
    public final tormenixOrenpho0Oo0_2<T> tormenixQuaviVel(Consumer<? super Throwable> onError) {
        return new tormenixOrenpho0Oo0_2<>(doOnError(onError));
    }

    /**
     * doOnComplete: runs onComplete when the source completes, before passing the completion on.
     */
    public final tormenixOrenpho0Oo0_2<T> tormenixO00oOoOo(Action onComplete) {
        return new tormenixOrenpho0Oo0_2<>(doOnComplete(onComplete));
    }

    /**
     * onErrorReturnItem: an error is replaced by the one item, followed by completion.
     */
    public final tormenixOrenpho0Oo0_2<T> OooO0o0(T item) {
        return new tormenixOrenpho0Oo0_2<>(onErrorReturnItem(item));
    }

    /**
     * subscribeOn: the source is subscribed to on the scheduler.
     */
    public final tormenixOrenpho0Oo0_2<T> OooOOO(Scheduler scheduler) {
        return new tormenixOrenpho0Oo0_2<>(subscribeOn(scheduler));
    }

    /**
     * observeOn: items, completion and errors are delivered on the scheduler.
     */
    public final tormenixOrenpho0Oo0_2<T> tormenixOoOO0o0(Scheduler scheduler) {
        return new tormenixOrenpho0Oo0_2<>(observeOn(scheduler));
    }

    /**
     * map: each item is replaced by what the mapper returns for it.
     */
    public final <R> tormenixOrenpho0Oo0_2<R> tormenixOOoo0o(Function<? super T, ? extends R> mapper) {
        return new tormenixOrenpho0Oo0_2<>(map(mapper));
    }

    /**
     * flatMap: each item is mapped to a source whose items are merged into the result.
     */
    public final <R> tormenixOrenpho0Oo0_2<R> tormenixBelbedex0(
            Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new tormenixOrenpho0Oo0_2<>(flatMap(mapper));
    }

    /**
     * subscribe with an Observer.
     */
    public final void tormenix0Orenphorenphoo(Observer<? super T> observer) {
        subscribe(observer);
    }

    /**
     * subscribe with an item callback only; an error goes to RxJava's error handler.
     */
    public final Disposable OooO(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /**
     * subscribe with item and error callbacks.
     */
    public final Disposable OooOO0(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
