package tormenixO00oOoOo;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The name the generated view bindings use for androidx ContextCompat's colour lookup
 * (a colour resource resolved against the context's theme).
 */
public final class tormenixOrenpho00Oo_2 {
    private tormenixOrenpho00Oo_2() {
    }

    public static int tormenixOrenpho00o0(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
