package reactive;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import functions.Mapper;

/**
 * The Observable of the app's Rx core under its plain name, as the API classes and repositories
 * return it: an RxJava Observable that subscribes each observer to the source it was built on
 * (such as an {@link OnSubscribe} body that runs once for each subscriber), with the success and
 * follow-up hooks the API wrappers chain on.
 */
public class Observable<T> extends io.reactivex.Observable<T> {
    private final ObservableSource<T> source;

    public Observable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> Observable<T> create(OnSubscribe<T> onSubscribe) {
        return new Observable<>(io.reactivex.Observable.create(onSubscribe));
    }

    /**
     * Emits the one item, then completes.
     */
    public static <T> Observable<T> just(T item) {
        return new Observable<>(io.reactivex.Observable.just(item));
    }

    /**
     * Calls onSuccess with each response before passing it on.
     */
    public final Observable<T> doOnSuccess(Consumer<? super T> onSuccess) {
        return new Observable<>(doOnNext(onSuccess));
    }

    /**
     * Runs then after the call has completed successfully; an error skips it.
     */
    public final Observable<T> retryWith(Action then) {
        return new Observable<>(doOnComplete(then));
    }

    /**
     * onErrorReturn: an error is replaced by the item the mapper makes from it, then completion.
     */
    public final Observable<T> onErrorReturn(Mapper<Throwable, ? extends T> mapper) {
        return new Observable<>(onErrorReturn((io.reactivex.functions.Function<Throwable, ? extends T>) mapper));
    }
}
