package com.yolanda.health.qnbaselibrary.utils;

import app.AppManager;

public final class DimensionUtils {
    public static int dp2px(float dpValue) {
        float scale = AppManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds non-negative values to nearest: 10dp at density 2.75 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
