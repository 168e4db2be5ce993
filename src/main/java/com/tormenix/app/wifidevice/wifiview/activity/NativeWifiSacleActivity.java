/*
 * Checks on each resume whether the phone's Wi-Fi is switched on, and guides the user toward
 * entering the network name and password. With Wi-Fi on, it spins the ring and runs WifiConnector.
 * On success it shows the current SSID and a Next button that leads to MatchNetworkActivity; on
 * failure a dialog offers the system Wi-Fi settings or leaving. With Wi-Fi off, it starts the ring
 * with a duration of 600 and listens for onAnimEnd, which shows a button to the Wi-Fi settings.
 * Coming back from those settings resumes the activity, so onResume runs the check again. onPause
 * closes any dialog, and onDestroy stops the ring.
 */
package com.tormenix.app.wifidevice.wifiview.activity;

import drawable.DrawableUtils;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.wifidevice.widget.LVCircularRing;
import com.tormenix.app.measure.view.view.AddDeviceActivity;

import animview.BaseAnimView;

import wificonnect.WifiConnector;

import com.tormenix.app.other.widget.dialog.ConfirmDialog;

import app.wifi.IntentFactory;
import wifi.WifiUtils;


import logging.LogUtils;

import activity.BaseBindingActivity;

import databinding.NativeWifiScaleActivityBinding;

public class NativeWifiSacleActivity
        extends BaseBindingActivity<NativeWifiScaleActivityBinding> implements
        BaseAnimView.OnAnimEndListener
{
    /**
     * Read fresh in every onResume; refreshWifiState picks its branch from it.
     */
    private boolean wifiOpen;
    /**
     * One connector for the activity's whole life; each startWifiConnect gives it a new callback
     * and calls connect again.
     */
    private WifiConnector wifiConnector = new WifiConnector();
    /**
     * Stays null until a connect attempt fails; afterwards it holds the last built dialog so
     * onPause can dismiss it.
     */
    private ConfirmDialog.Builder dialogBuilder;

    /** The views NativeWifiSacleActivity_ViewBinding binds. */
    TitleBar titleBar;
    TextView nativeWifiCloseText;
    LinearLayout nativeWifiClose;
    ImageView nativeSmallWifi;
    TextView nativeWifiName;
    TextView nativeWifiCheckout;
    EditText nativeWifiPassword;
    LinearLayout nativeWifiOpen;
    Button wifiBtn;
    LVCircularRing progressBar;
    TextView nonSupport5G;

    @Override
    protected void onInit() {
    }


    @Override
    public void setupContentView() {
        setBinding(NativeWifiScaleActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.native_wifi_scale_activity;
    }



    /**
     * Cancel finishes this page. Confirm opens the system Wi-Fi settings and keeps the activity,
     * so it resumes later and checks Wi-Fi again.
     */
    private void buildExitDialog() {
        (dialogBuilder = new ConfirmDialog.Builder()).setMessage("")
                .setThemeColor(getThemeColor())
                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel() {
                        NativeWifiSacleActivity.this.finish();
                    }

                    @Override
                    public void onConfirm() {
                        // 跳轉到本地WiFi設置
                        startActivity(IntentFactory.wifiSettingsIntent());
                    }
                });

        dialogBuilder
                .setButtonTexts(getResources().getString(R
                                .string.cancel),
                        getResources().getString(R
                                .string.sure))
                .setContext(getContext())
                .build().show();
    }


    // 根据WiFi开关状态刷新界面
    private void refreshWifiState() {
        // Wi-Fi on: try to connect right away. Wi-Fi off: run the timed ring and wait for its end.
        if (wifiOpen) {
            if(getBinding().native_wifi_progressbar != null){
                getBinding().native_wifi_progressbar.setVisibility(View.VISIBLE);
                getBinding().native_wifi_progressbar.startAnim();
                getBinding().native_wifi_progressbar.setBarColor(getThemeColor());
            }

            getTitleBar().setTitleText(getResources().getString(R.string.connect));
            getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
            getBinding().native_wifi_close.setVisibility(View.VISIBLE);
            getBinding().native_wifi_open.setVisibility(View.GONE);
            // The button stays hidden here; only the success path shows it again, through
            // showWifiInfo.
            getBinding().wifi_btn.setVisibility(View.GONE);
            //開始連接手機網絡
            startWifiConnect();
        } else {
            // The ring is started with a duration of 600, and this activity registers as its end
            // listener so onAnimEnd can offer the settings button.
            showConnectingState();
            if(getBinding().native_wifi_progressbar != null ){
                getBinding().native_wifi_progressbar.setOnAnimEndListener(this);
            }
        }

        //填充TitleBar
        getTitleBar().setOnBackClick(new Runnable() {
            @Override
            public void run() {
                // 监听标题栏 返回按钮事件 返回到添加设备界面
                getBinding().native_wifi_progressbar.setOnAnimEndListener(null);
                // Back goes to AddDeviceActivity rather than just popping this page.
                startActivity(new Intent(NativeWifiSacleActivity.this, AddDeviceActivity.class));
                NativeWifiSacleActivity.this.finish();
            }
        });
    }

    /**
     * 正在连接中的状态
     */
    private void showConnectingState() {
        if(getBinding().native_wifi_progressbar != null){
            getBinding().native_wifi_progressbar.setVisibility(View.VISIBLE);
            getBinding().native_wifi_progressbar.startAnimWithDuration(600);
            getBinding().native_wifi_progressbar.setBarColor(getThemeColor());
        }
        getTitleBar().setTitleText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        getBinding().native_wifi_close.setVisibility(View.VISIBLE);
        getBinding().native_wifi_open.setVisibility(View.GONE);
        getBinding().wifi_btn.setVisibility(View.GONE);
    }


    @Override
    public void onAnimEnd() {
        if(getBinding().native_wifi_progressbar != null){
            // Only reached on the Wi-Fi-off path, where this activity is registered as the ring's
            // end listener.
            getBinding().native_wifi_progressbar.setVisibility(View.GONE);
        }
        setupConnectedState();
    }


    /* connect to our self wifi */
    private void startWifiConnect()
    {
        // Both outcomes first stop and hide the ring, then either move on to the SSID view or show
        // the leave-or-settings dialog.
        wifiConnector.setConnectCallback(new WifiConnector.ConnectCallback() {
            @Override
            public void onConnected()
            {
                if(getBinding().native_wifi_progressbar != null){
                    getBinding().native_wifi_progressbar.stopAnim();
                    getBinding().native_wifi_progressbar.setVisibility(View.GONE);
                }
                setupNextStep();
            }

            @Override
            public void onConnectFailed()
            {
                if(getBinding().native_wifi_progressbar != null){
                    getBinding().native_wifi_progressbar.stopAnim();
                    getBinding().native_wifi_progressbar.setVisibility(View.GONE);
                }
                // A new dialog is built for each failure, replacing the builder stored in
                // dialogBuilder.
                buildExitDialog();
            }
        });
        wifiConnector.connect();
    }

    /**
     * Used after the Wi-Fi-off animation. The button only opens the Wi-Fi settings, and the open
     * panel stays hidden, so nothing is passed on from here.
     */
    private void setupConnectedState() {
        getTitleBar().setTitleText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        getBinding().wifi_btn.setVisibility(View.VISIBLE);
        getBinding().wifi_btn.setBackground(
                DrawableUtils.roundedRect(getThemeColor(), 80));
        getBinding().native_wifi_close.setVisibility(View.VISIBLE);
        getBinding().native_wifi_open.setVisibility(View.GONE);
        getBinding().wifi_btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(IntentFactory.wifiSettingsIntent());
                    }
                });
    }



    // 显示当前连接的WiFi名称并设置按钮事件
    private void setupNextStep() {
        // Returns early if the open panel is missing from the binding, leaving the views as the
        // connect step left them.
        if(getBinding().native_wifi_open == null){
            return;
        }
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        // Fills in the SSID and swaps the panels before the listeners below are attached.
        showWifiInfo();
        // 监听去连接按钮事件 跳转到手机系统WiFi设置页面
        getBinding().native_wifi_checkout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳轉到本地WiFi設置
                        startActivity(
                                IntentFactory.wifiSettingsIntent());
                    }
                });
        // 监听下一步按钮事件 跳转到配网引导页面
        getBinding().wifi_btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NativeWifiSacleActivity.this, MatchNetworkActivity.class);
                        // The name is read from its field and trimmed, the password is passed as
                        // typed. This page then finishes, so MatchNetworkActivity's back button has
                        // to recreate it.
                        intent.putExtra("wifiName", getBinding().native_wifi_name
                                .getText().toString().trim());
                        intent.putExtra("password", getBinding().native_wifi_password
                                .getText().toString());
                        startActivity(intent);
                        // Finishing here is why MatchNetworkActivity's back action recreates this
                        // activity.
                        NativeWifiSacleActivity.this.finish();
                    }
                });
    }




    /**
     * 显示wifi名称 函数
     */
    private void showWifiInfo() {
        // 获取手机中当前连接的wifi 名称
        String wifiSSID = WifiUtils.getConnectedSsid(getApplicationContext());
        // 获取图片
        Drawable wifiPoint = getResources().getDrawable(R.drawable
                .native_wifi_point);
        Drawable wifiPoint2 = getResources().getDrawable(R.drawable
                .native_wifi_red_point);
        // 设置图片显示大小
        wifiPoint.setBounds(0, 0, wifiPoint.getMinimumWidth(), wifiPoint
                .getMinimumHeight());
        wifiPoint2.setBounds(0, 0, wifiPoint2.getMinimumWidth(), wifiPoint2
                .getMinimumHeight());

        // 设置显示当前wifi名称
        getBinding().native_wifi_name.setText(wifiSSID);
        // The 5 GHz notice is set to grey here.
        getBinding().native_wifi_nonsupport_5g.setTextColor(
                getResources().getColor(R.color.color_gray_808080));
        // 显示下一步按钮
        getBinding().wifi_btn.setVisibility(View.VISIBLE);
        // The same button is relabelled Next here; in setupConnectedState it opens settings
        // instead.
        getBinding().wifi_btn.setText(getResources()
                .getString(R.string.LoginAndRegister_next));
        // 设置下一步按钮背景
        getBinding().wifi_btn.setBackground(
                DrawableUtils.roundedRect(getThemeColor(), 80));
        // The close panel is hidden and the open panel shown, the reverse of what refreshWifiState
        // and setupConnectedState set.
        getBinding().native_wifi_close.setVisibility(View.GONE);
        getBinding().native_wifi_open
                .setVisibility(View.VISIBLE);
        // 设置去连接按钮背景
        getBinding().native_wifi_checkout.setBackground(
                DrawableUtils.strokedRect(android.graphics.Color.TRANSPARENT, getThemeColor(), 60f, 2));
        // The settings button is drawn as a theme-coloured outline with matching text, to set it
        // apart from the filled Next button.
        getBinding().native_wifi_checkout.setTextColor(getThemeColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, including the return from the Wi-Fi settings this page opens, so
        // switching Wi-Fi on there moves the page onto the connect path.
        wifiOpen = WifiUtils
                .isWifiEnabled(getApplicationContext());
        LogUtils.log("wifiscale", "wifiIsOpen==" + wifiOpen);

        refreshWifiState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed on pause, which includes opening settings from its confirm
        // button; if a later connect fails, buildExitDialog makes a new one.
        if (dialogBuilder != null)
            dialogBuilder.dismiss(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(getBinding().native_wifi_progressbar != null){
            // Stops the ring's animation when the activity is destroyed.
            getBinding().native_wifi_progressbar.stopAnim();
        }
    }


}
