/*
 * Collects the Wi-Fi name and password for device pairing in two steps and then opens the pairing
 * screen. The name field is prefilled from the currently connected network. The first press of
 * Next swaps the input panel for a setup guide; later presses copy both fields into one reused
 * `WifiConfig` and start `PairNetActivity` for a result. If that screen returns a new password, it
 * replaces the stored one and the password field's text. Both the title-bar back action and the
 * hardware back key open the main activity's first tab instead of simply closing this screen.
 */
package com.torravel.foreign.wifidevice.view;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.other.utils.DrawableUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.wifidevice.model.WifiConfig;
import com.dravanex.tormenix.R;

/**
 * set wifi pwd
 */
public class SetWiFiPwdActivity extends BaseActivity {

    @Bind(R.id.wifiNameEt)
    EditTextWithClear wifiNameEt;

    @Bind(R.id.wifiPasswordEt)
    EditTextWithClear wifiPasswordEt;

    @Bind(R.id.nextBtn)
    Button nextBtn;

    @Bind(R.id.wifiGuide)
    LinearLayout wifiGuide;

    @Bind(R.id.connectWifi)
    LinearLayout connectWifi;

    @Bind(R.id.toBleDeviceTv)
    TextView toBleDeviceTv;

    @Bind(R.id.guideOpenIv)
    ImageView guideOpenIv;

    @Bind(R.id.guideFlashIv)
    ImageView guideFlashIv;

    /**
     * Never reset once set, so every press after the first goes straight to pairing.
     */
    boolean guideShown = false;

    /**
     * One instance for the activity's life; each launch overwrites its fields before passing it
     * on.
     */
    WifiConfig wifiConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.set_wifi_pwd_activity;
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());

        nextBtn.setBackground(DrawableUtils.getSolidBackground(getThemeColor()));

        toBleDeviceTv.setTextColor(getThemeColor());
        // Guide images are tinted with the theme colour so they follow theme changes.
        guideOpenIv.setImageResource(R.drawable.wifi_config_guide_open_fg);
        guideOpenIv.setColorFilter(getThemeColor());

        guideFlashIv.setImageResource(R.drawable.wifi_config_guide_flash_fg);
        guideFlashIv.setColorFilter(getThemeColor());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getString(R.string.connect)).setBackAction(new Runnable() {
            @Override
            public void run() {
                Intent intent = MainActivity.createClearTabIntent(getContext(), 0);
                // The title-bar back action uses SINGLE_TOP, while the hardware back key below
                // uses CLEAR_TOP.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        wifiConfig = new WifiConfig();
        wifiGuide.setVisibility(View.GONE);
        connectWifi.setVisibility(View.VISIBLE);
        wifiNameEt.setText(getCurrentSsid());
        // The cursor is moved to the end only when a name was found, so an empty field is left as
        // is.
        if (wifiNameEt.getText().length() > 0) {
            wifiNameEt.setSelection(wifiNameEt.getText().length());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        // Back is redirected to the main screen without calling super; every other key gets the
        // default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent = MainActivity.createClearTabIntent(getContext(), 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{
            returnValue=super.onKeyDown(keyCode,event);
        }
        return returnValue;

    }

    /**
     * 获取当前WiFi的SSID
     * @return 无法获取返回""
     */
    private String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        String ssid="";
        if (wifiManager!=null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                ssid = info.getSSID();
                // Android reports a UTF-8 SSID wrapped in double quotes, e.g. "\"Home\"" becomes
                // Home; values of two characters or fewer, or without both quotes, are kept
                // unchanged.
                if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return ssid;
    }

    /**
     * 下一步：如果当前未显示教程，则显示，如果已显示，打开wifi配对界面。
     */
    @OnClick(R.id.nextBtn)
    public void nextClick() {
        if (guideShown) {
            // The fields are read on each press, so a corrected name or password is the one sent;
            // a password returned from PairNetActivity is put in the password field first.
            wifiConfig.ssid = wifiNameEt.getText().toString().trim();
            wifiConfig.password = wifiPasswordEt.getText().toString();
            // Request code 500 is what `onActivityResult` matches, together with result 400, to
            // accept a changed password.
            startActivityForResult(PairNetActivity.createIntent(this, wifiConfig), 500);
        } else {
            connectWifi.setVisibility(View.GONE);
            wifiGuide.setVisibility(View.VISIBLE);
            guideShown = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         *  重置wifi密码
         */
        if(resultCode==400 && requestCode==500){
            String psss=data.getStringExtra("key_new_pass_word");
            wifiConfig.password=psss;
            // Writing the field matters because the next press of Next reads the password from it,
            // not from `wifiConfig`.
            wifiPasswordEt.setText(psss);
        }

    }

    /**
     * 切换为蓝牙连接
     */

    @OnClick(R.id.toBleDeviceLly)
    public void onClickToBleDevice() {
        // Switches to the Bluetooth binding screen without finishing this one.
        startActivity(BindDeviceActivity.Companion.createIntent(getContext()));
    }

}
