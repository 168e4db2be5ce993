/*
 * Two-step password entry that turns on the device lock. The first completed entry is kept in
 * firstInput and the prompt asks for it again. The second entry is compared with it. A match
 * stores the lock flag and password in LockPrefs, tells the device lock it is enabled and
 * finishes. A mismatch clears firstInput and shows a not-match message. The forget link is hidden.
 */
package com.tormenix.app.system.view.activity;

import android.widget.Toast;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.lookpwdview.LockPwdView;

import firebase.EventTracker;

import app.settings2.LockPrefs;

import activity.BaseBindingActivity;

import databinding.SystemDevicePasswordSetBinding;

public class DevicePassWordSetActivity extends BaseBindingActivity<SystemDevicePasswordSetBinding> implements LockPwdView.LockPwdListener{

    /**
     * Null while waiting for the first entry; set between the two entries.
     */
    private String firstInput;
    LockPwdView lockPwdView;
    LockPrefs passwordStore = new LockPrefs();
    @Override
    public void onComplete(String password) {
        // A null firstInput means this entry is the first of the pair.
        if (firstInput == null) {
            firstInput = password;
            getBinding().lockPwdView.setBottomText("");
            getBinding().lockPwdView.setTopText(getResources().getString(R.string.DevicePassword_inputPasswordAgain));
        } else {
            if (firstInput.equals(password)) {
                Toast.makeText(this, getResources().getString(R.string.set_pwd_success), Toast.LENGTH_SHORT).show();
                // The flag and the password are saved before the device lock is told it is enabled
                // and the screen closes.
                passwordStore.setLockFlag(true);
                passwordStore.savePassword(password);
                getDeviceLock().onLockEnabled();
                finish();
            } else {
                // For example, 1234 followed by 1243 clears firstInput, so the next entry becomes
                // a new first entry.
                firstInput = null;
                getBinding().lockPwdView.setTopText(getResources().getString(R.string.DevicePassword_inputPasswordAgain));
                getBinding().lockPwdView.setBottomText(getResources().getString(R.string.DevicePassword_passwordNotMatch));
            }
        }
    }

    @Override
    public boolean shouldShowForget() {
        return false;
    }

    @Override
    public void onForgetClick() {

    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        getBinding().lockPwdView.setTextColor(getThemeColor());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_password));
        getBinding().lockPwdView.setLockPwdListener(this);
        // Tracked each time initView runs, whether or not a password is later saved.
        EventTracker.trackEvent(this, "device_lock");
    }

    @Override
    public void initBinding() {
        setBinding(SystemDevicePasswordSetBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_device_password_set_activity;
    }
}
