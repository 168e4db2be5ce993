package util;

import dimen.DimenUtils;

public class DisplayUtil {
    /** dp to whole pixels on this device's display. */
    public static int dp(float dp) {
        return DimenUtils.dp(dp);
    }

    /** The same as {@link #dp}. */
    public static int dpToPx(float dp) {
        return DimenUtils.dp(dp);
    }
}
