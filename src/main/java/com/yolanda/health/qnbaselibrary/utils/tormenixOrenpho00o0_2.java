package com.yolanda.health.qnbaselibrary.utils;

import android.app.Activity;

import app.AppManager;

/** Tells the library which screen is in front (the screen calls it once it is attached). */
public final class tormenixOrenpho00o0_2 {
    public static void tormenix0Orenphorenphoo(Activity activity) {
        AppManager.getInstance().setCurrentActivity(activity);
    }
}
