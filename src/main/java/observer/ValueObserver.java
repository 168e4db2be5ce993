package observer;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that only needs onNext: completion is ignored and an error is logged.
 */
public abstract class ValueObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ValueObserver", "", e);
    }

    @Override
    public void onComplete() {
    }
}
