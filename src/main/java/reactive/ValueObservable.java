package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * An Observable whose body computes values and emits them through a {@link ValueEmitter}, once
 * for each subscriber.
 */
public class ValueObservable<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public ValueObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /**
     * The body of a ValueObservable.
     */
    public interface OnSubscribe<T> extends ObservableOnSubscribe<T> {
        void subscribe(ValueEmitter<T> emitter) throws Exception;

        @Override
        default void subscribe(final ObservableEmitter<T> emitter) throws Exception {
            subscribe(new ValueEmitter<T>() {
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

    public static <T> ValueObservable<T> create(OnSubscribe<T> onSubscribe) {
        return new ValueObservable<>(Observable.create(onSubscribe));
    }
}
