/*
 * Sends a reminder for a token through ReminderApi and, when onNext runs, has the ReminderView
 * show it, ignoring the payload. Failures toast the server's message for BizErrorException and the
 * generic bad_network text otherwise. setView must run before remind, which reads
 * view.getContext() while building the observer.
 */
package app.user.presenter;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.domain.base.exception.BizErrorException;

import promo.ReminderApi;

import app.callback.ReminderView;

import toast.ToastUtils;

public class ReminderPresenter {

    ReminderView view;
    ReminderApi reminderApi = new ReminderApi();

    public void remind(String token) {
        reminderApi.sendReminder(token)
                .subscribe(new BaseObserver<Object>(view.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof BizErrorException) {
                            ToastUtils.showToast(view.getContext(), e.getMessage());
                        } else
                            ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.bad_network));
                    }

                    @Override
                    public void onNext(Object o) {
                        view.showReminder();
                    }
                });
    }

    public void setView(ReminderView view) {
        this.view = view;
    }
}
