/*
 * Changes the account password through ApiClient and reports the outcome on the attached view.
 * setView must be called before updatePassword, because both callbacks read view. On completion it
 * shows a confirmation toast, overwrites the stored password when the remember flag is set, and
 * finishes the screen. On error, only business errors get a toast.
 */
package app.user.presenter;

import app.callback.WeightHistoryView;
import app.promo.ApiClient;

import com.tormenix.app.R;
import com.tormenix.app.base.PresenterObserver;
import com.tormenix.app.domain.base.exception.BizErrorException;

import prefs.SpHelper;

import toast.ToastUtils;

public class ChangePasswordPresenter {

    ApiClient apiClient = new ApiClient();

    WeightHistoryView view;

    public void updatePassword(String oldPwd, String newPwd) {
        // Success is handled in onComplete, not onNext, so the returned Boolean is never inspected
        // and completion alone counts as success.
        apiClient.changePassword(oldPwd, newPwd)
                .subscribe(new PresenterObserver<Boolean>(view) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.change_data));
                        //记住密码的功能需要做处理，用户修改密码后登录成功之前必须使用新的密码来登录
                        if (SpHelper.getInstance().getBooleanWithFlag("KEY_REMIND_PSD", false, true)) {
                            SpHelper.getInstance().edit().putString("KEY_ACCOUNT_PSD", newPwd).apply();
                        }
                        // The screen finishes after the prefs edit, so the new password is already
                        // queued for storage when the screen closes.
                        view.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Other error types get no toast here beyond whatever
                        // PresenterObserver.onError does in the super call.
                        if (e instanceof BizErrorException) {
                            ToastUtils.showToast(view.getContext(), e.getMessage());
                        }
                    }
                });
    }

    public void setView(WeightHistoryView view) {
        this.view = view;
    }
}
