package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of a screen that builds its views in code or from layoutId() and reads none of
 * them through a binding: it only holds the root.
 */
public final class BaseBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private BaseBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BaseBinding bind(@NonNull View rootView) {
        return new BaseBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
