/*
 * Runs the WiFi scale pairing screen. It starts a smart link with the SSID and password from the
 * intent, and a Timer posts a tick every 166 ms to the Handler, which advances a 360-step progress
 * ring. When the link reports the scale's MAC, the presenter looks the device up; a found device
 * opens RegisterWeightActivity, and a bind success returns to MainActivity. A link timeout or
 * failed lookup stops the timer and shows a retry layout; retryPending (after a timeout) restarts
 * everything from 0%, while retryRequested (after a lookup failure) repeats only the lookup from
 * 90%. While the screen is resumed, a broadcast receiver aborts pairing on a WiFi disconnect or a
 * switch to another SSID and offers a dialog leading to NativeWifiSacleActivity.
 */
package com.tormenix.app.wifidevice.wifiview.activity;

import drawable.DrawableUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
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

import com.tormenix.app.R;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.user.view.activity.PrivacyPolicyActivity;
import com.tormenix.app.user.view.activity.RegisterWeightActivity;
import com.tormenix.app.wifidevice.wifiview.widget.ProgressWheel;

import java.util.Timer;
import java.util.TimerTask;

import app.device.view.WiFiDeviceView;

import presenter.WiFiDevicePresenterImpl;

import smartlink.SmartLinkedModule;
import smartlink.SmartLinkCallback;
import smartlink.SmartLinker;


import com.tormenix.app.other.widget.dialog.ConfirmDialog;

import debug.DebugLog;

import activity.BaseBindingActivity;

import databinding.PairNetWifiBinding;

import logging.Logger;

import strings.StringUtils;


/**
 * 描述: WiFi秤配网页面，顶部进度圈显示配网进度
 */
public class PairNetWifiActivity extends BaseBindingActivity<PairNetWifiBinding> implements SmartLinkCallback, WiFiDeviceView {
    //定时器
    private Timer timer = null;
    //当前进度值
    private int progress = 0;
    private boolean unusedFlag = false;
    //是否已因wifi变化弹出重连提示
    private boolean connecting = false;
    //是否重连
    private boolean retryRequested = false;
    //wifi名称和密码以及mac地址
    private String wifiPassword;
    /**
     * wifiName comes from the intent. wifiMac stays null until onLinked formats the scale's MAC,
     * and its validity decides whether startConnect runs the smart link or goes straight to the
     * device lookup.
     */
    private String wifiName, wifiMac;
    /**
     * Shared SmartLinker instance. This activity sets itself as its callback in startConnect and
     * removes itself in onConnectTimeout (only while the link is running) and in onDestroy.
     */
    private SmartLinker wifiConnector;
    /**
     * Looks the device up by MAC and reports back to this activity, which it holds as its view.
     */
    private WiFiDevicePresenterImpl macFetcher;
    /**
     * Whenever the timer is cancelled, both it and its task are set to null, because a cancelled
     * java.util.Timer or TimerTask cannot be scheduled again; each start path rebuilds whichever
     * one is null.
     */
    private TimerTask timerTask;
    /**
     * A new instance is created on every onResume and unregistered in onPause, so broadcasts are
     * only handled while the screen is in the foreground.
     */
    private WifiStateReceiver wifiStateReceiver;
    /** Set by PairNetWifiActivity_ViewBinding (ButterKnife); the screen itself reads the view binding. */
    TitleBar mTitleBar;
    TextView mWifiStatusTv;
    TextView mCurWifiName;
    LinearLayout mResetConnectLy;
    TextView mCheckNow;
    LinearLayout mPairNetFailedHint;
    Button mPairNetAgain;
    ProgressWheel mProgressWheel;
    ImageView mWifiPairFailIv;
    TextView mProgressText;
    // 是否重试的标志
    private boolean retryPending = false;

    // 更新圆形进度条的Handler
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Each timer tick sends what == 1: it draws the current step, updates the percentage
            // label and then advances one step of the 360-step ring.
            switch (message.what) {
                case 1:
                    //根据进度来控制进度条的运动以及动画状态的改变
                    getBinding().progressBar.setProgress(progress);
                    // Holds the value at 360 (100%) if ticks keep arriving after the ring is full.
                    if (progress >= 360) {
                        progress = 360;
                    }
                    showProgressText(progress);
                    // At one step per 166 ms, a run from 0 to 360 takes about 60 seconds (360 ×
                    // 166 ms ≈ 59.8 s).
                    progress += 1;
                    break;
                default:
                    break;
            }
        }
    };

    // 默认的Handler
    private Handler defaultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    // wifi 状态改变广播接收器
    public class WifiStateReceiver extends BroadcastReceiver {
        /**
         * Builds a debug string with one line per extra; wifi_state is read with getInt so it
         * prints as the numeric state.
         */
        private String dumpBundle(Bundle bundle) {
            StringBuilder sbuilder = new StringBuilder();

            for (String key : bundle.keySet()) {
                if (key.equals("wifi_state")) {
                    sbuilder.append("\n" + "key:" + key + ", value:" + bundle.getInt(key));
                } else {
                    sbuilder.append("\n" + "key:" + key + ", value:" + bundle.get(key));
                }

            }
            return sbuilder.toString();
        }

        /**
         * 当接收到改变通知后，会触发onReceive函数
         */
        @Override
        public void onReceive(Context c, Intent intent) {
            //获取当前WIFI状态
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            DebugLog.print("actioin:" + action);
            DebugLog.print("==>" + dumpBundle(bundle));
            //是否开启WIFI
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // -1 is returned when the extra is absent; it matches none of the cases below, so
                // nothing is logged for it.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                DebugLog.print("WIFI状态", "wifiState:" + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        DebugLog.print("WIFI状态", "wifiState:WIFI_STATE_DISABLED");
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        DebugLog.print("WIFI状态", "wifiState:WIFI_STATE_DISABLING");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        DebugLog.print("WIFI状态", "wifiState:WIFI_STATE_ENABLED");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        DebugLog.print("WIFI状态", "wifiState:WIFI_STATE_ENABLING");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        DebugLog.print("WIFI状态", "wifiState:WIFI_STATE_UNKNOWN");
                        break;
                }
            }

            // Only network state changes affect pairing; the other registered actions are just
            // logged through the dump above.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                //wifi网络状态改变
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                WifiInfo parcelableExtraInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                String bssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
                // A broadcast without a NetworkInfo extra is ignored.
                if (null != parcelableExtra) {
                    //获取联网状态的NetWorkInfo对象
                    NetworkInfo.State state = ((NetworkInfo) parcelableExtra).getState();
                    //根据状态选择状态更新UI
                    if (state == NetworkInfo.State.DISCONNECTED) {
                        //系统断开wifi
                        if (!connecting) {
                            // A disconnect during pairing aborts it. The connecting flag, set
                            // inside showRetryDialog, keeps later broadcasts from raising the
                            // dialog again.
                            showRetryDialog();
                        }

                    } else if (state == NetworkInfo.State.CONNECTED) {
                        //wifi连接上了
                        String connectSsid = parcelableExtraInfo == null ? null
                                : parcelableExtraInfo.getSSID().toString().replaceAll("\"", "");
                        // WifiInfo returns the SSID in quotes, so "HomeNet" becomes HomeNet before
                        // it is compared with the name from the intent. A null WifiInfo skips the
                        // check, and joining any other network aborts pairing.
                        if (connectSsid != null && !connectSsid.equals(wifiName)) {
                            Logger.log("zhaobo", "wifi状态已改变");
                            if (!connecting) {
                                showRetryDialog();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initTitleBar() {
        // Tints the title bar, the retry button (a rounded background with radius 80) and the hint
        // text with the theme color.
        getTitleBar().setTitleBarColor(this.getThemeColor());
        getTitleBar().setTitleText(this.getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        getBinding().retryButton.setBackground(
                DrawableUtils.roundedRect(
                        getThemeColor(),
                        80.0F));
        getBinding().hintText.setTextColor(getThemeColor());
    }

    public void onClose() {
    }

    @Override
    public void onLinkStart() {
    }

    /**
     * The smart link run ended (stopped or timed out; on the link's own thread). Without a linked
     * scale that is the connect timeout.
     */
    @Override
    public void onFinished() {
        // wifiMac is set only by onLinked, so an invalid MAC here means the link ended without
        // finding the scale. The timeout path touches views, hence the switch to the UI thread.
        if (!StringUtils.isValid(wifiMac)) {
            runOnUiThread(this::onConnectTimeout);
        }
    }

    @Override
    protected void initData() {
        // The extras are read before startConnect hands them to the smart link.
        readIntentExtras();
        macFetcher = new WiFiDevicePresenterImpl();
        macFetcher.setView(this);
        wifiConnector = SmartLinker.getInstance();
        startConnect();
    }

    /** The binding is in place before initData starts the link (the base inflates it here, ahead of initView). */
    @Override
    public void inflateBinding() {
        setBinding(PairNetWifiBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pair_net_wifi_activity;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The retry button and onViewClicked both go through retryConnect.
        getBinding().retryButton.setOnClickListener(this::onRetryClick);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras leave wifiName and wifiPassword null.
        if (intent != null) {
            wifiName = intent.getStringExtra("wifiName");
            wifiPassword = intent.getStringExtra("password");
        }
    }

    private void onRetryClick(View v) {
        retryConnect();
    }

    public void onViewClicked(View v) {
        retryConnect();
    }

    /**
     * Does nothing unless one of the two failure flags is set; each branch clears its flag, so a
     * double tap does not start twice.
     */
    public void retryConnect() {
        // After a timeout, the whole pairing restarts from 0%. This includes a new smart link
        // unless a MAC is already known.
        if (retryPending) {
            startConnect();
            retryPending = false;
            return;
        }

        // After a failed device lookup the MAC is already known, so only the lookup is repeated.
        // The timer is rebuilt because onBindFailure cancelled and dropped it.
        if (retryRequested) {
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        progressHandler.sendEmptyMessage(1);
                    }

                };
            }
            // 324 of 360 steps is round(324 / 360 × 100) = 90%, the same point onLinked jumps to.
            progress = 324;
            timer.schedule(timerTask, 0, 166);
            retryRequested = false;
            resumeWithMac();
        }

    }

    /**
     * Resets the ring to 0 and shows the connecting layout, then either looks up a MAC that is
     * already known or starts the timer and the smart link.
     */
    private void startConnect() {
        Logger.log("zhaobo", "开始时mac" + wifiMac);
        getBinding().percentText.setTextColor(getThemeColor());
        progress = 0;
        showConnectingState();
        getBinding().progressBar.setBarColor(getThemeColor());

        // With a known MAC, no link is started and the timer is not scheduled, so the ring stays
        // at 0 until the lookup answers.
        if (StringUtils.isValid(wifiMac)) {
            macFetcher.fetchDevice(wifiMac);
            return;
        }

        // An exception from the timer or the link is only logged. No failed layout is shown, so
        // the screen keeps its connecting state.
        try {
            // 启动定时器
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        progressHandler.sendEmptyMessage(1);
                    }

                };
            }

            // The timer starts before connect() so the progress ring moves while the smart link
            // runs. Its task is removed again by onConnectTimeout, onBindFailure, showDevice or
            // onDestroy.
            timer.schedule(timerTask, 0, 166);
            // The callback is set before connect() so that onLinked and onFinished from this run
            // reach this activity.
            wifiConnector.setCallback(this);
            Logger.log("zhaobo", "开始时间==" + System.currentTimeMillis());
            wifiConnector.connect(getApplicationContext(), wifiPassword, wifiName);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("zhaobo", "Exception===" + e.getMessage());
        }

    }

    /**
     * The caller must restart the timer itself; this only switches layouts and repeats the lookup
     * with the stored MAC.
     */
    private void resumeWithMac() {
        showConnectingState();
        macFetcher.fetchDevice(wifiMac);
    }

    /**
     * Swaps the loading layout for the result and retry layouts. showConnectingState reverses
     * exactly these five views.
     */
    private void showFailedState() {
        getBinding().loadingLayout.setVisibility(View.GONE);
        getBinding().resultLayout.setVisibility(View.VISIBLE);
        setupPrivacyText();
        getBinding().retryLayout.setVisibility(View.VISIBLE);
        getBinding().percentText.setVisibility(View.GONE);
        getBinding().retryButton.setVisibility(View.VISIBLE);
    }

    private void setupPrivacyText() {
        getBinding().hintText.setText(buildPrivacySpannable());
        // A transparent highlight hides the tap background. LinkMovementMethod is what delivers
        // taps to a ClickableSpan in a TextView.
        getBinding().hintText.setHighlightColor(Color.TRANSPARENT);
        getBinding().hintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildPrivacySpannable() {
        View.OnClickListener clickListener = v -> {
            Context context = PairNetWifiActivity.this;
            // Opens the privacy policy screen, passing 8 to its intent factory.
            context.startActivity(PrivacyPolicyActivity.Companion.createIntent(context, 8));
        };
        // The text is two spaces, and the theme color span below covers both characters.
        SpannableString spannable = new SpannableString("  ");
        // 可点击部分
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and keeps the rest of the link styling.
                ds.setUnderlineText(false);
            }
        }, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 主题色部分
        spannable.setSpan(
                new ForegroundColorSpan(getThemeColor()),
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // 其他部分颜色
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FF808080")),
                0,
                0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    /**
     * Stops pairing exactly as a timeout does, then shows a dialog with an empty title. Confirming
     * moves to NativeWifiSacleActivity and closes this screen; cancelling leaves the retry layout
     * showing.
     */
    private void showRetryDialog() {
        // Nothing in this class clears connecting, so the receiver raises this dialog at most once
        // per activity instance.
        connecting = true;
        onConnectTimeout();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle("")
                .setTitleColor(getThemeColor())
                .setListener(new ConfirmDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        PairNetWifiActivity.this.startActivity(new Intent(PairNetWifiActivity.this, NativeWifiSacleActivity.class));
                        PairNetWifiActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        builder.setConfirmText(getResources().getString(R.string.sure))
                .setContext(getContext())
                .create()
                .show();


    }

    /**
     * Turns ring steps into a label. For example, 180 gives "50%" and 324 gives "90%". The digits
     * are drawn at 36 dp and the trailing % sign at 18 dp.
     */
    private void showProgressText(int progress) {
        // The float cast keeps the division from truncating to 0 for any value below 360.
        int percent = Math.round((float) progress / 360 * 100);

        String text = percent + "%";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(
                new AbsoluteSizeSpan(36, true),
                0,
                text.length() - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new AbsoluteSizeSpan(18, true),
                text.length() - 1,
                text.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        getBinding().percentText.setText(ssb);
    }

    private void showConnectingState() {
        getBinding().loadingLayout.setVisibility(View.VISIBLE);
        getBinding().resultLayout.setVisibility(View.GONE);
        getBinding().retryLayout.setVisibility(View.GONE);
        getBinding().percentText.setVisibility(View.VISIBLE);
        getBinding().retryButton.setVisibility(View.GONE);
    }

    /**
     * 查询设备失败，停止进度并显示重试界面
     */
    @Override
    public void onBindFailure() {
        // Marks the next retry as lookup-only (see retryConnect), then empties the ring and label,
        // stops the timer and shows the retry layout.
        retryRequested = true;
        getBinding().progressBar.setProgress(0);
        getBinding().percentText.setText("");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        showFailedState();
    }

    /**
     * 获取到设备mac后格式化，进度值设为324并查询设备
     */
    @Override
    public void onLinked(SmartLinkedModule mac) {
        Logger.log("zhaobo", "mWifiMac==" + mac.getMac());
        Logger.log("zhaobo", "获取Mac==" + System.currentTimeMillis());
        StringBuffer sBuffer = new StringBuffer();
        String macString = mac.getMac();
        // Expects at least 12 characters. For example, A1B2C3D4E5F6 becomes A1:B2:C3:D4:E5:F6; a
        // shorter string makes substring throw.
        wifiMac = sBuffer
                .append(macString.substring(0, 2)).append(":")
                .append(macString.substring(2, 4)).append(":")
                .append(macString.substring(4, 6)).append(":")
                .append(macString.substring(6, 8)).append(":")
                .append(macString.substring(8, 10)).append(":")
                .append(macString.substring(10, 12))
                .toString();
        // Jumps the ring to 324 of 360 (90%) while the lookup runs; the timer keeps ticking on
        // from there.
        progress = 324;
        macFetcher.fetchDevice(wifiMac);
    }

    @Override
    public void showDevice(TorraVelDeviceModel device) {
        // Shows 100% and stops the timer so that no new ticks are posted once the next screen
        // opens.
        getBinding().progressBar.setProgress(360);
        showProgressText(360);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // The found device is handed to the weight registration screen, and this screen finishes
        // so Back does not return to pairing.
        startActivity(RegisterWeightActivity.createIntent(getContext(), device));
        finish();
    }

    @Override
    public void onBindSuccess() {
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
        // task, so the pairing screens are not left behind it.
        progress = 360;
        Intent intent = MainActivity.createMainIntent(this, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 连接超时，停止配网并显示重试界面
     */
    public void onConnectTimeout() {
        // Marks the next retry as a full restart from 0%. onBindFailure uses retryRequested
        // instead.
        retryPending = true;
        getBinding().progressBar.setProgress(0);
        getBinding().percentText.setText("");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // The link is stopped and its callback cleared only while it is still running. When called
        // from onFinished, the ended run keeps its callback until onDestroy.
        if (wifiConnector.isRunning()) {
            wifiConnector.stop();
            wifiConnector.setCallback(null);
        }
        showFailedState();
        Logger.log("zhaobo", "连接超时==" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // Unlike onConnectTimeout, this always clears the SmartLinker callback, so the shared
        // instance cannot call back into the destroyed activity.
        super.onDestroy();
        if (wifiConnector.isRunning()) {
            wifiConnector.stop();
        }
        wifiConnector.setCallback(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Clearing the MAC means a later use of this field would go through the smart link again
        // instead of a lookup.
        if (StringUtils.isValid(wifiMac)) {
            wifiMac = null;
        }
    }

    /**
     * 关闭广播
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wifiStateReceiver != null) {
            // Paired with registerWifiReceiver in onResume; the reference is kept after
            // unregistering and replaced on the next resume.
            unregisterReceiver(wifiStateReceiver);
        }
    }

    /**
     * 注册广播
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume means WiFi changes made in system settings while the screen
        // was paused are seen on return.
        registerWifiReceiver();
    }

    /**
     * 注册广播
     */
    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // WIFI网络状态改变
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // WIFI状态
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // The connectivity and supplicant actions are registered, but onReceive only logs them in
        // its extras dump.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        wifiStateReceiver = new WifiStateReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flags overload was added in API 33. Older versions use the two-argument form.
            registerReceiver(wifiStateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(wifiStateReceiver, intentFilter);
        }

    }

}
