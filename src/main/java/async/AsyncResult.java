package async;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import app.signin.ResultCallback;

/**
 * The pending result of an asynchronous request (a permission request, an API call), as an
 * Observable that emits it.
 */
public class AsyncResult<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public AsyncResult(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /**
     * Hands each result to the callback before passing it on.
     */
    public final AsyncResult<T> doOnResult(final ResultCallback<? super T> callback) {
        return new AsyncResult<>(doOnNext(callback::onResult));
    }
}
