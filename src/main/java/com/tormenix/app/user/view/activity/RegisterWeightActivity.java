package com.tormenix.app.user.view.activity;

import drawable.DrawableUtils;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.system.view.widget.RulerView;
import com.tormenix.app.user.model.UserModel;
import com.tormenix.app.wifidevice.wifiview.activity.NativeWifiSacleActivity;

import app.user.presenter.UserEditPresenter;

import units.UnitConverter;

import settings.UnitSettings;

import app.account.UserManager;

import app.callback.UserDetailView;


import databinding.RegisterWeightActivityBinding;

import activity.BaseBindingActivity;

/**
 * Screen for choosing a weight on the ruler and saving it through UserEditPresenter. It implements
 * UserDetailView so the presenter can call back into it.
 */
public class RegisterWeightActivity extends BaseBindingActivity<RegisterWeightActivityBinding> implements UserDetailView {
    static String modelExtraKey = "KEY_TORRAVEL_DEVICE_MODEL";
    /**
     * initData sets this to the stored weight; after that only the ruler listener changes it.
     */
    float weight = 0.0f;
    UserModel userModel;
    UserEditPresenter weightPresenter;
    TorraVelDeviceModel deviceModel;
    /** Set by RegisterWeightActivity_ViewBinding. */
    RulerView rulerView;
    android.widget.Button sureBtn;

    void clickConfirm() {
        saveWeight();
    }

    public static Intent createIntent(Context context, TorraVelDeviceModel torraVelDeviceModel) {
        return new Intent(context, RegisterWeightActivity.class).putExtra(modelExtraKey, torraVelDeviceModel);
    }

    private void onSaveClicked(View view) {
        saveWeight();
    }

    @Override
    public void onBack() {
        // FLAG_ACTIVITY_CLEAR_TOP drops any screens above an existing MainActivity, so back does
        // not return to this screen.
        Intent intent = MainActivity.createIntent(this, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openActivity(intent);
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        getTitleBar().setBackgroundColor(getThemeColor());
        getBinding().sureBtn.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }

    @Override
    protected void initData() {
        getTitleBar().setOnRightClickListener(new Runnable() {
            @Override
            public void run() {
                // The right title button goes on to the Wi-Fi scale screen. Finishing here keeps
                // this screen off the back stack.
                RegisterWeightActivity.this.startActivity(new Intent(RegisterWeightActivity.this, NativeWifiSacleActivity.class));
                RegisterWeightActivity.this.finish();
            }
        });
        // This is null when the screen is started without createIntent. It is passed on to
        // saveUserAndDevice as is.
        this.deviceModel = (TorraVelDeviceModel) getIntent().getParcelableExtra(modelExtraKey);
        this.userModel = UserManager.INSTANCE.getCurrentUser();
        this.weight = this.userModel.weight;
        this.weightPresenter = new UserEditPresenter();
        this.weightPresenter.setView(this);
        String weightUnit = UnitSettings.getWeightUnit(this);
        getBinding().rulerView.setThemeColor(getThemeColor());
        // A weight of 0 means none is stored, so the user's default weight is used. Otherwise kg
        // is shown as stored and other units are converted for display.
        if (this.userModel.weight != 0.0f) {
            // In pounds the default value is capped at 330
            if (weightUnit.equals("lb") && UnitConverter.kilogramsToDisplay(this.userModel.weight) > 330.0f) {
                getBinding().rulerView.setDefaultValue(330.0f);
            } else {
                getBinding().rulerView.setDefaultValue(weightUnit.equals("kg") ? this.userModel.weight : UnitConverter.kilogramsToDisplay(this.userModel.weight));
            }
        } else {
            getBinding().rulerView.setDefaultValue(this.userModel.getBodyfatTarget());
        }
        getBinding().rulerView.updateScrollBounds();
        getBinding().rulerView.setValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // weightUnit is read once in initData, so the ruler's value is read in whichever
                // unit was set when the screen opened, and kept in kilograms: pound values rounded
                // to one decimal and converted back, stones converted back, kg values as reported.
                if (weightUnit.equals("lb")) {
                    RegisterWeightActivity.this.weight = UnitConverter.lbToKg(UnitConverter.roundToOneDecimal(value));
                } else if (weightUnit.equals("kg")) {
                    RegisterWeightActivity.this.weight = value;
                } else {
                    RegisterWeightActivity.this.weight = UnitConverter.stToKg(value);
                }
            }
        });
    }

    @Override
    public void showUser(UserModel currentUser) {
    }

    /** The binding is in place before initData reads it (the base inflates it here, ahead of initView). */
    @Override
    public void inflateBinding() {
        setBinding(RegisterWeightActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_weight_activity;
    }

    /**
     * This writes into the shared current-user object before the presenter call, so other holders
     * of that instance see the new weight even if the update fails.
     */
    public void saveWeight() {
        this.userModel.weight = this.weight;
        this.weightPresenter.saveUserAndDevice(this.userModel, this.deviceModel);
    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().sureBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RegisterWeightActivity.this.onSaveClicked(view);
            }
        });
    }
}
