package o0O00O;

/**
 * The emitter an {@link OnSubscribe} body pushes into: items, then one completion or one error.
 */
public interface Emitter<T> extends io.reactivex.Emitter<T> {
}
