/*
 * Hides the soft keyboard for the given view's window through the input method service of
 * AppManager's context, doing nothing when that service is null.
 */
package com.yolanda.health.qnbaselibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.AppManager;

public final class KeyboardUtils {
    public static void hideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) AppManager.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null){
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
