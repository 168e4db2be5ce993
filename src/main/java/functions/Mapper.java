package functions;

import io.reactivex.functions.Function;

/**
 * Maps one value to another, e.g. a response to the model a map step emits.
 */
public interface Mapper<T, R> extends Function<T, R> {
}
