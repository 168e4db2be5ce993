package reactive;

/**
 * The emitter an {@link OnSubscribe} body pushes into: items, then one completion or one error.
 */
public interface Emitter<T> extends io.reactivex.Emitter<T> {

    /**
     * The subscriber's RxJava emitter as an Emitter.
     */
    static <T> Emitter<T> of(final io.reactivex.Emitter<T> emitter) {
        return new Emitter<T>() {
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
