/*
 * Only holds the BinderView given to setView; nothing in the class reads it.
 */
package app.settings2;

import app.ui.callback.BinderView;

public class ViewBinder {

    private BinderView view;

    public void setView(BinderView view) {
        this.view = view;
    }
}
