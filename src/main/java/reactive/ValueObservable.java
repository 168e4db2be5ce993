package reactive;

import io.reactivex.Observable;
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

    public interface OnSubscribe<T> {
        void subscribe(ValueEmitter<T> emitter) throws Exception;
    }

    public static <T> ValueObservable<T> create(final OnSubscribe<T> onSubscribe) {
        return new ValueObservable<>(Observable.<T>create(emitter -> onSubscribe.subscribe(new ValueEmitter<T>() {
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
        })));
    }
}
