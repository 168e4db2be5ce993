package OooO0o0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The bindings' child lookup under its obfuscated name: ViewBindings.findChildViewById.
 */
public final class tormenixOrenpho0O0o_2 {

    private tormenixOrenpho0O0o_2() {
    }

    /**
     * Searches the direct children of rootView (not rootView itself) and their subtrees; null
     * when rootView is not a ViewGroup or no child has the id.
     */
    public static <T extends View> T tormenix0Orenphorenphoo(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
