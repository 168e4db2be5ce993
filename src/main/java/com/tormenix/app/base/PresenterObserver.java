package com.tormenix.app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import mvp.BaseView;

/**
 * A BaseObserver for presenters: built on the view's context (the view is the screen, an
 * Activity or a Fragment), it shows the progress dialog and the error messages there.
 */
public class PresenterObserver<T> extends BaseObserver<T> {

    public PresenterObserver(Context context) {
        super(context);
    }

    public PresenterObserver(BaseView view) {
        super(contextOf(view));
    }

    private static Context contextOf(BaseView view) {
        if (view instanceof Context) {
            return (Context) view;
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).getContext();
        }
        return null;
    }
}
