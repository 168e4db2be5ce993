package com.yolanda.health.qnbaselibrary.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp values to pixels. The forms without a Context use the system display metrics,
 * which hold the device density for the whole process.
 */
public class DensityUtils {

    protected DensityUtils() {
    }

    private static int toPx(float dpValue, float density) {
        // Adding 0.5 rounds non-negative values to nearest: 10dp at density 2.75 gives 28.
        return (int) (dpValue * density + 0.5f);
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dpValue) {
        return toPx(dpValue, density());
    }

    public static int dp2px(int dpValue) {
        return toPx(dpValue, density());
    }

    public static int dp2px(Context context, float dpValue) {
        return toPx(dpValue, context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dpValue) {
        return dp2px(context, (float) dpValue);
    }

    /** sp to pixels with the system font scale. */
    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dp(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dp(int dpValue) {
        return dp2px(dpValue);
    }

    /** Same as dp2px: the name reads "dp value to pixels". */
    public static int toDp(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dpToPx(int dpValue) {
        return dp2px(dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, int dpValue) {
        return dp2px(context, dpValue);
    }
}
