package app.callback;

import android.content.Context;

import mvp.BaseView;

/**
 * The change-password screen's view (ModifyUserPwdActivity): the presenter toasts on its context
 * and closes it once the password is changed.
 */
public interface WeightHistoryView extends BaseView {

    Context getContext();

    void finish();
}
