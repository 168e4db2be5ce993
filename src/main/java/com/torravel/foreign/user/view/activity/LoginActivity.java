/*
 * Runs the email and password login screen. It restores a saved account, and also the saved
 * password when the "remember password" flag is stored, and it records the current app version in
 * preferences. When opened through newClearUpgradeIntent, it also drops the stored newest-version
 * entry and restores the session. Clicks go either to other screens or to LoginPresenter.login.
 * The presenter calls navigateAfterLogin, which saves the remember choice and then picks the next
 * screen. The preference keys login_account, KEY_REMIND_PSD and KEY_ACCOUNT_PSD are shared by
 * initView, the text watcher, applyTheme and navigateAfterLogin.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.base.config.AppConfig;
import com.torravel.foreign.domain.user.helper.UserSessionHelper;
import com.torravel.foreign.domain.util.log.LogUtil;
import com.torravel.foreign.domain.util.sp.SpHelper;
import com.torravel.foreign.domain.util.string.StringUtils;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;
import com.torravel.foreign.user.presenter.LoginPresenter;
import com.torravel.foreign.user.view.contract.LoginView;
import com.torravel.health.base.view.activity.HealthBaseActivity;
import com.dravanex.tormenix.R;

/**
 * 登录页面
 */
public class LoginActivity extends HealthBaseActivity implements LoginView {


    @Bind(R.id.backgroundRly)
    ViewGroup backgroundRly;
    @Bind(R.id.loginEmailAddressEt)
    EditTextWithClear loginEmailAddressEt;
    @Bind(R.id.loginPasswordEt)
    EditTextWithClear loginPasswordEt;
    @Bind(R.id.forgetPwdTv)
    TextView forgetPwdTv;
    @Bind(R.id.loginBtn)
    Button loginBtn;
    @Bind(R.id.useRegisterBtn)
    TextView useRegisterBtn;
    @Bind(R.id.feedBack)
    TextView feedBack;
    @Bind(R.id.remindPsdLay)
    LinearLayout remindPsdLay;
    @Bind(R.id.remindCheckIv)
    ImageView remindCheckIv;
    @Bind(R.id.useRegisterTv)
    TextView useRegisterTv;

    /**
     * Shared preference helper used for every read and write in this class; the third argument of
     * getString and getBoolean is passed as true at each call here.
     */
    SpHelper userPrefs = SpHelper.getInstance();
    private LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * Account read once in initView. applyTheme uses it to decide whether to untick the remember
     * box.
     */
    private String savedAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }

    public static Intent newIntent(Context context){
        return new Intent(context, LoginActivity.class);
    }

    /**
     * The boolean extra is read in initView, where it triggers clearing key_new_version and
     * restoring the session.
     */
    public static Intent newClearUpgradeIntent(Context context){
        return new Intent(context, LoginActivity.class).putExtra("key_need_clear_upgrade_data", true);
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.LoginAndRegister_login));

        // The box starts ticked with an icon tinted to the theme colour. applyTheme may later
        // untick it based on stored preferences.
        remindCheckIv.setSelected(true);
        Bitmap bitmapCheck = ImageUtils.tintBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked), getThemeColor());
        remindCheckIv.setImageBitmap(bitmapCheck);
        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        savedAccount = userPrefs.getString("login_account", null, true);
        if (StringUtils.isValid(savedAccount)) {
            loginEmailAddressEt.setText(savedAccount);
        }
        // The presenter is attached here, before any click can reach loginPresenter.login.
        loginPresenter.attachView(this);

        final SharedPreferences.Editor editor = userPrefs.edit();
        // When AppConfig.versionCode is empty it is filled from the package versionName, or set to
        // "" if PackageInfo is null. The value is then always written to key_version_code.
        if (TextUtils.isEmpty(AppConfig.versionCode)){
            LogUtil.log("KEY_NEED_CLEAR_UPGRADE_DATA--获取版本号信息失败");
            PackageInfo packageInfo = AppConfig.getPackageInfo(this);
            if (packageInfo == null){
                LogUtil.log("获取版本号信息失败");
            }
            AppConfig.versionCode = packageInfo == null ? "" : AppConfig.getPackageInfo(this).versionName;
        }
        editor.putString("key_version_code", AppConfig.versionCode);
        if (getIntent().getBooleanExtra("key_need_clear_upgrade_data", false)){
            //清除掉之前的最新版本信息
            editor.remove("key_new_version");
            // The session is restored only when the application holds a non-null session key.
            String sessionKey = ((BaseApplication)getApplication()).getSessionKey();
            if (sessionKey != null){
                loginPresenter.restoreSession(sessionKey);
            }
        }
        // A single apply commits both the version write and, when the extra is set, the
        // key_new_version removal.
        editor.apply();
        loginEmailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String savedAccount = userPrefs.getString("login_account", null, true);
                if (s.toString().equalsIgnoreCase(savedAccount)) {
                    if (userPrefs.getBoolean("KEY_REMIND_PSD", false, true)) {
                        loginPasswordEt.setText(userPrefs.getString("KEY_ACCOUNT_PSD", "", true));
                    }
                } else {
                    loginPasswordEt.setText("");
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Setting the text here also fires the watcher, so the password follows the stored account
        // in the same way as on first entry.
        if (StringUtils.isValid(userPrefs.getString("login_account", null, true)))
            loginEmailAddressEt.setText(userPrefs.getString("login_account", null, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void applyTheme() {

        loginBtn.setBackground(DrawableUtils.createRoundDrawable(getThemeColor()));
        forgetPwdTv.setTextColor(getThemeColor());
        feedBack.setTextColor(getThemeColor());
        useRegisterBtn.setTextColor(getThemeColor());
        useRegisterTv.setTextColor(getThemeColor());
        // With the remember flag stored, the box is ticked and the saved password is filled in. If
        // the flag is absent but an account exists, the box is unticked. If neither exists, the
        // box keeps the ticked state set in initView.
        if (userPrefs.getBoolean("KEY_REMIND_PSD", false, true)) {
            remindCheckIv.setSelected(true);
            Bitmap bitmapCheck = ImageUtils.tintBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked), getThemeColor());
            remindCheckIv.setImageBitmap(bitmapCheck);
            String passwordText = userPrefs.getString("KEY_ACCOUNT_PSD", "", true);
            loginPasswordEt.setText(passwordText);
        } else if (!TextUtils.isEmpty(savedAccount)) {
            remindCheckIv.setSelected(false);
            remindCheckIv.setImageResource(R.drawable.icon_nochecked);
        }
    }

    @OnClick(R.id.feedBack)
    public void onClickFeedBackTv() {
        startActivity(FeedBackNoLoginActivity.newIntent(this));
    }

    @OnClick(R.id.remindPsdLay)
    public void onClickRemindPsdLay() {
        // The argument is the current state and updateRemindCheck inverts it. For example, a
        // ticked box gives updateRemindCheck(true), which unticks it, and false is then stored.
        updateRemindCheck(remindCheckIv.isSelected());
        SpHelper.getInstance().edit().putBoolean("KEY_REMIND_PSD", remindCheckIv.isSelected()).apply();
    }

    /**
     * isRemind is the state before the click. true switches to the plain unchecked icon, and false
     * switches to the tinted checked bitmap.
     */
    private void updateRemindCheck(boolean isRemind) {
        if (isRemind) {
            remindCheckIv.setSelected(false);
            remindCheckIv.setImageResource(R.drawable.icon_nochecked);
        } else {
            remindCheckIv.setSelected(true);
            Bitmap bitmapCheck = ImageUtils.tintBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked), getThemeColor());
            remindCheckIv.setImageBitmap(bitmapCheck);
        }
    }


    @OnClick(R.id.forgetPwdTv)
    public void onClickForgetPwdTv() {
        // The current email text is handed to the reset screen, and it may be empty.
        startActivity(ForgetPwdActivity.newIntent(this, loginEmailAddressEt.getText().toString()));
    }

    @OnClick(R.id.loginBtn)
    public void onClickLoginBtn() {
        String email = loginEmailAddressEt.getText().toString();
        String password = loginPasswordEt.getText().toString();
        // Raw field text is passed without any check here, so any validation of empty input is
        // left to the presenter.
        loginPresenter.login(email, password);
    }

    @OnClick(R.id.useRegisterBtn)
    public void onClickRegisterBtn() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }

    @OnClick(R.id.useRegisterTv)
    public void onClickRegisterTv() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }


    @Override
    public void navigateAfterLogin() {

        boolean isRemind = false;
        // The null check covers a call that arrives after unbind has cleared the view. In that
        // case the remember choice is saved as false.
        if(remindCheckIv!=null){
            isRemind = remindCheckIv.isSelected();
        }

        //保存是否记住密码
        if (isRemind) {
            // The password is written only when the box is ticked. The flag is written in every
            // case, and every read of the password in this class is gated by that flag.
            userPrefs.edit().putString("KEY_ACCOUNT_PSD", loginPasswordEt.getText().toString()).apply();
        }
        userPrefs.edit().putBoolean("KEY_REMIND_PSD", isRemind).apply();

        //判断是否升级
        if(BaseApplication.isEnabled()){
            if(UserSessionHelper.Companion.isLoggedIn()){
                launchActivity(SyncMeasureGuideActivity.Companion.newIntent(this));
            }else{
                launchActivity(UpdateWarnActivity.newIntentWithType(this, UpdateWarnActivity.Companion.getUpdateType()));
            }
        }else{
            launchActivity(SyncMeasureGuideActivity.Companion.newIntent(this));
        }
    }
}
