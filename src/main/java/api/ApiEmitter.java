package api;

import io.reactivex.Emitter;

/**
 * Receives what an {@link ApiObservable}'s body produces: responses, then one completion or one
 * error.
 */
public interface ApiEmitter<T> extends Emitter<T> {
}
