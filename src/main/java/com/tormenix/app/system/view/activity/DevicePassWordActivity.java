/*
 * Settings screen with a switch that turns the device lock password on or off. In onResume the
 * presenter loads the lock state; the presenter is given this view in initView and can set the
 * switch through setSwitchChecked. After that the switch is listened to. Turning it on opens
 * DevicePassWordSetActivity to choose a password. Turning it off tells the device lock it is
 * disabled and clears both the flag and the password in LockPrefs.
 */
package com.tormenix.app.system.view.activity;

import android.content.Context;
import android.content.Intent;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

import app.settings2.LockPrefs;
import app.settings2.LockStatePresenter;

import app.ui.callback.SwitchView;

import activity.BaseBindingActivity;

import databinding.DevicePasswordBinding;

public class DevicePassWordActivity extends BaseBindingActivity<DevicePasswordBinding> implements SwitchView, XSwitchButton.OnCheckedChangeListener {

    XSwitchButton switchBtn;
    /**
     * Receives this view in initView, which runs before the first onResume load.
     */
    LockStatePresenter passwordPresenter = new LockStatePresenter();


    LockPrefs passwordStore = new LockPrefs();

    public static Intent newIntent(Context context){
        return new Intent(context, DevicePassWordActivity.class);
    }

    @Override
    public void onCheckedChanged(XSwitchButton buttonView, boolean isChecked) {
        if (isChecked){
            // Nothing is stored here; the lock flag and password are saved only when the set
            // screen confirms a matching password.
            startActivity(new Intent(this, DevicePassWordSetActivity.class));
        }else{
            // The device lock is told first, then the flag is cleared and the stored password is
            // set to null.
            getDeviceLock().onLockDisabled();
            passwordStore.setLockFlag(false);
            passwordStore.savePassword(null);
        }
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        getBinding().switchButton.setChecked(isChecked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the set screen, so the switch is
        // reloaded each time.
        passwordPresenter.loadLockState();
        // Listened to after the stored state is shown, so showing it opens no set-password screen.
        getBinding().switchButton.setOnCheckedChangeListener(this);
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        getBinding().switchButton.setThemeColor(getThemeColor());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_password));
        passwordPresenter.setView(this);
    }

    @Override
    public void initBinding() {
        setBinding(DevicePasswordBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_device_password_activity;
    }
}
