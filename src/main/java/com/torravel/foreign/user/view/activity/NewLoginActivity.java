/*
 * Runs the login screen. The user enters an account and a password, and the login button passes
 * them to LoginPresenter; goToMainActivity is the LoginView callback that leaves for the main
 * screen. Other taps open the forgotten-password, register or feedback screens. When the screen is
 * launched with the upgrade-cleanup flag, it records the current version in preferences and tries
 * an automatic login with the application's session key. On each resume it refills the account box
 * from the saved login_account value.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.common.config.AppConfig;
import com.torravel.foreign.domain.tools.prefs.SpHelper;
import com.torravel.foreign.domain.tools.text.StringUtils;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;
import com.torravel.foreign.user.presenter.LoginPresenter;
import com.torravel.foreign.user.view.contract.LoginView;
import com.torravel.health.base.view.activity.BaseActivity2;
import com.dravanex.tormenix.R;

public class NewLoginActivity extends BaseActivity2 implements LoginView {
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


    /**
     * Both objects are created with the activity, but the presenter only receives this activity as
     * its view in initView.
     */
    SpHelper sharedPrefs = SpHelper.getInstance();
    LoginPresenter loginPresenter = new LoginPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.LoginAndRegister_login));
        this.loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());//将输入框变为密文
        loginPresenter.attachView(this);

        if (getIntent().getBooleanExtra("key_need_clear_upgrade_data", false)) {//如果应用已升级，需要清空升级信息
            SharedPreferences.Editor editor = sharedPrefs.edit();
            // This stores the running versionCode and removes key_new_version. apply writes them
            // asynchronously, so the call does not block the screen.
            editor.putString("key_version_code", AppConfig.versionCode);
            editor.remove("key_new_version");
            editor.apply();

            String sessionKey = ((BaseApplication) getApplication()).getSessionKey();
            // With no session key, no automatic login is tried and the user logs in by hand.
            if (sessionKey != null) {
                loginPresenter.autoLogin(sessionKey);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the superclass runs here. getIntent keeps returning the first intent, so an upgrade
        // flag delivered through a new intent is not acted on.
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so returning from the register or forgotten-password screens
        // overwrites the account box with the saved value whenever one exists.
        if (StringUtils.isNotEmpty(sharedPrefs.getString("login_account", null, true))) {
            loginEmailAddressEt.setText(sharedPrefs.getString("login_account", null, true));
        }
        super.onResume();
    }

    @Override
    protected void applyTheme() {
        loginBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
        forgetPwdTv.setTextColor(getThemeColor());
        feedBack.setTextColor(getThemeColor());
        useRegisterBtn.setTextColor(getThemeColor());
    }

    @OnClick({R.id.feedBack})
    public void onClickFeedBackTv() {
        startActivity(FeedBackNoLoginActivity.newIntent(this));
    }

    @OnClick({R.id.forgetPwdTv})
    public void onClickForgetPwdTv() {
        // Whatever is in the account box, even an empty string, is passed along to
        // ForgetPwdActivity.
        startActivity(ForgetPwdActivity.newIntent(this, this.loginEmailAddressEt.getText().toString()));
    }

    @OnClick({R.id.loginBtn})
    public void onClickLoginBtn() {
        // There are no checks here; both strings go to the presenter exactly as typed, empty ones
        // included.
        String accountOfStr = this.loginEmailAddressEt.getText().toString();
        String passwordOfStr = this.loginPasswordEt.getText().toString();//初始化获取文本框内的密码字符串
        this.loginPresenter.login(accountOfStr, passwordOfStr);//调用登录方法执行登录
    }

    @OnClick({R.id.useRegisterBtn})
    public void onClickRegisterBtn() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }

    @Override
    public void goToMainActivity() {
        Intent intent = MainActivity.createLoginIntent(this, true);
        // addFlags keeps any flags createLoginIntent may already have set and adds to
        // them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        // finish also removes this screen, so pressing back from the main screen does not return
        // to login.
        this.finish();
    }


}
