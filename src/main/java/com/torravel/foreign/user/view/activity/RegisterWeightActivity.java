/*
 * Lets the user set a body weight on a ruler and keeps that weight in kilograms, whatever unit the
 * ruler shows. On confirm it writes the weight into the current UserInfo and passes it, with the
 * DeviceEvent from the launching Intent, to RegisterWeightPresenter. initViews must run before
 * clickConfirm, because it loads the profile, the measurement and the presenter and installs the
 * ruler listener. navigateToMain opens the main screen's first tab, while the title-bar back
 * action returns to NativeWifiSacleActivity.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureUnit;
import com.torravel.foreign.measure.model.DeviceEvent;
import com.torravel.foreign.other.theme.DrawableUtils;
import com.torravel.foreign.domain.util.unit.UnitConverter;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.user.model.UserInfo;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.presenter.RegisterWeightPresenter;
import com.torravel.foreign.user.view.contract.RegisterWeightView;
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity;
import com.dravanex.tormenix.R;

public class RegisterWeightActivity extends BaseActivity implements RegisterWeightView {

    @Bind(R.id.rulerView)
    RulerView rulerView;
    @Bind(R.id.sureBtn)
    Button sureBtn;

    RegisterWeightPresenter weightPresenter;
    UserInfo userProfile; // 用户模型
    DeviceEvent measureData; //当前测量数据
    /**
     * Set to the weight the ruler first shows when the screen opens, then by the ruler's change
     * listener, always in kg.
     */
    float weight = 0.0f; // 默认0
    static String deviceModelKey = "KEY_TORRAVEL_DEVICE_MODEL";

    /**
     * The DeviceEvent travels as a parcelable extra under deviceModelKey and is read back in
     * initViews.
     */
    public static Intent createIntent(Context ctx, DeviceEvent deviceModel) {
        Intent intent = new Intent(ctx, RegisterWeightActivity.class);
        intent.putExtra(deviceModelKey, deviceModel);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_weight_activity;
    }

    @Override
    protected void initViews() {
        getTitleBar().setBackClickListener(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(RegisterWeightActivity.this, NativeWifiSacleActivity.class);
                startActivity(intent);
                finish();
            }
        });
        measureData = getIntent().getParcelableExtra(deviceModelKey);
        userProfile = UserManager.CurrentUserProvider.get();
        weight = userProfile.weightKg;
        weightPresenter = new RegisterWeightPresenter();
        weightPresenter.attachView(this);

        final String unit = MeasureUnit.getUnit(this);
        rulerView.setThemeColor(getThemeColor());
        // Example: with unit "lb" and a weightKg of 160, which is more than 330 lb, the ruler is
        // capped at 330 and weight becomes 330 lb converted to kg. Lighter profiles show their own
        // weight in the ruler's unit, while weight keeps weightKg.
        if (userProfile.weight != 0) {
            if (unit.equals("lb")
                    && UnitConverter.kgToLb(userProfile.weightKg) > 330.0F) {
                rulerView.setDefaultValue(330.0F);
                weight = UnitConverter.lbToKg(330.0F);
            } else {
                rulerView.setDefaultValue(unit.equals("kg") ? userProfile.weightKg : UnitConverter.kgToLb(userProfile.weightKg));
            }
        } else {
            // getDefaultWeight is used as a value in the ruler's unit, so weight converts it from
            // pounds unless the unit is "kg".
            rulerView.setDefaultValue(userProfile.getDefaultWeight());
            weight = unit.equals("kg") ? userProfile.getDefaultWeight() : UnitConverter.lbToKg(userProfile.getDefaultWeight());
        }
        rulerView.init();
        rulerView.setValueChangeListener(new RulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // Any unit other than "kg" is treated as pounds here, whereas the cap above checks
                // for "lb" exactly.
                if (!unit.equals("kg")) {
                    weight = UnitConverter.lbToKg(value);
                } else {
                    weight = value;
                }
            }
        });
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        getTitleBar().setThemeColorAndApply(getThemeColor());
        sureBtn.setBackground(DrawableUtils.createRoundBackground(getThemeColor()));
    }

    @OnClick(R.id.sureBtn)
    public void clickConfirm() {
        // Copies whatever initViews or the ruler listener stored last; if the ruler is never
        // moved, that is the start value, capped or defaulted.
        userProfile.weight = weight;
        weightPresenter.save(userProfile, measureData);
    }

    @Override
    public void showUserInfo(UserInfo u) {

    }

    @Override
    public void navigateToMain() {
        // Opens the main screen on tab 0 and clears the activities above it.
        Intent intent = MainActivity.createClearTabIntent(this, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent(intent);
    }

}
