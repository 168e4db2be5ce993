/*
 * Returns the activity held by AppManager's current-activity reference, and when that reference or
 * the activity it holds is null, falls back to the last activity in AppManager's activity list.
 */
package com.yolanda.health.qnbaselibrary.utils;

import android.app.Activity;

import app.AppManager;

public final class CurrentActivityUtils {
    public static Activity getCurrentActivity(){
        if (AppManager.getInstance().getCurrentActivityReference()!=null) {
            Activity activity = AppManager.getInstance().getCurrentActivityReference().get();
            if (activity!=null) {
                return activity;
            }
        }
        //没有当前Activity时取栈顶的Activity
        return AppManager.getInstance().getActivityList().get(AppManager.getInstance().getActivityList().size()-1);
    }
}
