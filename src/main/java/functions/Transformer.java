package functions;

import io.reactivex.functions.Function;

/**
 * Turns each item of a stream into another value (the function a map step applies).
 */
public interface Transformer<T, R> extends Function<T, R> {
}
