/*
 * Login screen that prefills the last account from SpStore, and its password when remembering is
 * on. It sends the typed credentials to LoginPresenter and routes to the next page when the
 * presenter reports success through the LoginView callbacks. The remember choice lives in two
 * places that must stay in step: the selected state of rememberIcon, which toggleRemember and
 * onLoginSuccess read, and the "KEY_REMIND_PSD" flag, which applyTheme and the account TextWatcher
 * read. initData also records the app's version name and, for intents from newClearIntent, clears
 * upgrade data. Other presenter callbacks open registration, the download page or a network error
 * dialog.
 */
package com.tormenix.app.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.base.dialog.GlobalDialogActivity;
import com.tormenix.app.main.view.activity.SyncMeasureGuideActivity;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.other.image.ImageUtils;
import com.tormenix.app.system.view.activity.FeedBackNoLoginActivity;

import session.SessionHolder;

import app.settings.FeatureFlags;

import app.user.presenter.LoginPresenter;

import callback.LoginView;

import app.base.ui.BaseBindingFragment;

import prefs.SpStore;

import theme.ThemeUtils;

import databinding.UserLoginActivityBinding;

import validation.ValidationUtils;

import version.VersionUtils;

import logging.LogUtils;

public class LoginActivity extends BaseBindingFragment<UserLoginActivityBinding> implements LoginView {

    SpStore spStore = SpStore.getInstance();
    private LoginPresenter presenter = new LoginPresenter();
    /**
     * Loaded from "login_account" in initData. applyTheme shows the unchecked icon only when
     * remembering is off and this is non-empty.
     */
    private String accountName;
    /** Set by LoginActivity_ViewBinding (ButterKnife); the screen itself reads the view binding. */
    ViewGroup backgroundRly;
    EditTextWithClear loginEmailAddressEt;
    EditTextWithClear loginPasswordEt;
    TextView forgetPwdTv;
    Button loginBtn;
    TextView useRegisterBtn;
    TextView feedBack;
    LinearLayout remindPsdLay;
    ImageView remindCheckIv;
    TextView useRegisterTv;


    public static Intent newIntent(Context from) {
        return new Intent(from, LoginActivity.class);
    }

    public static Intent createIntent(Context from) {
        return newIntent(from);
    }

    public static Intent newIntentForReturningUser(Context from) {
        return newIntent(from);
    }

    /**
     * The extra makes initData remove "key_new_version" and pass the application's shared prefs to
     * the presenter's clearUpgradeData.
     */
    public static Intent newClearIntent(Context from) {
        return new Intent(from, LoginActivity.class).putExtra("key_need_clear_upgrade_data", true);
    }

    private void onFeedbackClick(View view) {
        startFeedback();
    }

    private void onForgetClick(View view) {
        startForgetPwd();
    }

    private void onLoginClick(View view) {
        login();
    }

    private void onClearClick(View view) {
        clearAccount();
    }

    /**
     * Takes the icon's current state and writes the opposite, so calling it with isSelected flips
     * the box. True gives the plain unchecked drawable; false gives the checked drawable
     * recoloured to the theme colour.
     */
    private void updateRememberIcon(boolean selected) {

        if (selected) {
            getBinding().rememberIcon.setSelected(false);
            getBinding().rememberIcon.setImageResource(R.drawable.icon_nochecked);
        } else {
            getBinding().rememberIcon.setSelected(true);
            getBinding().rememberIcon.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked), getThemeColor()));
        }
    }

    private void onRememberClick(View view) {
        toggleRemember();
    }

    public void onClickForgetPwdTv() {
        startForgetPwd();
    }

    public void onClickLoginBtn() {
        login();
    }

    /**
     * Goes through clearAccount to the presenter's onRegisterClick, not to startRegister.
     */
    public void onClickRegisterBtn() {
        clearAccount();
    }

    public void onClickFeedBackTv() {
        startFeedback();
    }

    public void onClickRemindPsdLay() {
        toggleRemember();
    }

    public void onClickRegisterTv() {
        startRegister();
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refills the account field when the screen is brought back with a new intent. A missing
        // or empty stored account leaves the field as it was.
        String loginAccount = spStore.getString("login_account", null, true);
        if (ValidationUtils.isNotEmpty(loginAccount)) {
            getBinding().accountEdit.setText(spStore.getString("login_account", null, true));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void applyTheme() {
        getBinding().loginButton.setBackground(ThemeUtils.createBackground(getThemeColor()));
        getBinding().forgetPwdView.setTextColor(getThemeColor());
        getBinding().feedbackView.setTextColor(getThemeColor());
        getBinding().clearView.setTextColor(getThemeColor());
        getBinding().registerView.setTextColor(getThemeColor());


        // With remembering on, this shows the tinted checked icon and fills the saved password.
        // With it off and a saved account, it shows the unchecked icon. With neither, the icon
        // keeps the checked state initData gave it.
        if (spStore.getBoolean("KEY_REMIND_PSD", false, true)) {
            getBinding().rememberIcon.setSelected(true);
            getBinding().rememberIcon.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked), getThemeColor()));
            getBinding().passwordEdit.setText(spStore.getString("KEY_ACCOUNT_PSD", "", true));

        } else if (!TextUtils.isEmpty(accountName)) {

            getBinding().rememberIcon.setSelected(false);
            getBinding().rememberIcon.setImageResource(R.drawable.icon_nochecked);


        }
    }

    @Override
    protected void initData() {
        presenter.init();
        getTitleBar().setTitle(getContext().getResources().getString(R.string.LoginAndRegister_login));

        // Checked by default; applyTheme and the stored flag may change this.
        getBinding().rememberIcon.setSelected(true);
        getBinding().rememberIcon.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked), getThemeColor()));


        getBinding().passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        accountName = spStore.getString("login_account", null, true);

        if (ValidationUtils.isNotEmpty(accountName)) {
            getBinding().accountEdit.setText(accountName);
        }


        presenter.attach(this);
        SharedPreferences.Editor edit = spStore.edit();
        // Fall back to the installed package's version name when none is cached yet
        if (TextUtils.isEmpty(VersionUtils.versionCode)) {
            LogUtils.log("KEY_NEED_CLEAR_UPGRADE_DATA--获取版本号信息失败");
            PackageInfo packageInfo = VersionUtils.getPackageInfo(this);
            if (packageInfo == null) {
                LogUtils.log("获取版本号信息失败");
            }
            VersionUtils.versionCode = packageInfo == null ? "" : VersionUtils.getPackageInfo(LoginActivity.this).versionName;
        }
        edit.putString("key_version_code", VersionUtils.versionCode);
        if (getIntent().getBooleanExtra("key_need_clear_upgrade_data", false)) {

            edit.remove("key_new_version");
            SpStore account = ((BaseApplication) getApplication()).getSharedPrefs();
            if (account != null) {
                presenter.clearUpgradeData(account);
            }
        }
        // A single apply commits the version code write and the "key_new_version" removal
        // together.
        edit.apply();
        getBinding().accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equalsIgnoreCase(spStore.getString("login_account", null, true))) {

                    getBinding().passwordEdit.setText("");
                } else {
                    if (spStore.getBoolean("KEY_REMIND_PSD", false, true)) {
                        getBinding().passwordEdit.setText(spStore.getString("KEY_ACCOUNT_PSD", "", true));
                    }
                }

            }
        });
    }

    @Override
    public void initBinding() {
        setBinding(UserLoginActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }


    @Override
    public void initListeners() {
        super.initListeners();
        getBinding().feedbackView.setOnClickListener(this::onFeedbackClick);
        getBinding().rememberLayout.setOnClickListener(this::onRememberClick);
        getBinding().forgetPwdView.setOnClickListener(this::onForgetClick);
        getBinding().loginButton.setOnClickListener(this::onLoginClick);
        getBinding().clearView.setOnClickListener(this::onClearClick);
        getBinding().registerView.setOnClickListener(this::onRegisterClick);
    }


    public void startForgetPwd() {
        startActivity(ForgetPwdActivity.newIntent(this, getBinding().accountEdit.getText().toString()));
    }

    public void startFeedback() {
        startActivity(FeedBackNoLoginActivity.newIntent(this));
    }

    public void login() {
        String account = getBinding().accountEdit.getText().toString();
        String password = getBinding().passwordEdit.getText().toString();
        // The presenter receives the raw field text; no validation happens on this screen.
        presenter.login(account, password);
    }

    public void clearAccount() {
        presenter.onRegisterClick();
    }

    public void toggleRemember() {
        // Flips the icon first and then persists its new state, so the stored flag matches what
        // the user sees.
        updateRememberIcon(getBinding().rememberIcon.isSelected());
        SpStore.getInstance().edit().putBoolean("KEY_REMIND_PSD", getBinding().rememberIcon.isSelected()).apply();
    }

    public void startRegister() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }


    @Override
    public void onLoginSuccess() {
        // If the icon is missing, selected stays false and the flag is stored as off. When
        // unchecked, no password is written, and an earlier saved password stays in
        // "KEY_ACCOUNT_PSD". It is not shown because every reader first checks "KEY_REMIND_PSD".
        boolean selected = false;
        if (getBinding().rememberIcon != null) {
            selected = getBinding().rememberIcon.isSelected();
        }
        if (selected) {
            spStore.edit().putString("KEY_ACCOUNT_PSD", getBinding().passwordEdit.getText().toString()).apply();
        }

        spStore.edit().putBoolean("KEY_REMIND_PSD", selected).apply();

        // If both BaseApplication and SessionHolder report logged in, this goes to
        // SyncMeasureGuideActivity. If only the application does, it goes to UpdateWarnActivity
        // with the sync type. If the application does not, it goes to SyncMeasureGuideActivity.
        if (BaseApplication.isLoggedIn()) {
            if (SessionHolder.Companion.isLoggedIn()) {
                startPage(SyncMeasureGuideActivity.Companion.newIntent(this));
            } else {
                startPage(UpdateWarnActivity.newIntent(this, UpdateWarnActivity.Companion.getSyncType()));
            }
        } else {

            startPage(SyncMeasureGuideActivity.Companion.newIntent(this));

        }


    }

    @Override
    public void openDownloadApp() {

        startActivity(DownloadAppActivity.Companion.newIntent(this));

    }

    @Override
    public void showNetworkError() {
        startActivity(GlobalDialogActivity.Companion.newIntent(this, 0, getResources().getString(R.string.network_disconneted)));
    }

    @Override
    public void openRegister() {
        // The feature flag chooses between the new registration screen and UserRegisterActivity.
        if (FeatureFlags.INSTANCE.isNewRegisterEnabled()) {
            startActivity(NewRegisterActivity.Companion.newIntent(this));
        } else {
            startActivity(new Intent(this, UserRegisterActivity.class));
        }
    }

    /**
     * Bound to registerView. It goes through startRegister, which always opens
     * UserRegisterActivity, whereas openRegister consults the feature flag.
     */
    private void onRegisterClick(View view) {
        startRegister();
    }
}
