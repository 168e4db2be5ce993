package functions;

import io.reactivex.functions.Consumer;

/**
 * Takes a successful server response (a login or status reply) and stores what it carries. It is
 * also an Rx Consumer, so it can be handed to doOnNext/subscribe.
 */
public interface ResponseHandler<T> extends Consumer<T> {
    void onResponse(T response);

    @Override
    default void accept(T t) {
        onResponse(t);
    }
}
