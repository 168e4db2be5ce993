package o0O00OoO;

import io.reactivex.functions.Consumer;

/**
 * Receives each response a request stream emits, before it is passed on.
 */
public interface ResponseHandler<T> extends Consumer<T> {
    void onResponse(T response) throws Exception;

    @Override
    default void accept(T response) throws Exception {
        onResponse(response);
    }
}
