/*
 * Shows a lock screen whose password pad must be passed before the screen closes. onComplete
 * compares the entry with the "lock_pwd" value in AppPreferences. A mismatch shows a toast; a
 * match, or having no stored password, finishes the activity and unregisters the HomeKeyReceiver.
 * Back is swallowed. The forget option asks for confirmation, then removes the cached user list
 * and broadcasts a local logout action.
 */
package com.tormenix.app.system.view.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.lookpwdview.LockPwdView;

import dialog.CommonDialog;
import dialog.MessageDialog;

import app.ui.dialog.HomeKeyReceiver;

import activity.BaseBindingActivity;

import broadcast.LocalBroadcaster;

import cache.DiskCache;

import databinding.DeviceLockActivityBinding;

import preferences.AppPreferences;

import toast.ToastUtils;

public class DeviceLockActivity extends BaseBindingActivity<DeviceLockActivityBinding> implements LockPwdView.LockPwdListener {

    LockPwdView lockpwdView;
    AppPreferences preferences = AppPreferences.getInstance();
    HomeKeyReceiver unlockHelper = new HomeKeyReceiver(this);

    @Override
    public void onComplete(String password) {
        // Null when no password is stored, and then any entry unlocks.
        String pasword = preferences.getString("lock_pwd", null);
        if(pasword != null && !password.equals(pasword)){
            ToastUtils.show(this, getResources().getString(R.string.DevicePassword_passwordWrong));
        }else{
            finish();
            // The helper is unregistered only on a successful unlock; a wrong entry leaves it
            // registered.
            unlockHelper.unregister();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back means the lock screen cannot be left by pressing it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean shouldShowForget() {
        return true;
    }

    @Override
    public void onForgetClick() {
        MessageDialog dialog = new MessageDialog.Builder()
                .setMessage(getResources().getString(R.string.MyViewController_doLogOut))
                .setPositiveAction(new CommonDialog.ButtonAction() {
                    @Override
                    public void onConfirm() {
                        // The cached user list is removed before the logout broadcast is sent, so
                        // receivers of "kit_new_action_user_logout" see it already cleared.
                        DiskCache.getInstance(DeviceLockActivity.this.getContext())
                                .remove("key_cache_user_list");
                        LocalBroadcaster.getInstance(DeviceLockActivity.this.getContext()).
                                sendBroadcast(new Intent("kit_new_action_user_logout"));
                    }
                })
                .setContext(this)
                .build();

        dialog.show();
    }

    @Override
    protected void applyTheme() {
        getBinding().lockPwdView.setTextColor(getThemeColor());
    }

    @Override
    protected void initView() {
        // With this as listener the pad calls onComplete, and it asks shouldShowForget, which
        // returns true here.
        getBinding().lockPwdView.setLockPwdListener(this);
    }

    @Override
    public void initBinding() {
        setBinding(DeviceLockActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_lock_activity;
    }
}
