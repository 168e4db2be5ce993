package o0O00O;

import io.reactivex.ObservableSource;

/**
 * Anything that can be subscribed to with an Observer, such as the result a flat-map step
 * returns.
 */
public interface tormenixBelbeDex_2<T> extends ObservableSource<T> {
}
