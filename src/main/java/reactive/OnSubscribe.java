package reactive;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The body of an Observable.create: runs once for each subscriber and pushes into the emitter.
 */
public interface OnSubscribe<T> extends ObservableOnSubscribe<T> {
    void subscribe(Emitter<T> emitter) throws Exception;

    @Override
    default void subscribe(final ObservableEmitter<T> emitter) throws Exception {
        subscribe(Emitter.of(emitter));
    }
}
