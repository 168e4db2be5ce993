package rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * The answer to a runtime permission request as an Observable: for a Boolean, whether every
 * permission asked for was granted.
 */
public class PermissionObservable<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public PermissionObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
