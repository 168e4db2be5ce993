/*
 * Collects the Wi-Fi name and password for device pairing in two steps: a guide panel first, then
 * a form prefilled with the SSID the phone is connected to. The second press of next copies the
 * form into a WiFiModel and starts PairNetActivity for a result under request code 500. A password
 * changed there comes back through onActivityResult and replaces the form's password. Back, from
 * the title bar or the hardware key, opens MainActivity, and a separate button opens
 * BindDeviceActivity.
 */
package com.tormenix.app.wifidevice.view;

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

import com.tormenix.app.R;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.view.view.BindDeviceActivity;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.wifidevice.result.WiFiModel;

import theme.ThemeDrawables;

import activity.BaseBindingActivity;

import databinding.SetWifiPwdBinding;

public class SetWiFiPwdActivity extends BaseBindingActivity<SetWifiPwdBinding> {
    /**
     * False while the guide shows. onNextStep sets it to true once, and nothing here sets it back.
     */
    boolean passwordVisible = false;
    WiFiModel wifiModel;

    EditTextWithClear wifiNameEt;
    EditTextWithClear wifiPasswordEt;
    Button nextBtn;
    LinearLayout wifiGuide;
    LinearLayout connectWifi;
    TextView toBleDeviceTv;
    ImageView guideOpenIv;
    ImageView guideFlashIv;

    /** The next button's click, as its ButterKnife binding sends it. */
    void nextClick() {
        onNextStep();
    }

    /** The bind-device link's click, as its ButterKnife binding sends it. */
    void onClickToBleDevice() {
        openBindDevice();
    }

    private void onNextClick(View view) {
        onNextStep();
    }

    private void onBindClick(View view) {
        openBindDevice();
    }

    private String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                String ssid = info.getSSID();
                // The system reports the SSID wrapped in quotes.
                if (ssid.length() <= 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) {
                    // An SSID of two characters or fewer, or one not quoted at both ends, is
                    // returned as is. Otherwise "\"Home\"" becomes "Home".
                    return ssid;
                }
                return ssid.substring(1, ssid.length() - 1);
            }
        }
        // With no Wi-Fi service or no connection info the name is empty, so the field starts
        // blank.
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PairNetActivity sets code 400 only together with an intent carrying key_new_pass_word,
        // so data is present in this branch.
        if (resultCode == 400 && requestCode == 500) {
            String newPassword = data.getStringExtra("key_new_pass_word");
            this.wifiModel.password = newPassword;
            // Writing the field matters because onNextStep rereads the form on the next press and
            // would otherwise overwrite wifiModel.password with the old text.
            getBinding().passwordInput.setText(newPassword);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = MainActivity.newIntent(getContext(), 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_wifi_pwd_activity;
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setBackgroundColor(getThemeColor());
        getBinding().nextButton.setBackground(ThemeDrawables.getButtonBackground(getThemeColor()));
        getBinding().titleText.setTextColor(getThemeColor());
        getBinding().openImage.setImageResource(R.drawable.wifi_config_guide_open_fg);
        getBinding().openImage.setColorFilter(getThemeColor());
        getBinding().flashImage.setImageResource(R.drawable.wifi_config_guide_flash_fg);
        getBinding().flashImage.setColorFilter(getThemeColor());
    }

    @Override
    protected void initData() {
        getTitleBar().setTitle(getString(R.string.connect)).setBackClick(new Runnable() {
            @Override
            public void run() {
                Intent intent = MainActivity.newIntent(SetWiFiPwdActivity.this.getContext(), 0);
                // MainActivity is singleTask, so the activities above it close, as with the
                // hardware back key.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                SetWiFiPwdActivity.this.startActivity(intent);
            }
        });
        // The new model starts empty; onNextStep fills it from the input fields.
        this.wifiModel = new WiFiModel();
        // The screen starts on the guide; passwordLayout appears only after the first press of
        // next.
        getBinding().passwordLayout.setVisibility(View.GONE);
        getBinding().guideLayout.setVisibility(View.VISIBLE);
        getBinding().ssidInput.setText(getCurrentSsid());
        // Moves the cursor after a prefilled name; this is skipped when the name is empty.
        if (getBinding().ssidInput.getText().length() > 0) {
            getBinding().ssidInput.setSelection(getBinding().ssidInput.getText().length());
        }
    }

    @Override
    public void inflateBinding() {
        setBinding(SetWifiPwdBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    // First click leaves the guide for the password form; the next one starts pairing.
    public void onNextStep() {
        if (this.passwordVisible) {
            // The inputs are read on each press, so a corrected name or password is the one sent;
            // a new password from PairNetActivity is put in the password field first.
            this.wifiModel.ssid = getBinding().ssidInput.getText().toString().trim();
            // Only the name is trimmed, so spaces in a password are kept.
            this.wifiModel.password = getBinding().passwordInput.getText().toString();
            // The model is parceled into the intent, so PairNetActivity works on its own copy, and
            // a new password comes back only through the result matched on request code 500.
            startActivityForResult(PairNetActivity.getStartIntent(this, this.wifiModel), 500);
            return;
        }
        getBinding().guideLayout.setVisibility(View.GONE);
        getBinding().passwordLayout.setVisibility(View.VISIBLE);
        this.passwordVisible = true;
    }

    public void openBindDevice() {
        startActivity(BindDeviceActivity.Companion.newIntent(getContext(), true));
    }

    @Override
    public void setListeners() {
        // nextClick and onClickToBleDevice lead to the same two actions as these listeners.
        getBinding().nextButton.setOnClickListener(view -> onNextClick(view));
        getBinding().bindButton.setOnClickListener(view -> onBindClick(view));
    }
}
