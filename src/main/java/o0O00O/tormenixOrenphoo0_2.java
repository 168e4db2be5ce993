package o0O00O;

import androidx.annotation.Nullable;

import io.reactivex.Observer;

/**
 * The app's Observer: an RxJava Observer whose onNext and onError the app's observers declare
 * with the types as they receive them, nullable or not.
 */
public interface tormenixOrenphoo0_2<T> extends Observer<T> {
    @Override
    void onNext(@Nullable T t);

    @Override
    void onError(@Nullable Throwable e);
}
