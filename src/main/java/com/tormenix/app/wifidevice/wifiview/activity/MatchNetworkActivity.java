/*
 * Shows four guide images and a start button, all tinted with the theme colour, and passes on the
 * Wi-Fi name and password this page was opened with. onInit keeps the activity as context and
 * reads both extras from the launching Intent. setupViews wires the title bar's back action, a
 * tappable link line and the start button. onClick then sends the stored name and password to
 * PairNetWifiActivity. The link line opens BindDeviceActivity instead.
 */
package com.tormenix.app.wifidevice.wifiview.activity;

import drawable.DrawableUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.measure.view.view.BindDeviceActivity;
import com.tormenix.app.titlebar.TitleBar;


import activity.BaseBindingActivity;

import databinding.NativeMatchNetworkActivityBinding;

public class MatchNetworkActivity extends BaseBindingActivity<NativeMatchNetworkActivityBinding> implements View.OnClickListener {

    private String wifiName;//WiFi名称
    private String password;//WiFi密码
    private Context context;//上下文

    /** The views as MatchNetworkActivity_ViewBinding binds them. */
    TitleBar mTitleBar;
    TextView mNativeCheckoutBluetooch;
    ImageView mNativeWifiElectronicGuideFrist, mNativeWifiElectronicGuideSecond, mNativeWifiElectronicGuideThird, mNativeWifiElectronicGuideFourth;
    Button mMatchNetworkBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.native_match_network_activity;
    }

    @Override
    public void setupContentView() {
        setBinding(NativeMatchNetworkActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected void onInit() {
        context = this;
        readIntentExtras();
    }

    // 读取从上一个页面传过来的数据
    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no Intent, both fields stay null, and onClick then puts null extras into the
        // pairing Intent; a single missing extra leaves just that field null.
        if (intent == null) {
            return;
        }
        wifiName = intent.getStringExtra("wifiName");// WiFi名字
        password = intent.getStringExtra("password");// WiFi密码
    }

    @Override
    protected void setupViews() {
        //填充TitleBar
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        getTitleBar().setOnBackClick(new Runnable() {
            @Override
            public void run() {
                //返回按钮
                MatchNetworkActivity.this.startActivity(new Intent(MatchNetworkActivity.this, NativeWifiSacleActivity.class));
                MatchNetworkActivity.this.finish();
            }
        });
        // 填充添加蓝牙设备SpannableString
        setupLinkText();
        // 启动Pair
        getBinding().matchNetworkBtn.setOnClickListener(this);

        // 设置图片
        getBinding().guideFirstImage.setImageResource(R.drawable.native_wifi_electronic_guide_frist);
        getBinding().guideSecondImage.setImageResource(R.drawable.native_wifi_electronic_guide_second);
        getBinding().guideThirdImage.setImageResource(R.drawable.native_wifi_electronic_guide_third);
        getBinding().guideFourthImage.setImageResource(R.drawable.native_wifi_electronic_guide_fourth);
        // 图片染成相应的项目颜色
        getBinding().guideFirstImage.setColorFilter(getThemeColor());
        getBinding().guideSecondImage.setColorFilter(getThemeColor());
        getBinding().guideThirdImage.setColorFilter(getThemeColor());
        getBinding().guideFourthImage.setColorFilter(getThemeColor());
        getBinding().matchNetworkBtn.setBackground(DrawableUtils.roundedRect(getThemeColor(), 80f));
    }

    // link文字spnable
    private void setupLinkText() {
        getBinding().addBleDeviceText.setText(buildLinkText());
        // A transparent highlight hides the background LinkMovementMethod paints over a span while
        // it is being tapped.
        getBinding().addBleDeviceText.setHighlightColor(Color.TRANSPARENT);
        // Without a LinkMovementMethod, the ClickableSpan would not receive taps on this TextView.
        getBinding().addBleDeviceText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildLinkText() {
        View.OnClickListener ls = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转蓝牙设备页面
                startActivity(new Intent(MatchNetworkActivity.this, BindDeviceActivity.class));
            }
        };
        // 创建一个SpannableString对象
        String tips = getResources().getString(R.string.add_ble_device);
        // Two leading spaces pad the text, so the spans below end at tips.length() + 2 to cover
        // the whole string; a 10-character tip gives a 12-character string with spans over 0 to
        // 12.
        SpannableString ssb = new SpannableString("  " + tips);

        // 设置超链接
        ClickableSpan link = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The span only forwards the tap to ls, which opens BindDeviceActivity.
                ls.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is turned off, so the link stands out by its theme colour alone.
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(link, 0, tips.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 前景色
        ForegroundColorSpan fc = new ForegroundColorSpan(getThemeColor());
        ssb.setSpan(fc, 0, tips.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF808080")), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the start button is given this listener in setupViews, so no other id reaches here.
        if (id == R.id.match_network_btn) {// 启动配对按钮
            //跳转到Pair页面
            Intent intent = new Intent(context, PairNetWifiActivity.class);
            // The name and password are forwarded exactly as received in readIntentExtras,
            // including null.
            intent.putExtra("wifiName", wifiName);
            intent.putExtra("password", password);
            startActivity(intent);
        }
    }
}
