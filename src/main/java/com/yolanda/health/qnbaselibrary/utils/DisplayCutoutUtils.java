package com.yolanda.health.qnbaselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Display-cutout (notch) handling for full-screen pages such as the launcher.
 */
public class DisplayCutoutUtils {

    protected DisplayCutoutUtils() {
    }

    /**
     * Lets the activity's window lay out into the cutout area along the short edges, so a
     * full-screen page has no black band under the notch. Does nothing before Android 9, which
     * has no cutout API.
     */
    public static void layoutInCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
    }
}
