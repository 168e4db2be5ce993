package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The child lookup the generated bindings call: ViewBindings.findChildViewById.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
