package o0O00OoO;

import io.reactivex.functions.Consumer;

/**
 * A callback that receives one value, e.g. each item an Observable emits.
 */
public interface tormenixOrenpho0O0o_2<T> extends Consumer<T> {
    void tormenix0Orenphorenphoo(T value) throws Exception;

    @Override
    default void accept(T value) throws Exception {
        tormenix0Orenphorenphoo(value);
    }
}
