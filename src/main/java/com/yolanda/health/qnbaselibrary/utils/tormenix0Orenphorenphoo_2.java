package com.yolanda.health.qnbaselibrary.utils;

import android.app.Activity;

/** The screen in front, as CurrentActivityUtils finds it. */
public final class tormenix0Orenphorenphoo_2 {
    public static Activity tormenix0Orenphorenphoo() {
        return CurrentActivityUtils.getCurrentActivity();
    }
}
