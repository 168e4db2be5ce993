package api;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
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
     * The body of an ApiObservable: runs once for each subscriber and pushes into the emitter.
     */
    public interface OnSubscribe<T> extends ObservableOnSubscribe<T> {
        void subscribe(ApiEmitter<T> emitter) throws Exception;

        @Override
        default void subscribe(final ObservableEmitter<T> emitter) throws Exception {
            subscribe(new ApiEmitter<T>() {
                @Override
                public void onNext(T value) {
                    emitter.onNext(value);
                }

                @Override
                public void onError(Throwable error) {
                    emitter.onError(error);
                }

                @Override
                public void onComplete() {
                    emitter.onComplete();
                }
            });
        }
    }

    public static <T> ApiObservable<T> create(OnSubscribe<T> onSubscribe) {
        return new ApiObservable<>(Observable.create(onSubscribe));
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
