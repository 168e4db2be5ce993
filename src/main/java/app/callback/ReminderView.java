package app.callback;

import mvp.BaseView;

public interface ReminderView extends BaseView {

    /**
     * Takes no arguments, so the view must get the reminders it shows by itself.
     */
    void showReminder();

}
