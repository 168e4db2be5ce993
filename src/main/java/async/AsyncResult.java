package async;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * A result that arrives later (a permission answer, a server reply), as an Observable that
 * emits what the wrapped source emits.
 */
public final class AsyncResult<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public AsyncResult(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> AsyncResult<T> from(ObservableSource<T> source) {
        return source instanceof AsyncResult ? (AsyncResult<T>) source : new AsyncResult<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** Passes each value to callback before handing it on. */
    public AsyncResult<T> doOnResult(app.signin.ResultCallback<? super T> callback) {
        return new AsyncResult<>(doOnNext(callback::onResult));
    }

    /** Takes each value; an error is dropped. */
    public Disposable observe(Consumer<? super T> onValue) {
        return subscribe(onValue, Functions.emptyConsumer());
    }
}
