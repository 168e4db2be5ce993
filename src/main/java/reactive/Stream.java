package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * An Observable made from a {@link StreamOnSubscribe}, whose body runs on each subscription.
 */
public class Stream<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public Stream(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> Stream<T> create(StreamOnSubscribe<T> onSubscribe) {
        return new Stream<>(Observable.create(onSubscribe));
    }
}
