package o0O00O;

import androidx.annotation.Nullable;

import io.reactivex.Observer;

/**
 * The app's Observer: an RxJava Observer whose onNext the app's observers declare with the item
 * type as they receive it, nullable or not.
 */
public interface tormenixOrenphoo0_2<T> extends Observer<T> {
    @Override
    void onNext(@Nullable T t);
}
