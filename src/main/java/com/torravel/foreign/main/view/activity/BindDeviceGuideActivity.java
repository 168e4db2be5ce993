/*
 * Shows the guide screen that comes before binding a device. It loads its layout, titles the bar
 * with the bind-device text, and paints the two step captions, their images and the next button in
 * the theme colour. The next button then opens BindDeviceActivity.
 */
package com.torravel.foreign.main.view.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.other.utils.DensityUtil;
import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.tormenix.R;

public class BindDeviceGuideActivity extends BaseActivity{

    @Bind(R.id.putBateriesTv)
    TextView putBateriesTv;
    @Bind(R.id.putBateriesIv)
    ImageView putBateriesIv;
    @Bind(R.id.ledOnTv)
    TextView ledOnTv;
    @Bind(R.id.ledOnIv)
    ImageView ledOnIv;
    @Bind(R.id.nextBtn)
    HasBgButton nextBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_device_guide_activity;
    }

    @Override
    protected void initViews() {
        getTitleBar().setTitle(getActivityContext().getResources().getString(R.string.bind_device));
    }

    @Override
    protected void applyTheme() {
        // The text colour and the image background both use the theme colour, so each step's
        // caption and picture share one tint.
        putBateriesTv.setTextColor(getThemeColor());
        putBateriesIv.setImageResource(R.drawable.put_bateries_on_image);
        putBateriesIv.setBackgroundColor(getThemeColor());
        ledOnTv.setTextColor(getThemeColor());
        ledOnIv.setBackgroundColor(getThemeColor());
        ledOnIv.setImageResource(R.drawable.led_light_on_image);
        nextBtn.setText(getActivityContext().getResources().getString(R.string.LoginAndRegister_next));
        // The button gets a theme-coloured background, white text and a 25 dp value converted to
        // pixels for the current screen density.
        nextBtn.setStyle(getThemeColor(),Color.WHITE, DensityUtil.dp2px(25.0F));
    }

    @OnClick(R.id.nextBtn)
    public void onClickNextBtn(){
        // This screen is not finished, so pressing back on the bind screen returns here.
        this.startActivity(BindDeviceActivity.launcher.newIntent(getActivityContext()));
    }
}
