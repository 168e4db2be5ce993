package OooO0o0;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The view-binding contract under its obfuscated name: bindings return their root from
 * tormenixOrenpho00Oo(), which also serves as ViewBinding.getRoot().
 */
public interface tormenixOrenpho00o_2 extends ViewBinding {

    View tormenixOrenpho00Oo();

    @Override
    default View getRoot() {
        return tormenixOrenpho00Oo();
    }
}
