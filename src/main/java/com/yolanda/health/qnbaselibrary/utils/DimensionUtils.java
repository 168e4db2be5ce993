package com.yolanda.health.qnbaselibrary.utils;

import android.content.Context;

import app.AppManager;

public final class DimensionUtils {
    public static int dp2px(float dpValue) {
        float scale = AppManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds non-negative values to nearest: 10dp at density 2.75 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /** dp to pixels with the density of the given context's screen. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** sp to pixels, following the user's font scale. */
    public static float sp2px(float spValue) {
        return spValue * AppManager.getInstance().getContext().getResources().getDisplayMetrics().scaledDensity;
    }
}
