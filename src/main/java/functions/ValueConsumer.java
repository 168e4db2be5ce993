package functions;

import io.reactivex.functions.Consumer;

/**
 * Receives one value, e.g. an emitted item or the error of a subscription.
 */
public interface ValueConsumer<T> extends Consumer<T> {
}
