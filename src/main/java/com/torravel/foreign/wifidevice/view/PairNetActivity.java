/*
 * Runs Wi-Fi pairing for a network whose SSID and password arrive in the starting intent, and lets
 * the user retry or change the password on failure. `initView` creates the presenter and gets the
 * device manager, then starts pairing at once. While no MAC is known, the manager is asked to
 * pair; its MAC callback formats the address, stores it and hands it to the presenter to bind.
 * Once a MAC is stored, retries skip Wi-Fi pairing and only repeat the bind. Success opens the
 * main activity's first tab; failure shows the retry layout. A confirmed new password is returned
 * to the caller with result code 400.
 */
package com.torravel.foreign.wifidevice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.domain.util.string.StringUtils;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.event.DeviceEvent;
import com.torravel.foreign.other.utils.DrawableUtils;
import com.torravel.foreign.other.widget.dialog.PasswordDialog;
import com.torravel.foreign.wifidevice.contract.PairStateListener;
import com.torravel.foreign.wifidevice.presenter.PairPresenter;
import com.torravel.foreign.wifidevice.model.WifiConfig;
import com.torravel.foreign.wifidevice.pair.DeviceManagerProvider;
import com.torravel.foreign.wifidevice.pair.WifiDeviceInfo;
import com.torravel.foreign.wifidevice.pair.WifiDeviceManager;
import com.torravel.foreign.wifidevice.pair.WifiPairCallback;
import com.torravel.foreign.wifidevice.widget.LVCircularRing;
import com.dravanex.tormenix.R;

/**
 * WiFi设备配网界面，失败时可重新连接或修改密码
 */
public class PairNetActivity extends BaseActivity implements PairStateListener,WifiPairCallback {


    WifiConfig wifiConfig;

    /**
     * Shared key between `createIntent`, which writes the config, and `initView`, which reads it
     * back.
     */
    static String wifiModelExtra="key_wifi_model";

    PairPresenter presenter;

    /**
     * Null until the first MAC callback; from then on it chooses the bind-only path in
     * `resetPairClick` and hides the no-MAC hint on failure.
     */
    String macAddress;

    Handler handler=new Handler();

    @Bind(R.id.resetConnectBtn)
    Button resetConnectBtn;

    @Bind(R.id.modifyPwdBtn)
    Button modifyPwdBtn;

    @Bind(R.id.resetConnectLy)
    LinearLayout resetConnectLy;

    @Bind(R.id.wifiName)
    TextView name;

    @Bind(R.id.judgeHasMac)
    TextView judgeHasMac;

    @Bind(R.id.wifiStatusTv)
    TextView wifiStatusTv;

    @Bind(R.id.lvCircularRing)
    LVCircularRing lvCircularRing;

    WifiDeviceManager pairer;

    /**
     * The screen must be opened through this method; without the extra `wifiConfig` is null and
     * the first pairing attempt fails on it.
     */
    public static Intent createIntent(Context context, WifiConfig wifiConfig){
        return new Intent(context,PairNetActivity.class).putExtra(wifiModelExtra,wifiConfig);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pair_net_activity;
    }

    @Override
    protected void initView() {
        presenter=new PairPresenter();
        presenter.setView(this);
        wifiConfig=getIntent().getParcelableExtra(wifiModelExtra);
        getTitleBar().setTitle(getString(R.string.connect));
        lvCircularRing.setBarColor(getThemeColor());
        pairer= DeviceManagerProvider.getManager();
        // Pairing starts as soon as the views are ready, with no user action.
        resetPairClick();
    }

    @OnClick(R.id.modifyPwdBtn)
    public void modifyClick(){
        lvCircularRing.stopAnim();
        lvCircularRing.setVisibility(View.GONE);
        // The callback is cleared before stopping so no late result from the abandoned attempt
        // reaches this screen while the dialog is open.
        pairer.setCallback(null);
        pairer.stopPair();
        new PasswordDialog.PasswordDialogBuilder().setPassword(wifiConfig.password).setListener(new PasswordDialog.PasswordDialogListener() {
            @Override
            public boolean onConfirm(String p) {
                wifiConfig.password=p;
                Intent intent=new Intent();
                intent.putExtra("key_new_pass_word",p);
                // Result 400 carrying `key_new_pass_word` is what the calling screen expects; it
                // also updates its own copy of the password.
                setResult(400,intent);
                // Retries at once with the new password; the dialog's listener returns true on
                // both buttons.
                resetPairClick();
                return true;
            }

            @Override
            public boolean onCancel() {
                // Cancelling only brings back the retry/change-password layout; the ring was
                // already hidden when the dialog opened.
                resetConnectLy.setVisibility(View.VISIBLE);
                return true;
            }
        }).setContext(this).build().show();

    }

    @OnClick(R.id.resetConnectBtn)
    public void resetPairClick(){
        lvCircularRing.setVisibility(View.VISIBLE);
        resetConnectLy.setVisibility(View.GONE);
        lvCircularRing.startAnim();
        // A MAC is only stored after a successful device callback, so its presence means the
        // device has already joined and only the bind remains.
        if(StringUtils.isNotEmpty(macAddress)){
            presenter.bindDevice(macAddress);
        }else{
            //尝试配对
            try {

                pairer.setCallback(this);
                pairer.startPair(getApplicationContext(),wifiConfig.password,wifiConfig.ssid);
            }catch (Exception e){
                e.printStackTrace();
                // Any exception from starting the pair is shown as an ordinary pairing failure.
                showPairFailure();
            }
        }
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        resetConnectBtn.setBackground(DrawableUtils.getSolidBackground(getThemeColor()));
        modifyPwdBtn.setBackground(DrawableUtils.getStrokeBackground(getThemeColor()));
        modifyPwdBtn.setTextColor(getThemeColor());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping happens only while a pair is still in progress; the callback is always cleared.
        if(pairer.isPairing()){
            pairer.stopPair();
        }
        pairer.setCallback(null);
    }

    @Override
    public void onMacAddressReceived(final WifiDeviceInfo info) {
        StringBuffer viewText=new StringBuffer();
        String mac=info.getMac();
        // Expects at least 12 characters without separators and turns each pair into one octet,
        // e.g. "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6". Characters past 12 are dropped, and a
        // shorter string throws.
        viewText.append(mac.substring(0,2)).append(":").append(mac.substring(2,4)).append(":")
                .append(mac.substring(4,6)).append(":").append(mac.substring(6,8)).append(":").append(mac.substring(8,10))
                .append(":").append(mac.substring(10,12));
        macAddress=viewText.toString();
        presenter.bindDevice(macAddress);
    }

    @Override
    public void onReturn() {
    }

    @Override
    public void showPairFailure() {
        lvCircularRing.stopAnim();
        lvCircularRing.setVisibility(View.GONE);
        resetConnectLy.setVisibility(View.VISIBLE);
        // The extra hint shows only when failure came before any MAC was received.
        if(StringUtils.isNotEmpty(macAddress)){
            judgeHasMac.setVisibility(View.GONE);
        }else{
            judgeHasMac.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPairSucceeded() {
        lvCircularRing.stopAnim();
        Intent intent=MainActivity.createClearTabIntent(this,0);
        // `setFlags` replaces whatever flags the intent already carried with CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openActivity(intent);
    }

    @Override
    public void onPairFailed() {
        showPairFailure();
    }

    @Override
    public void onPairEvent(DeviceEvent event) {
        // Device events only stop the animation; the ring stays visible and no other state
        // changes.
        lvCircularRing.stopAnim();
    }
}
