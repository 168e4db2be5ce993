/*
 * Holds the on/off switch for the device lock. Turning it on opens DevicePassWordSetActivity to
 * choose a code. Turning it off disables the lock manager and clears the stored enabled flag and
 * password. Each onResume asks the presenter to load the lock state, which it pushes back through
 * setSwitchChecked, so the switch is refreshed after returning from the set screen.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.presenter.impl.PasswordPresenter;
import com.torravel.foreign.system.presenter.impl.PasswordStore;
import com.torravel.foreign.system.view.contract.DevicePassWordView;
import com.dravanex.tormenix.R;

/**
 * 密码开关
 */
public class DevicePassWordActivity extends BaseActivity implements SwitchButton.OnSwitchChangeListener, DevicePassWordView {

    @Bind(R.id.switchButton)
    SwitchButton switchBtn;
    PasswordPresenter passwordPresenter = new PasswordPresenter();
    PasswordStore passwordStore = new PasswordStore();

    public static Intent createIntent(Context context) {
        return new Intent(context, DevicePassWordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_device_password_activity;
    }

    @Override
    protected void initViews() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_password));
        switchBtn.setChangeListener(this);
        passwordPresenter.attachView(this);
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        switchBtn.setThemeColor(getThemeColor());
    }

    @Override
    public void onChecked(boolean isChecked) {
        if (isChecked) {
            // The switch is not reset here; its state on return comes from loadLockState in
            // onResume.
            startActivity(new Intent(this, DevicePassWordSetActivity.class));
        } else {
            getDeviceLockManager().disableLock();
            // All three steps run together, so turning the lock off leaves no stored code behind.
            passwordStore.setLockEnabled(false);
            passwordStore.setPassword(null);
        }
    }

    @Override
    public void onTargetChecked(int targetId, boolean isChecked) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        passwordPresenter.loadLockState();
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        switchBtn.setChecked(isChecked);
    }
}
