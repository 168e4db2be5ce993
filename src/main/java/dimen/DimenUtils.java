package dimen;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels. The forms without a Context use the system display metrics, which
 * are the device's metrics for the app's screens.
 */
public class DimenUtils {
    /** dp to whole pixels, rounded to the nearest pixel (at least 1 for a positive value). */
    public static int dp(float dp) {
        return toPx(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    public static int dp(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics().density, dp);
    }

    public static int dp(Context context, int dp) {
        return dp(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp(dp);
    }

    /** sp to pixels, following the user's font scale. */
    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private static int toPx(float density, float dp) {
        int px = Math.round(dp * density);
        return px == 0 && dp > 0 ? 1 : px;
    }
}
