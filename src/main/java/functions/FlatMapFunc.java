package functions;

import io.reactivex.functions.Function;

/**
 * Maps one item to the source whose items a flatMap step emits in its place.
 */
public interface FlatMapFunc<T, R> extends Function<T, R> {
}
