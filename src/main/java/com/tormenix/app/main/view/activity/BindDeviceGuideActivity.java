/*
 * Shows a guide screen before device binding: the battery and LED steps and the Next button are
 * tinted with the theme color, and tapping Next opens the bind-device screen. initTheme and
 * initListener reach their views through getBinding(), so they rely on setupContentView having
 * stored the binding first.
 */
package com.tormenix.app.main.view.activity;

import android.graphics.Color;
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.measure.view.view.BindDeviceActivity;

import activity.BaseBindingActivity;

import databinding.BindDeviceGuideBinding;


/**
 * desc: 绑定设备引导页
 */
public class BindDeviceGuideActivity extends BaseBindingActivity<BindDeviceGuideBinding> {
    @Override
    public void setupContentView() {
        setBinding(BindDeviceGuideBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_device_guide_activity;
    }

    @Override
    protected void initTheme() {
        //主题颜色
        getBinding().putBateriesTv.setTextColor(getThemeColor());
        // Each step pairs a text and an image: the image gets a fixed drawable with the theme
        // color behind it, and the text is drawn in the theme color.
        getBinding().putBateriesIv.setImageResource(R.drawable.put_bateries_on_image);
        getBinding().putBateriesIv.setBackgroundColor(getThemeColor());
        getBinding().ledOnTv.setTextColor(getThemeColor());
        getBinding().ledOnIv.setBackgroundColor(getThemeColor());
        getBinding().ledOnIv.setImageResource(R.drawable.led_light_on_image);

        //下一步按钮
        getBinding().nextBtn.setText(getContext().getResources().getString(R.string.LoginAndRegister_next));
        // The button is filled with the theme color, with white as the second color, and is given
        // 25 dp converted to pixels for the current screen density.
        getBinding().nextBtn.setSolidBackground(getThemeColor(), Color.WHITE, DimensionUtils.dp2px(25.0F));
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.bind_device));

    }
    @Override
    public void initListener() {
        super.initListener();
        getBinding().nextBtn.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View view) {
        openBindDeviceScreen();
    }

    /**
     * 打开绑定设备的界面
     */
    public void openBindDeviceScreen() {
        // This screen is not finished here, so pressing back on the bind-device screen returns to
        // this guide.
        startActivity(BindDeviceActivity.Companion.newIntent(getContext(),true));

    }

}
