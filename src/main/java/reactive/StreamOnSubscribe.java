package reactive;

/**
 * The body of a {@link Stream}: runs once for each subscriber and pushes into the emitter.
 */
public interface StreamOnSubscribe<T> {
    void subscribe(StreamEmitter<T> emitter) throws Exception;
}
