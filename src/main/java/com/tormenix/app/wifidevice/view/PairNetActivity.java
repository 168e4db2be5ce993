/*
 * Runs the Wi-Fi pairing screen. It sends the network name and password from its start intent
 * through the shared SmartLinker, and once a device answers with its MAC it passes that MAC to the
 * WiFiDevicePresenterImpl, which answers through this class's WiFiDeviceView methods. The MAC is
 * kept in macAddress, so later retries skip the broadcast and go straight to the presenter. A
 * spinning ring shows progress and a failure swaps it for a retry panel. A password change
 * restarts the attempt and returns the new password to the caller.
 */
package com.tormenix.app.wifidevice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.wifidevice.result.WiFiModel;
import com.tormenix.app.wifidevice.widget.LVCircularRing;

import dialog.PasswordDialog;

import app.device.view.WiFiDeviceView;

import presenter.WiFiDevicePresenterImpl;

import smartlink.SmartLinker;
import smartlink.SmartLinkCallback;
import smartlink.SmartLinkedModule;


import theme.ThemeDrawables;

import activity.BaseBindingActivity;

import databinding.PairNetActivityBinding;

import util.TextUtil;

public class PairNetActivity extends BaseBindingActivity<PairNetActivityBinding> implements SmartLinkCallback, WiFiDeviceView {
    /**
     * This extra key is shared by getStartIntent and initData.
     */
    static String WIFI_MODEL_KEY = "key_wifi_model";
    /**
     * The handler is created on the thread that builds the activity, the main thread, so anything
     * posted through it runs where the views can be touched.
     */
    Handler handler = new Handler();
    /**
     * Stays null until onLinked sets it. Once it is set, startNetPair and showPairFailed treat the
     * device as found.
     */
    String macAddress;
    WiFiDevicePresenterImpl netPairer;
    WiFiModel wifiModel;
    SmartLinker wifiConnector;
    // The views as PairNetActivity_ViewBinding sets them (the screen itself reads getBinding()).
    Button resetConnectBtn, modifyPwdBtn;
    LinearLayout resetConnectLy;
    TextView name, judgeHasMac, wifiStatusTv;
    LVCircularRing lvCircularRing;

    private void onConnectClick(View view) {
        connectWifi();
    }

    /**
     * WiFiModel is Parcelable, so it travels as an extra, and initData reads it back under the
     * same key.
     */
    public static Intent getStartIntent(Context context, WiFiModel wifiModel) {
        return new Intent(context, PairNetActivity.class).putExtra(WIFI_MODEL_KEY, wifiModel);
    }

    private void onRetryClick(View view) {
        startNetPair();
    }

    void resetPairClick() {
        startNetPair();
    }

    void modifyClick() {
        connectWifi();
    }

    public void showPairFailed() {
        getBinding().lvCircularRing.stop();
        getBinding().lvCircularRing.setVisibility(View.GONE);
        getBinding().resetConnectLy.setVisibility(View.VISIBLE);
        // judgeHasMac is shown only when no device answered, meaning the broadcast failed rather
        // than the bind.
        if (TextUtil.isNotEmpty(this.macAddress)) {
            getBinding().judgeHasMac.setVisibility(View.GONE);
        } else {
            getBinding().judgeHasMac.setVisibility(View.VISIBLE);
        }
    }

    // Formats the raw 12-digit MAC as colon-separated pairs before pairing.
    @Override
    public void onLinked(SmartLinkedModule linkResult) {
        StringBuffer stringBuffer = new StringBuffer();
        String mac = linkResult.getMac();
        // Expects at least 12 characters. For example, "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6".
        this.macAddress = stringBuffer.append(mac.substring(0, 2)).append(":").append(mac.substring(2, 4)).append(":").append(mac.substring(4, 6)).append(":").append(mac.substring(6, 8)).append(":").append(mac.substring(8, 10)).append(":").append(mac.substring(10, 12)).toString();
        this.netPairer.fetchDevice(this.macAddress);
    }

    /** The lifecycle step only; the linker reports its start through onLinkStart. */
    @Override
    public void onStart() {
        super.onStart();
    }

    /** The linker leaves this uncalled; nothing is shown when the run begins. */
    @Override
    public void onLinkStart() {
    }

    /** The attempt ended (stopped or timed out); without a scale's answer that is a failure. */
    @Override
    public void onFinished() {
        // A known MAC means onLinked has already handed over to the presenter, so the end of the
        // run is not a failure. The view change is posted through handler so it runs on the main
        // thread.
        if (TextUtil.isEmpty(this.macAddress)) {
            handler.post(this::showPairFailed);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The connector is a shared instance from SmartLinker.getInstance. An attempt still
        // running is stopped, and the callback is always detached, so the connector neither keeps
        // nor calls back into a destroyed activity.
        if (this.wifiConnector.isConnecting()) {
            this.wifiConnector.stop();
        }
        this.wifiConnector.setCallback(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pair_net_activity;
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setBackgroundColor(getThemeColor());
        getBinding().resetConnectBtn.setBackground(ThemeDrawables.getButtonBackground(getThemeColor()));
        getBinding().modifyPwdBtn.setBackground(ThemeDrawables.getOutlineBackground(getThemeColor()));
        getBinding().modifyPwdBtn.setTextColor(getThemeColor());
    }

    public void loadData() {
    }

    @Override
    protected void initData() {
        this.netPairer = new WiFiDevicePresenterImpl();
        this.netPairer.setView(this);
        // A missing extra leaves this null. The NullPointerException that follows in startNetPair
        // is caught there and shown as a failed pairing.
        this.wifiModel = (WiFiModel) getIntent().getParcelableExtra(WIFI_MODEL_KEY);
        getTitleBar().setTitle(getString(R.string.connect));
        getBinding().lvCircularRing.setBarColor(getThemeColor());
        this.wifiConnector = SmartLinker.getInstance();
        // This call reads netPairer, wifiModel and wifiConnector, so it must come after they are
        // set.
        startNetPair();
    }

    @Override
    public void inflateBinding() {
        setBinding(PairNetActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    public void connectWifi() {
        getBinding().lvCircularRing.stop();
        getBinding().lvCircularRing.setVisibility(View.GONE);
        // The callback is detached before stopping, so the stopped run cannot reach onFinished and
        // show the failure panel behind the dialog.
        this.wifiConnector.setCallback(null);
        this.wifiConnector.stop();
        new PasswordDialog.Builder().setPassword(this.wifiModel.password).setCallback(new PasswordDialog.Callback() {
            @Override
            public boolean onPasswordSet(String Password) {
                PairNetActivity.this.wifiModel.password = Password;
                Intent intent = new Intent();
                intent.putExtra("key_new_pass_word", Password);
                // Result code 400 with the key_new_pass_word extra is what SetWiFiPwdActivity's
                // onActivityResult looks for under request code 500.
                PairNetActivity.this.setResult(400, intent);
                // Unless a device has already answered, macAddress is still empty, so this sends
                // the credentials again with the new password.
                PairNetActivity.this.startNetPair();
                return true;
            }

            @Override
            public boolean onFailed() {
                // When the dialog reports failure, the ring stays hidden and the retry panel comes
                // back so the user can start again.
                PairNetActivity.this.getBinding().resetConnectLy.setVisibility(View.VISIBLE);
                return true;
            }
        }).setActivity(this).build().show();
    }

    // Pairs directly once the device MAC is known; otherwise sends the Wi-Fi credentials first.
    public void startNetPair() {
        getBinding().lvCircularRing.setVisibility(View.VISIBLE);
        getBinding().resetConnectLy.setVisibility(View.GONE);
        getBinding().lvCircularRing.start();
        if (TextUtil.isNotEmpty(this.macAddress)) {
            this.netPairer.fetchDevice(this.macAddress);
            return;
        }
        try {
            // The callback is set again on each attempt because connectWifi and onDestroy clear
            // it.
            this.wifiConnector.setCallback(this);
            this.wifiConnector.connect(getApplicationContext(), this.wifiModel.password, this.wifiModel.ssid);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup or connect, including a null wifiModel, goes straight to
            // the failure panel.
            showPairFailed();
        }
    }

    @Override
    public void setListeners() {
        getBinding().resetConnectBtn.setOnClickListener(view -> onRetryClick(view));
        getBinding().modifyPwdBtn.setOnClickListener(view -> onConnectClick(view));
    }

    @Override
    public void showDevice(TorraVelDeviceModel deviceInfo) {
        // This only stops the ring; the screen changes in onBindSuccess or onBindFailure.
        getBinding().lvCircularRing.stop();
    }

    @Override
    public void onBindSuccess() {
        getBinding().lvCircularRing.stop();
        Intent intent = MainActivity.newIntent(this, 0);
        // CLEAR_TOP drops the pairing screens above an existing MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openActivity(intent);
    }

    @Override
    public void onBindFailure() {
        showPairFailed();
    }
}
