/*
 * Shows the instructions screen for putting a device on Wi-Fi: four guide images and a button
 * tinted with the theme color, plus a clickable text link. init stores the context, reads the
 * Wi-Fi name and password from the starting Intent, then wires the views. The button forwards
 * those two values unchanged to PairNetWifiActivity, the title bar's right action opens
 * NativeWifiSacleActivity and closes this screen, and the link text opens BindDeviceActivity.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.other.util.DrawableUtils;
import com.torravel.foreign.titlebar.TitleBar;
import com.dravanex.tormenix.R;

/**
 * 匹配网络的说明的页面
 */

public class MatchNetworkActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set only from the incoming Intent; they stay null when the extras are absent and are passed
     * on as null.
     */
    private String wifiName;
    private String password;

    /**
     * Filled by MatchNetworkActivity$$ViewBinder, not by this class.
     */
    @Bind(R.id.titleBar) TitleBar mTitleBar;
    @Bind(R.id.native_checkout_bluetooch) TextView mNativeCheckoutBluetooch;
    @Bind(R.id.native_wifi_electronic_guide_frist) ImageView mNativeWifiElectronicGuideFrist;
    @Bind(R.id.native_wifi_electronic_guide_second) ImageView mNativeWifiElectronicGuideSecond;
    @Bind(R.id.native_wifi_electronic_guide_third) ImageView mNativeWifiElectronicGuideThird;
    @Bind(R.id.native_wifi_electronic_guide_fourth) ImageView mNativeWifiElectronicGuideFourth;
    @Bind(R.id.match_network_btn) Button mMatchNetworkBtn;
    private Context context;


    @Override
    protected int getLayoutId() {
        return R.layout.native_match_network_activity;
    }

    @Override
    protected void init() {
        context = this;
        // Extras are read before the views are wired; setupViews dereferences the bound fields, so
        // binding must already have happened when init runs.
        readIntentExtras();
        setupViews();
    }

    private void setupViews() {

        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        getTitleBar().setRightClickAction(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MatchNetworkActivity.this, NativeWifiSacleActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from the scale screen skips it.
                finish();
            }
        });
        setupBluetoothText();
        mMatchNetworkBtn.setOnClickListener(this);
        mNativeWifiElectronicGuideFrist.setImageResource(R.drawable.native_wifi_electronic_guide_frist);
        mNativeWifiElectronicGuideSecond.setImageResource(R.drawable.native_wifi_electronic_guide_second);
        mNativeWifiElectronicGuideThird.setImageResource(R.drawable.native_wifi_electronic_guide_third);
        mNativeWifiElectronicGuideFourth.setImageResource(R.drawable.native_wifi_electronic_guide_fourth);


        // Tinting every guide image with the theme color lets one set of drawables follow the app
        // theme.
        mNativeWifiElectronicGuideFrist.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideSecond.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideThird.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideFourth.setColorFilter(getThemeColor());
        mMatchNetworkBtn.setBackground(DrawableUtils.createRoundedDrawable(getThemeColor(), 80.0F));
    }

    private void setupBluetoothText() {
        mNativeCheckoutBluetooch.setText(buildBluetoothLinkText());
        // A transparent highlight hides the background LinkMovementMethod paints behind a pressed
        // span.
        mNativeCheckoutBluetooch.setHighlightColor(Color.TRANSPARENT);
        // Without a link movement method the ClickableSpan gets no touch events and the link would
        // not respond.
        mNativeCheckoutBluetooch.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildBluetoothLinkText() {
        // Held in a final local so the anonymous ClickableSpan below can call it.
        final View.OnClickListener addDeviceListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MatchNetworkActivity.this, BindDeviceActivity.class);
                startActivity(intent);
            }
        };
        String deviceText = getResources().getString(R.string.add_ble_device);
        // Two spaces are prefixed to the label, which is why the span ends below add 2.
        SpannableString spannableString = new SpannableString("  " + deviceText);
        ClickableSpan clickable = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去除超链接的下划线
            }

            @Override
            public void onClick(View view) {
                addDeviceListener.onClick(view);
            }

        };

        // The clickable span covers the whole string: for a 10-character label the string is 12
        // long and the span runs from 0 to 12.
        spannableString.setSpan(clickable, 0, deviceText.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getThemeColor());
        spannableString.setSpan(foregroundColorSpan, "".length(), "".length() + deviceText.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF808080"));
        spannableString.setSpan(foregroundColorSpan2, 0, "".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 读取wifi信息
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing key, so either field may be null here.
            wifiName = intent.getStringExtra("wifiName");
            password = intent.getStringExtra("password");
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The activity is the listener, so the id decides the action; in this class only the match
        // button registers it.
        if (id == R.id.match_network_btn) {
            Intent intent = new Intent(this, PairNetWifiActivity.class);
            intent.putExtra("wifiName", wifiName);
            intent.putExtra("password", password);
            startActivity(intent);
        }
    }

}
