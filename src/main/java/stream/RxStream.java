package stream;

import io.reactivex.ObservableSource;

import functions.Mapper;

/**
 * The Observable the repositories hand back after scheduling (see RxSchedulerBase): an API
 * Observable that can also turn an error into a last item.
 */
public class RxStream<T> extends api.ApiObservable<T> {

    public RxStream(ObservableSource<T> source) {
        super(source);
    }

    /**
     * onErrorReturn: an error is replaced by the item the mapper makes from it, then completion.
     */
    public final RxStream<T> onErrorReturn(Mapper<Throwable, ? extends T> mapper) {
        return new RxStream<>(onErrorReturn((io.reactivex.functions.Function<Throwable, ? extends T>) mapper));
    }
}
