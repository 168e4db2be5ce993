package o0O00O;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * The Observable of the app's Rx core as the account API declares it: an RxJava Observable built
 * from an {@link OnSubscribe} body that runs once for each subscriber.
 */
public class Observable<T> extends io.reactivex.Observable<T> {
    private final ObservableSource<T> source;

    public Observable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> Observable<T> create(OnSubscribe<T> onSubscribe) {
        return new Observable<>(io.reactivex.Observable.create(onSubscribe));
    }
}
