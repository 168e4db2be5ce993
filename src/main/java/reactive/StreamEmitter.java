package reactive;

/**
 * Receives what a Stream's subscribe body produces: values, then one completion or one error.
 */
public interface StreamEmitter<T> {
    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
