/*
 * Full-screen unlock prompt. The PIN view hands each entered code to onPasswordComplete, which
 * compares it with the "lock_pwd" preference. On a match, or when no code is stored, it closes the
 * screen and tells BaseWidgetManager the device was unlocked. A wrong code only shows a toast, so
 * the user stays here. The back key is consumed, and the forget action offers a confirmed logout
 * that clears the cached user list and broadcasts a logout action.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import butterknife.Bind;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.util.cache.CacheHelper;
import com.torravel.foreign.domain.util.preference.SpHelper;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.torravel.foreign.system.view.widget.BaseWidgetManager;
import com.dravanex.tormenix.R;

/**
 * 设备锁
 */
public class DeviceLockActivity extends BaseActivity implements LockPwdView.LockPwdListener {

    @Bind(R.id.lockPwdView)
    LockPwdView lockpwdView;

    SpHelper passwordStore = SpHelper.getInstance();
    BaseWidgetManager lockHelper = new BaseWidgetManager(this);

    @Override
    protected int getLayoutId() {
        return R.layout.device_lock_activity;
    }

    @Override
    protected void initViews() {
        lockpwdView.setLockPwdListener(this);
    }

    @Override
    protected void applyTheme() {
        lockpwdView.setPinColor(getThemeColor());
    }

    @Override
    public boolean isForgetEnabled() {
        return true;
    }

    @Override
    public void onPasswordComplete(String pwd) {
        String localPassword = passwordStore.getString("lock_pwd", null);
        // With no stored code there is nothing to compare, so any entry unlocks.
        if (localPassword != null) {
            if (!pwd.equals(localPassword)) {
                ToastUtils.showToast(this, getResources().getString(R.string.DevicePassword_passwordWrong));
            } else {
                finish();
                lockHelper.onUnlocked();
            }
        } else {
            finish();
            lockHelper.onUnlocked();
        }

    }

    @Override
    public void onForgetClicked() {
        new ConfirmDialogBuilder
                .DialogBuilder()
                .setContent(getResources().getString(R.string.MyViewController_doLogOut))
                .setButtonListener(new BaseDialog.DefaultButtonListener() {
                    @Override
                    public void onSureClick() {
                        // The cache entry is removed before the broadcast is sent, so receivers of
                        // "kit_new_action_user_logout" find the user list already cleared.
                        CacheHelper.getInstance(getContext()).remove("key_cache_user_list");
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("kit_new_action_user_logout"));
                    }
                })
                .setContext(this).build().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming KEYCODE_BACK keeps the user from leaving the lock screen without the code;
        // every other key goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

}
