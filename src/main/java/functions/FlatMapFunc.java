package functions;

import io.reactivex.functions.Function;

/** Turns one result into the next request, for flatMap chains; apply declares no checked exception. */
public interface FlatMapFunc<T, R> extends Function<T, R> {
    @Override
    R apply(T t);
}
