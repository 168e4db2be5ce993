package api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * The Observable an API call returns: the app's Observable with the success and follow-up hooks
 * the API wrappers chain on.
 */
public class ApiObservable<T> extends o0O00O.tormenixOrenpho0Oo0_2<T> {

    public ApiObservable(ObservableSource<T> source) {
        super(source);
    }

    /**
     * Emits the one item, then completes.
     */
    public static <T> ApiObservable<T> just(T item) {
        return new ApiObservable<>(Observable.just(item));
    }

    /**
     * Calls onSuccess with each response before passing it on.
     */
    public final ApiObservable<T> doOnSuccess(Consumer<? super T> onSuccess) {
        return new ApiObservable<>(doOnNext(onSuccess));
    }

    /**
     * Runs then after the call has completed successfully; an error skips it.
     */
    public final ApiObservable<T> retryWith(Action then) {
        return new ApiObservable<>(doOnComplete(then));
    }
}
