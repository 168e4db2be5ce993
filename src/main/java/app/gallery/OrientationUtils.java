package app.gallery;

import android.content.Context;
import android.content.res.Configuration;

public final class OrientationUtils {

    private OrientationUtils() {
    }

    /** Whether the screen is currently in landscape orientation. */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
