package app.user.presenter;

import android.content.Intent;

import app.callback.DeviceListView;
import app.promo.ApiClient;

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
                ToastUtils.showToast(view.getContext(), e.getMessage());
            }
        });

    }

    public void setView(DeviceListView view) {
        this.view = view;
    }
}
