package handler;

import io.reactivex.functions.Consumer;

/**
 * Handles each result an API call emits, before it is passed on.
 */
public interface ResultHandler<T> extends Consumer<T> {
    void handle(T result) throws Exception;

    @Override
    default void accept(T result) throws Exception {
        handle(result);
    }
}
