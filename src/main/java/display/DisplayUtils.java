package display;

import android.content.Context;

import dimen.DimenUtils;
import helper.UnitHelper;

/**
 * Pixel sizes for drawing, and the weight text with the user's weight unit.
 */
public class DisplayUtils {
    public static int dp(float dp) {
        return DimenUtils.dp(dp);
    }

    /** A text size in sp as pixels, for Paint.setTextSize. */
    public static float sp(float sp) {
        return DimenUtils.spToPx(sp);
    }

    public static int dpToPx(float dp) {
        return DimenUtils.dp(dp);
    }

    /** The formatted weight followed by the label of the weight unit the user chose (kg, lb or st). */
    public static String formatWeight(String weight, Context context) {
        return weight + UnitHelper.getWeightUnitLabel(context);
    }
}
