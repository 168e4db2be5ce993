/*
 * Drives two account actions for a family member shown in a DeviceListView: promoting the member
 * to master user, and registering it with its own password. Both actions report through
 * LocalBroadcastManager broadcasts so other screens can refresh their user lists. setView must
 * come first, because every callback reads view. Promotion replaces UserManager's current user in
 * onNext. On completion it broadcasts the master change and opens MainActivity, created with 3.
 */
package app.user.presenter;

import android.app.Activity;
import android.content.Intent;

import app.callback.DeviceListView;
import app.promo.ApiClient;
import app.promo.PromoUserViewModel;

import com.tormenix.app.base.PresenterObserver;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.model.UserModel;

import app.account.UserManager;

import toast.ToastUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MasterUserPresenter {
    DeviceListView view;

    ApiClient apiClient = new ApiClient();

    UserManager userManager = UserManager.INSTANCE;


    /**
     * 设置为管理员
     */
    public void setMasterUser(UserModel userModel, String unit) {
        apiClient.setMasterUser(userModel, unit).subscribe(new PresenterObserver<UserModel>(view) {
            @Override
            public void onComplete() {
                super.onComplete();
                LocalBroadcastManager.getInstance(view.getContext())
                        .sendBroadcast(new Intent("action_change_to_master_user"));

                Intent intent = MainActivity.createIntent(view.getContext(), 3);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task instead of stacking another copy on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                view.startActivity(intent);
            }

            @Override
            public void onNext(UserModel userModel) {
                userManager.setCurrentUser(userModel);
                LocalBroadcastManager.getInstance(view.getContext())
                        .sendBroadcast(new Intent("action_user_list_update"));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every error, not only business errors, shows its message as a toast after the
                // base handling.
                ToastUtils.showToast(view.getContext(), e.getMessage());
            }
        });

    }

    /**
     * Gives the family member an account of its own (email and password, PromoUserViewModel
     * registerFromUser); on success the user list is refreshed and the screen closes.
     */
    public void registerUser(UserModel userModel, String password) {
        new PromoUserViewModel().registerFromUser(userModel, password).subscribe(new PresenterObserver<UserModel>(view) {
            @Override
            public void onNext(UserModel registered) {
                LocalBroadcastManager.getInstance(view.getContext())
                        .sendBroadcast(new Intent("action_user_list_update"));
                // The screen closes only when the view's context is an Activity; otherwise the
                // broadcast is the only effect.
                if (view.getContext() instanceof Activity) {
                    ((Activity) view.getContext()).finish();
                }
            }
        });
    }

    public void setView(DeviceListView view) {
        this.view = view;
    }
}
