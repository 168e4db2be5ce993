/*
 * Asks for a new lock code twice, and firstPassword holds the first entry until the second one
 * arrives. A matching second entry saves the code with the enabled flag, enables the lock manager
 * and closes the screen. A mismatch discards the first entry and shows a mismatch message, so the
 * next entry starts the pair again.
 */
package com.torravel.foreign.system.view.activity;

import android.widget.Toast;

import butterknife.Bind;

import com.torravel.foreign.analytics.Analytics;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.torravel.foreign.system.presenter.impl.PasswordStore;
import com.dravanex.tormenix.R;

/**
 * 设置密码
 */
public class DevicePassWordSetActivity extends BaseActivity implements LockPwdView.LockPwdListener {

    /**
     * Null means the next completed entry is a first entry; a non-null value is the entry waiting
     * to be confirmed.
     */
    private String firstPassword;
    @Bind(R.id.lockPwdView)
    LockPwdView lockPwdView;

    PasswordStore passwordStore = new PasswordStore();

    @Override
    protected int getLayoutId() {
        return R.layout.system_device_password_set_activity;
    }

    @Override
    protected void initViews() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_password));
        lockPwdView.setLockPwdListener(this);
        Analytics.onEvent(this, "device_lock");
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        lockPwdView.setPinColor(getThemeColor());
    }


    @Override
    public boolean isForgetEnabled() {
        return false;
    }

    @Override
    public void onPasswordComplete(String pwd) {
        if (firstPassword == null) {
            firstPassword = pwd;
            lockPwdView.setBottomText("");
            lockPwdView.setTopText(getResources().getString(R.string.DevicePassword_inputPasswordAgain));
        } else {
            if (firstPassword.equals(pwd)) {
                Toast.makeText(this, getResources().getString(R.string.set_pwd_success), Toast.LENGTH_SHORT).show();
                passwordStore.setLockEnabled(true);
                passwordStore.setPassword(pwd);
                getDeviceLockManager().enableLock();
                finish();
            } else {
                // For example, entries 1234 then 1243 clear firstPassword, so a following 1243 is
                // taken as a new first entry rather than compared.
                firstPassword = null;
                lockPwdView.setTopText(getResources().getString(R.string.DevicePassword_inputPasswordAgain));
                lockPwdView.setBottomText(getResources().getString(R.string.DevicePassword_passwordNotMatch));
            }
        }
    }

    @Override
    public void onForgetClicked() {

    }
}
