package reactive;

import io.reactivex.Emitter;

/**
 * Receives what a {@link ValueObservable}'s body produces: values, then one completion or one
 * error.
 */
public interface ValueEmitter<T> extends Emitter<T> {
}
