package result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * The pending answer to a permission request, as an Observable: it emits what the wrapped
 * request emits (for a Boolean result, whether every permission asked for was granted).
 */
public final class PermissionResult<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public PermissionResult(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
