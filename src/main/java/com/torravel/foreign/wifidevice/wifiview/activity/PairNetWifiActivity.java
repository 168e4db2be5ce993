/*
 * Runs the Wi-Fi pairing screen: it reads a network name and password from the launching intent
 * and starts device configuration through the shared WifiDeviceManager, while a Timer drives a
 * 0–360 progress wheel. A found device's MAC is reformatted and passed to PairPresenter. The
 * success, timeout, failure and device-event callbacks the activity receives stop the timer, then
 * either open another screen or switch to the failure layout with a retry button. A broadcast
 * receiver, live between onResume and onPause, treats a Wi-Fi disconnect or a switch to another
 * SSID as a timeout and shows a dialog. The connectTimeout and connectFailed flags tell the retry
 * button whether to restart configuration or re-pair the known MAC.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.utils.log.LogUtil;
import com.torravel.foreign.domain.utils.text.StringUtils;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.DeviceEvent;
import com.torravel.foreign.other.utils.DrawableUtils;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.view.activity.PrivacyPolicyActivity;
import com.torravel.foreign.user.view.activity.RegisterWeightActivity;
import com.torravel.foreign.wifidevice.view.PairStateListener;
import com.torravel.foreign.wifidevice.presenter.PairPresenter;
import com.torravel.foreign.wifidevice.manager.DeviceManagerProvider;
import com.torravel.foreign.wifidevice.manager.WifiDeviceInfo;
import com.torravel.foreign.wifidevice.manager.WifiDeviceManager;
import com.torravel.foreign.wifidevice.manager.WifiPairCallback;
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog;
import com.torravel.foreign.wifidevice.wifiview.widget.ProgressWheel;
import com.logger.android.util.Logger;
import com.dravanex.tormenix.R;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class PairNetWifiActivity extends BaseActivity implements PairStateListener, WifiPairCallback {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.wifiStatusTv)
    TextView mWifiStatusTv;
    @Bind(R.id.curwifiName)
    TextView mCurWifiName;
    @Bind(R.id.resetConnectLy)
    LinearLayout mResetConnectLy;
    @Bind(R.id.check_now)
    TextView mCheckNow;
    @Bind(R.id.pair_net_failed_hint)
    LinearLayout mPairNetFailedHint;
    @Bind(R.id.pair_net_again)
    Button mPairNetAgain;
    @Bind(R.id.progressBarThree)
    ProgressWheel mProgressWheel;
    @Bind(R.id.wifi_pair_fail_iv)
    ImageView mWifiPairFailIv;
    @Bind(R.id.progress_text)
    TextView mProgressText;

    /**
     * Both come from the "wifiName" and "password" intent extras; either stays null if the extra
     * is absent or the intent is null.
     */
    private String wifiName;
    private String password;

    private PairPresenter pairPresenter;

    private WifiDeviceManager wifiDeviceManager;

    /**
     * Created lazily before scheduling and cancelled and nulled by every terminal callback, so
     * each new run builds a fresh Timer and TimerTask; a cancelled one cannot be scheduled again.
     */
    private TimerTask pairTask;
    private Timer timer = null;
    /**
     * Counts ticks from 0 to 360, read both as wheel degrees and, divided by 3.6, as the
     * percentage text.
     */
    private int progressValue = 0;
    private WifiStateReceiver wifiStateReceiver;
    /**
     * Set by onConnectTimeout and cleared by a retry; it makes the retry button rerun the full
     * startPairing path.
     */
    private boolean connectTimeout = false;

    private boolean pendingFlag = false;
    /**
     * Set before the dialog is built and never reset here, so repeated Wi-Fi broadcasts show the
     * changed-network dialog at most once per activity instance.
     */
    private boolean dialogShown = false;

    /**
     * Colon-separated MAC from onDeviceFound, null until then; when it is non-empty, startPairing
     * skips configuration and pairs directly.
     */
    private String wifiMac;
    /**
     * Set by onPairFailed; it makes the retry button re-pair the stored MAC instead of
     * reconfiguring.
     */
    private boolean connectFailed = false;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's Looper; timer ticks posted from the Timer thread therefore touch views on the
     * UI thread.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mProgressWheel.setProgress(progressValue);
                    // The wheel already received the raw value above; only the text uses the
                    // clamped value, so once the counter passes 360 the label stays at 100%.
                    if (progressValue >= 360) {
                        progressValue = 360;
                    }
                    updateProgressText(progressValue);
                    progressValue++;
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.pair_net_wifi_activity;
    }

    @Override
    protected void initData() {
        // The order matters: startPairing needs the extras, the presenter and the manager in place
        // before it runs.
        readIntentExtras();
        pairPresenter = new PairPresenter();
        pairPresenter.setView(this);
        wifiDeviceManager = DeviceManagerProvider.getManager();
        startPairing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on every resume and paired with the unregister in onPause,
        // so Wi-Fi events are watched only while the screen is in front.
        registerWifiReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wifiStateReceiver != null) {
            unregisterReceiver(wifiStateReceiver);
        }
    }

    private void registerWifiReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        mFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        wifiStateReceiver = new WifiStateReceiver();
        registerReceiver(wifiStateReceiver, mFilter);
    }

    private void updateProgressText(int progressValue) {
        // Example: 180 gives 180 / 360 * 100 = 50, rounded to "50%".
        String content = Math.round(progressValue / 360.0f * 100) + "%";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Every character except the last is drawn at 36 dip and the trailing "%" at 18 dip; the
        // true flag makes the sizes device-independent.
        style.setSpan(new AbsoluteSizeSpan(36, true), 0, content.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(18, true), content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mProgressText.setText(style);
    }

    /**
     * Pairing state: status area and percentage shown, failure hint, failure icon and retry button
     * hidden. showFailedUi is the exact inverse.
     */
    private void showPairingUi() {
        mResetConnectLy.setVisibility(View.VISIBLE);
        mPairNetFailedHint.setVisibility(View.GONE);
        mWifiPairFailIv.setVisibility(View.GONE);
        mProgressText.setVisibility(View.VISIBLE);
        mPairNetAgain.setVisibility(View.GONE);
    }

    private void showFailedUi() {
        mResetConnectLy.setVisibility(View.GONE);
        mPairNetFailedHint.setVisibility(View.VISIBLE);
        setupFailedHint();
        mWifiPairFailIv.setVisibility(View.VISIBLE);
        mProgressText.setVisibility(View.GONE);
        mPairNetAgain.setVisibility(View.VISIBLE);
    }

    private void setupFailedHint() {
        mCheckNow.setText(buildFailedHintText());
        // LinkMovementMethod is what lets the ClickableSpan inside the text receive taps, and the
        // transparent highlight keeps a colored box from flashing over the link when it is
        // touched.
        mCheckNow.setHighlightColor(Color.TRANSPARENT);
        mCheckNow.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The span offsets are computed from the lengths of the same literals appended into span, so
     * changing any piece of text means changing the matching offsets too. The clickable range
     * opens PrivacyPolicyActivity through its Companion factory with the argument 8.
     */
    private SpannableString buildFailedHintText() {
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(PrivacyPolicyActivity.Companion.createIntent(PairNetWifiActivity.this, 8));
            }
        };
        String operate = "";
        final StringBuilder span = new StringBuilder().append("").append("  ").append(operate).append("");
        SpannableString spannable = new SpannableString(span.toString());
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turning off the underline lets the link look like colored text instead of the
                // default underlined link style.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }
        }, "".length(), "".length() + operate.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getThemeColor()), "".length(), "".length() + operate.length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF808080")), 0, "".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Only network-state changes act on pairing; other actions, including the Wi-Fi on/off state,
     * are just logged.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            Logger.d("actioin:" + action);
            Logger.d("==>" + buildExtrasString(extras));
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                Logger.d("WIFI状态", "wifiState:" + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        Logger.d("WIFI状态", "wifiState:WIFI_STATE_DISABLED");
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        Logger.d("WIFI状态", "wifiState:WIFI_STATE_DISABLING");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        Logger.d("WIFI状态", "wifiState:WIFI_STATE_ENABLED");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        Logger.d("WIFI状态", "wifiState:WIFI_STATE_ENABLING");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Logger.d("WIFI状态", "wifiState:WIFI_STATE_UNKNOWN");
                        break;
                }

            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                intent.getStringExtra(WifiManager.EXTRA_BSSID);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    // Losing the Wi-Fi connection mid-pairing aborts the attempt through
                    // showWifiChangedDialog, which also runs the timeout path.
                    if (state == NetworkInfo.State.DISCONNECTED) {
                        if (!dialogShown) {
                            showWifiChangedDialog();
                        }
                    } else if (state == NetworkInfo.State.CONNECTED) {
                        // Android reports SSIDs wrapped in double quotes, so the quotes are
                        // stripped before comparing; for example "\"Home\"" becomes "Home". A
                        // missing WifiInfo skips the check.
                        String curWifiName = wifiInfo == null ? null
                                : wifiInfo.getSSID().toString().replaceAll("\"", "");
                        if (curWifiName != null && !curWifiName.equals(wifiName)) {
                            LogUtil.log("wifipair", "wifi状态已改变");
                            if (!dialogShown) showWifiChangedDialog();
                        }
                    }
                }
            }
        }
    }

    /**
     * Dumps every extra as key and value for logging; "wifi_state" is read with getInt so it
     * prints as a number.
     */
    private String buildExtrasString(Bundle extras) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = extras.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (key.equals("wifi_state")) {
                builder.append("\nkey:" + key + ", value:" + extras.getInt(key));
            } else {
                builder.append("\nkey:" + key + ", value:" + extras.get(key));
            }
        }
        return builder.toString();
    }

    /**
     * The path depends on wifiMac: with a known MAC only the presenter is called and no timer
     * runs, otherwise the timer and Wi-Fi configuration both start.
     */
    private void startPairing() {
        LogUtil.log("wifipair","开始时mac"+wifiMac);
        mProgressText.setTextColor(getThemeColor());
        progressValue = 0;
        showPairingUi();
        mProgressWheel.setBarColor(getThemeColor());
        if (StringUtils.isNotEmpty(wifiMac)) {//如果wifimac存在，则直接去连接
            pairPresenter.pairDevice(wifiMac);
        } else {
            try {
                if (timer == null) {
                    timer = new Timer();
                }
                if (pairTask == null) {
                    pairTask = new TimerTask() {
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            progressHandler.sendEmptyMessage(1);
                        }
                    };
                }
                // Ticks start at once and repeat every 166 ms, so the 360 ticks take about 60
                // seconds to fill the wheel.
                timer.schedule(pairTask, 0L, 166L);
                // The callback is attached before startConfig so the manager can report results
                // from the very start of configuration.
                wifiDeviceManager.setCallback(this);
                LogUtil.log("wifipair","开始时间=="+System.currentTimeMillis());
                wifiDeviceManager.startConfig(getApplicationContext(), password, wifiName);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.log("wifipair","Exception==="+e.getMessage());
            }
        }

    }

    private void readIntentExtras() {
        Intent data = getIntent();
        if (data != null) {
            wifiName = data.getStringExtra("wifiName");
            password = data.getStringExtra("password");
        }
    }

    @Override
    protected void initThemeColor() {
        // Applies the theme color to the title bar, the rounded retry button and the hint text,
        // and sets the "connect" title.
        getTitleBar().setThemeColor(getThemeColor());
        getTitleBar().setTitleText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        mPairNetAgain.setBackground(DrawableUtils.createRoundDrawable(getThemeColor(), 80));
        mCheckNow.setTextColor(getThemeColor());
    }

    /**
     * Relies on wifiMac already set by onDeviceFound; it is called only from the connectFailed
     * branch of the retry button.
     */
    private void retryPairing() {//重新连接
        showPairingUi();
        pairPresenter.pairDevice(wifiMac);
    }

    @Override
    public void onPairError() {
    }

    @Override
    public void onConnectTimeout() {
        // Marks the timeout first so the retry button knows to restart configuration, then resets
        // the wheel and text and stops the timer.
        connectTimeout = true;
        mProgressWheel.setProgress(0);
        mProgressText.setText("");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pairTask != null) {
            pairTask.cancel();
            pairTask = null;
        }
        // Configuration is stopped and the callback detached only while configuring, so no further
        // manager callbacks reach a screen that now shows failure.
        if (wifiDeviceManager.isConfiguring()) {
            wifiDeviceManager.stopConfig();
            wifiDeviceManager.setCallback(null);
        }
        showFailedUi();
        LogUtil.log("wifipair","连接超时=="+System.currentTimeMillis());
    }

    @Override
    public void onPairSuccess() {//配网成功
        // Marks the progress complete, then returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP
        // so the activities above it are cleared, and closes this screen.
        progressValue = 360;
        Intent intent = MainActivity.createClearTabIntent(this, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPairFailed() {
        // Unlike the timeout path, this leaves the manager's configuration state and callback as
        // they are and only stops the timer, because a retry re-pairs the known MAC.
        connectFailed = true;
        mProgressWheel.setProgress(0);
        mProgressText.setText("");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pairTask != null) {
            pairTask.cancel();
            pairTask = null;
        }
        showFailedUi();
    }

    private void showWifiChangedDialog() {
        // The flag is set before anything else, so broadcasts arriving while the dialog is built
        // do not stack a second one.
        dialogShown = true;
        // Running the timeout path stops the timer and configuration and shows the failure layout
        // behind the dialog.
        onConnectTimeout();
        CustomTextDialog.Builder builder = new CustomTextDialog.Builder();
        builder.setContent("").setThemeColor(getThemeColor())
                .setButtonListener(new CustomTextDialog.ButtonListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming opens NativeWifiSacleActivity and finishes this screen;
                        // cancel does nothing, which leaves the failure layout in place.
                        Intent intent = new Intent(PairNetWifiActivity.this, NativeWifiSacleActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.setButtonTexts(new String[]{getResources().getString(R.string.sure)}).setContext(getContext()).build().show();
    }

    @Override
    public void onDeviceEvent(DeviceEvent deviceEvent) {
        // A device event completes the wheel and the 100% text, stops the timer, then opens
        // RegisterWeightActivity with that event and finishes.
        mProgressWheel.setProgress(360);
        updateProgressText(360);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pairTask != null) {
            pairTask.cancel();
            pairTask = null;
        }
        startActivity(RegisterWeightActivity.createIntent(getContext(), deviceEvent));
        finish();
    }

    @Override
    public void onDeviceFound(WifiDeviceInfo deviceInfo) {
        LogUtil.log("wifipair","mWifiMac=="+deviceInfo.getMac());
        LogUtil.log("wifipair","获取Mac=="+System.currentTimeMillis());
        StringBuffer sb = new StringBuffer();
        String mac = deviceInfo.getMac();
        // Expects at least 12 characters and inserts a colon after each pair; for example
        // "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6". A shorter value makes substring throw.
        wifiMac=sb.append(mac.substring(0,2)).append(":").append(mac.substring(2,4)).append(":")
                .append(mac.substring(4,6)).append(":").append(mac.substring(6,8)).append(":")
                .append(mac.substring(8,10)).append(":").append(mac.substring(10,12)).toString();
        // Jumps the counter to 324, which is 90%, so the running timer fills only the remaining
        // tenth while the presenter pairs the device.
        this.progressValue=324;
        pairPresenter.pairDevice(wifiMac);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running configuration, detaches the callback and cancels the timer so no ticks
        // or callbacks reach the destroyed activity.
        if (wifiDeviceManager.isConfiguring()) {
            wifiDeviceManager.stopConfig();
        }
        wifiDeviceManager.setCallback(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pairTask != null) {
            pairTask.cancel();
            pairTask = null;
        }
        if (StringUtils.isNotEmpty(wifiMac)){
            wifiMac=null;
        }

    }

    @OnClick({R.id.pair_net_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pair_net_again:
                // After a timeout the whole configuration is rerun; the flag is cleared only after
                // startPairing returns.
                if (connectTimeout) {
                    startPairing();
                    connectTimeout = false;
                } else if (connectFailed) {
                    // Both were nulled by onPairFailed, so a new Timer and TimerTask are built
                    // here before scheduling.
                    if (timer == null) {
                        timer = new Timer();
                    }
                    if (pairTask == null) {
                        pairTask = new TimerTask() {
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                progressHandler.sendEmptyMessage(1);
                            }
                        };
                    }
                    // The retry resumes the wheel at 324 (90%), the same point onDeviceFound sets,
                    // since the MAC is already known.
                    progressValue = 324;
                    timer.schedule(pairTask, 0L, 166L);
                    connectFailed = false;
                    retryPairing();//重新连接
                }
                break;
            default:
                break;
        }
    }

    private Handler defaultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
