package handler;

import io.reactivex.functions.Consumer;

/** Runs on a successful result before it is passed on; usable wherever an Rx Consumer is taken. */
public interface ResultHandler<T> extends Consumer<T> {
    void handle(T result);

    @Override
    default void accept(T t) {
        handle(t);
    }
}
