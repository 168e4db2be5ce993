/*
 * Guides the user through a Wi-Fi step before handing the chosen network name and password to
 * MatchNetworkActivity. Each time the screen resumes, it checks whether Wi-Fi is enabled and takes
 * one of two paths. With Wi-Fi on, a ring spins while PairPresenter checks the connection; success
 * shows the network name, a password field and a next button, and failure shows a dialog. With
 * Wi-Fi off, the ring runs a timed progress, and when that ends onProgressFinished shows a failed
 * state whose button opens the system Wi-Fi settings. Dialogs are dismissed on pause, and on
 * destroy the animation stops and the presenter callback is cleared.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.measure.view.view.AddDeviceActivity;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.domain.util.log.LogUtil;
import com.torravel.foreign.wifidevice.presenter.PairPresenter;
import com.torravel.foreign.wifidevice.widget.AnimatedLoadingView;
import com.torravel.foreign.wifidevice.widget.LVCircularRing;
import com.torravel.foreign.wifidevice.wifiview.util.WifiSettingsIntents;
import com.torravel.foreign.wifidevice.wifiview.util.WifiStateUtil;
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog;
import com.dravanex.tormenix.R;

public class NativeWifiSacleActivity extends BaseActivity implements AnimatedLoadingView.ProgressFinishListener{

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.native_wifi_close_text)
    TextView nativeWifiCloseText;
    @Bind(R.id.native_wifi_close)
    LinearLayout nativeWifiClose;
    @Bind(R.id.native_small_wifi)
    ImageView nativeSmallWifi;

    @Bind(R.id.native_wifi_name)
    TextView nativeWifiName;
    @Bind(R.id.native_wifi_checkout)
    TextView nativeWifiCheckout;
    @Bind(R.id.native_wifi_password)
    EditText nativeWifiPassword;
    @Bind(R.id.native_wifi_open)
    LinearLayout nativeWifiOpen;
    @Bind(R.id.wifi_btn)
    Button wifiBtn;

    @Bind(R.id.native_wifi_progressbar)
    LVCircularRing progressBar;
    @Bind(R.id.native_wifi_nonsupport_5g)
    TextView nonSupport5G;

    /**
     * One presenter lives as long as the activity; startConnect installs a new callback on it on
     * every resume with Wi-Fi on, replacing the previous one.
     */
    private PairPresenter pairPresenter=new PairPresenter();
    /**
     * Kept as a field only so that onPause can dismiss the most recently shown 5G dialog.
     */
    private CustomTextDialog.Builder nonSupport5GDialog;
    private CustomTextDialog.Builder connectFailDialog;

    /**
     * Read fresh in each onResume, and refreshWifiState chooses its path from it.
     */
    private boolean wifiOpen;


    @Override protected int getLayoutId() {
        return R.layout.native_wifi_scale_activity;
    }

    @Override protected void initView() {

    }

    /**
     * onResume also runs when the user comes back from the system Wi-Fi settings opened by this
     * screen. The Wi-Fi state is therefore rechecked and the whole flow restarts with the new
     * value.
     */
    @Override protected void onResume() {
        super.onResume();

         wifiOpen=WifiStateUtil.isWifiEnabled(getApplicationContext());
        LogUtil.debug("devtag","wifiIsOpen=="+wifiOpen);
        refreshWifiState();

    }

    //根据wifi状态刷新界面，并设置返回操作
    private void refreshWifiState(){
        // On the enabled path the ring spins with no fixed end, and this branch sets no
        // progress-finish listener, so the presenter callback is what stops it.
        if(wifiOpen){
            if(progressBar!=null){
                progressBar.setVisibility(View.VISIBLE);
                progressBar.startAnim();
                progressBar.setBarColor(getThemeColor());
            }
            getTitleBar().setCaptionText(getResources().getString(R.string.connect));
            getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
            nativeWifiClose.setVisibility(View.VISIBLE);
            nativeWifiOpen.setVisibility(View.GONE);
            wifiBtn.setVisibility(View.GONE);
            startConnect();
        }else{
            // On the disabled path the listener is set so that, when the timed progress started by
            // showWifiClosedUi ends, onProgressFinished switches to the failed state.
            showWifiClosedUi();
            if(progressBar!=null){
                progressBar.setProgressFinishListener(this);
            }

        }


        // Back always returns to AddDeviceActivity and finishes this screen, whichever state is
        // showing; the action is installed again on each refresh.
        getTitleBar().setBackAction(new Runnable() {
            @Override public void run() {
                progressBar.setProgressFinishListener(null); //若被取消了,则不执行onProgressFinished()方法.
                Intent intent=new Intent(NativeWifiSacleActivity.this,AddDeviceActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


    /**
     * Results arrive only through the callback, so it is set before startCheck. Both outcomes
     * first stop and hide the ring: onSuccess then calls showWifiOpenUi, and onFailure calls
     * showConnectFailDialog.
     */
    private void startConnect(){

        pairPresenter.setCallback(new PairPresenter.ConnectCallback() {
            @Override public void onSuccess() {

                if(progressBar!=null){
                    progressBar.stopAnim();
                    progressBar.setVisibility(View.GONE);
                }
                showWifiOpenUi();

            }

            @Override public void onFailure() {

                //暂停动画

                if(progressBar!=null){
                    progressBar.stopAnim();
                    progressBar.setVisibility(View.GONE);
                }

                showConnectFailDialog();//连接失败

            }
        });
        pairPresenter.startCheck();

    }

    //进度条在走，关闭状态
    private void showWifiClosedUi(){
        if(progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
            // Unlike startAnim on the enabled path, this progress comes to an end and then fires
            // the listener registered in refreshWifiState.
            progressBar.startProgress(600);
            progressBar.setBarColor(getThemeColor());
        }
        getTitleBar().setCaptionText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        nativeWifiClose.setVisibility(View.VISIBLE);
        nativeWifiOpen.setVisibility(View.GONE);
        wifiBtn.setVisibility(View.GONE);

    }

    //wifi开启状态显示
    private void showWifiOpenUi(){

            // The binder's unbind sets bound views to null; onDestroy clears the presenter callback
            // so that it does not arrive after that.
            if(nativeWifiOpen!=null){
                getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
                updateWifiInfo();
                // Opening settings leaves this screen; on return, onResume rechecks Wi-Fi and
                // rebuilds the UI.
                nativeWifiCheckout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        //跳转系统wifi设置
                        startActivity(WifiSettingsIntents.createWifiSettingsIntent());

                    }
                });
                wifiBtn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        //下一步，跳到匹配页面
                        Intent intent=new Intent(NativeWifiSacleActivity.this,MatchNetworkActivity.class);
                        // Extras are keyed "wifiName" and "password". The name is trimmed, the
                        // password is passed as typed.
                        intent.putExtra("wifiName",nativeWifiName.getText().toString().trim());
                        intent.putExtra("password",nativeWifiPassword.getText().toString());
                        startActivity(intent);
                        finish();

                    }
                });

            }

    }


    //更新wifi信息
    private void updateWifiInfo(){
        // Expects a non-null name, because length() is called on it directly.
        final String wifiName= WifiStateUtil.getConnectedWifiName(getApplicationContext());
        boolean is5G=false;
        int length=wifiName.length();
        // A name counts as 5G only if it ends in exactly "5G", case-sensitive. For example,
        // "Home_5G" gives is5G true, "Home5g" gives false, and a name shorter than two characters
        // is never tested, so it stays false.
        if(length>=2){
            String result=wifiName.substring(length-2,length);
            if(result.equals("5G")) {
                is5G = true;
            }else{
                is5G=false;
            }
        }

        Drawable goodsDrawable= getResources().getDrawable(R.drawable.native_wifi_point);
        Drawable failedDrawable= getResources().getDrawable(R.drawable.native_wifi_red_point);
        goodsDrawable.setBounds(0, 0, goodsDrawable.getMinimumWidth(), goodsDrawable.getMinimumHeight());
        failedDrawable.setBounds(0,0,failedDrawable.getMinimumWidth(),failedDrawable.getMinimumHeight());

            if(wifiName ==""){
                nativeWifiName.setText(wifiName);
                nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_808080));
            }else if(is5G) {
                nativeWifiName.setText(wifiName);
                nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_f74c31));
                // The dialog opens on top of the filled-in screen; its cancel handler finishes the
                // activity and its confirm handler opens Wi-Fi settings.
                show5GDialog();//显示5G不支持弹框

            }else{
                nativeWifiName.setText(wifiName);
                nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_808080));
            }


        // The same switch to the open layout runs for every name; only the hint color and the 5G
        // dialog depend on the name.
        wifiBtn.setVisibility(View.VISIBLE);
        wifiBtn.setText(getResources().getString(R.string.LoginAndRegister_next));
        wifiBtn.setBackground(DrawableUtils.createRoundRectDrawable(getThemeColor(),80f));
        nativeWifiClose.setVisibility(View.GONE);
        nativeWifiOpen.setVisibility(View.VISIBLE);
        nativeWifiCheckout.setBackground(DrawableUtils.createStrokeRoundRectDrawable(60f,getThemeColor(),2));
        nativeWifiCheckout.setTextColor(getThemeColor());

    }


    private void show5GDialog(){
        // A new builder is made on each call, and the field keeps only the latest one for onPause
        // to dismiss.
        nonSupport5GDialog=new CustomTextDialog.Builder();
        nonSupport5GDialog.setMessage("")
                .setThemeColor(getThemeColor())
                .setButtonListener(new CustomTextDialog.ButtonListener() {
                    @Override public void onConfirm() {
                        //跳转系统wifi设置
                        startActivity(WifiSettingsIntents.createWifiSettingsIntent());


                    }

                    @Override public void onCancel() {
                        //退出
                        finish();
                    }
                });

        nonSupport5GDialog.setButtonTexts(new String[]{getResources().getString(R.string.cancel), getResources().getString(R.string.sure)}).setContext(getContext()).build().show();

    }


    //加载进度结束，显示连接失败的场景，通过按钮跳转系统wifi设置
    private void showConnectFailedUi(){
        getTitleBar().setCaptionText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        if(nativeWifiCloseText!=null){
        }

        // This reuses the wifiBtn from the open state but replaces its click listener, so here it
        // opens Wi-Fi settings instead of moving to MatchNetworkActivity.
        wifiBtn.setVisibility(View.VISIBLE);
        wifiBtn.setBackground(DrawableUtils.createRoundRectDrawable(getThemeColor(),80f));
        nativeWifiClose.setVisibility(View.VISIBLE);
        nativeWifiOpen.setVisibility(View.GONE);

    wifiBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
            //跳转系统wifi设置
            startActivity(WifiSettingsIntents.createWifiSettingsIntent());

        }
    });

    }


    /**
     * The ring calls this only while a listener is set. refreshWifiState sets one on the disabled
     * path, and the back action clears it.
     */
    @Override public void onProgressFinished() {
        //动画结束，隐藏进度条，显示连接失败的ui
        if(progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }

        showConnectFailedUi();

    }

    //弹出连接失败的框
    private void showConnectFailDialog(){

        // Shown from onFailure after the ring is hidden; the screen underneath keeps the layout
        // that refreshWifiState set for the enabled path.
        connectFailDialog=new CustomTextDialog.Builder();
        connectFailDialog.setMessage("")
                .setThemeColor(getThemeColor())
                .setButtonListener(new CustomTextDialog.ButtonListener() {
                    @Override public void onConfirm() {
                        //跳转系统wifi设置
                        startActivity(WifiSettingsIntents.createWifiSettingsIntent());

                    }

                    @Override public void onCancel() {
                        //退出
                        finish();
                    }
                });

        connectFailDialog.setButtonTexts(new String[]{getResources().getString(R.string.cancel), getResources().getString(R.string.sure)}).setContext(getContext()).build().show();

    }


    /**
     * Stops the ring's animation so that it does not keep running after the screen is gone.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if(progressBar!=null){
            progressBar.stopAnim();
        }
        // A check still running answers no more: its failure would show a dialog on this finished screen.
        pairPresenter.setCallback(null);

    }

    @Override
    protected void onPause(){
        super.onPause();
        if(nonSupport5GDialog!=null){
            nonSupport5GDialog.dismiss(true);
        }
        if(connectFailDialog!=null){
            connectFailDialog.dismiss(true);
        }

    }

}
