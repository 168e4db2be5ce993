package app.callback;

import android.content.Context;

import mvp.BaseView;

public interface ReminderView extends BaseView {

    /**
     * Takes no arguments, so the view must get the reminders it shows by itself.
     */
    void showReminder();

    /** The screen's context, for the request's observer and toasts. */
    Context getContext();

}
