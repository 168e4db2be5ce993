package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * An Observable made from a {@link StreamOnSubscribe}, whose body runs on each subscription.
 */
public class Stream<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public Stream(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> Stream<T> create(final StreamOnSubscribe<T> onSubscribe) {
        return new Stream<>(Observable.<T>create(emitter -> onSubscribe.subscribe(emitterOf(emitter))));
    }

    private static <T> StreamEmitter<T> emitterOf(final ObservableEmitter<T> emitter) {
        return new StreamEmitter<T>() {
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
        };
    }
}
