package com.yolanda.health.qnbaselibrary.utils;

/** Display sizes: dp converted with the screen density. */
public final class DisplayUtils {
    public static int dpToPx(float dp) {
        return DensityUtils.dp2px(dp);
    }
}
