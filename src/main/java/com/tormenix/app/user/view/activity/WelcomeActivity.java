/*
 * Runs the welcome screen with register, login and privacy buttons, which initListener connects to
 * their actions. applyThemeColor picks one of three button styles from feature flags. Login opens
 * a screen right away, while register first calls StatusPresenter.checkRegisterStatus. This screen
 * implements RegisterStatusView through showDownloadApp, showNetworkError and goRegister.
 */
package com.tormenix.app.user.view.activity;

import android.graphics.Color;
import drawable.DrawableUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.tormenix.app.R;
import com.tormenix.app.base.dialog.GlobalDialogActivity;

import prefs.SpStore;

import app.settings.FeatureFlags;

import app.user.presenter.StatusPresenter;

import app.callback.RegisterStatusView;

import app.base.ui.BaseBindingFragment;


import databinding.WelcomeActivityBinding;

public class WelcomeActivity extends BaseBindingFragment<WelcomeActivityBinding> implements RegisterStatusView {


    private StatusPresenter statusPresenter;

    public static Intent newIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    public static Intent createIntent(Context context) {
        return newIntent(context);
    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().registerButton.setOnClickListener(this::onRegisterClick);
        getBinding().loginButton.setOnClickListener(this::onLoginClick);
        getBinding().privacyButton.setOnClickListener(this::onPrivacyClick);
    }

    @Override
    protected void applyThemeColor() {
        // The outlined style is checked before the translucent one, so when both flags are on, the
        // outlined style wins. Only the outlined branch gives the privacy button a white gradient,
        // a 0.61dp theme-colour stroke and theme-colour text.
        if (FeatureFlags.INSTANCE.useOutlinedWelcome()) {
            getBinding().privacyButton.setVisibility(View.VISIBLE);
            getBinding().registerButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
            getBinding().loginButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
            GradientDrawable drawable = DrawableUtils.createGradient(Color.WHITE, 178);
            drawable.setStroke(com.yolanda.health.qnbaselibrary.utils.DimensionUtils.dp2px(0.61f), getThemeColor());
            getBinding().privacyButton.setBackground(drawable);
            getBinding().privacyButton.setTextColor(getThemeColor());
        } else if (FeatureFlags.INSTANCE.useTranslucentWelcome()) {
            getBinding().registerButton.setBackground(DrawableUtils.createGradient(getThemeColor(), 125));
            getBinding().loginButton.setBackground(DrawableUtils.createGradient(Color.WHITE, 125));
        } else {
            getBinding().registerButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
            // In the default style, the login button has a white background and takes its
            // theme-colour text from initView.
            getBinding().loginButton.setBackground(DrawableUtils.createBackground(Color.WHITE));
        }
    }

    @Override
    protected void initView() {
        statusPresenter = new StatusPresenter();
        statusPresenter.attachView(this);
        // The theme-colour login text applies only outside the outlined style, where the login
        // button instead has a theme-colour background.
        if (!FeatureFlags.INSTANCE.useOutlinedWelcome()) {
            getBinding().loginButton.setTextColor(getThemeColor());
        }
        // The privacy button is made visible here for every style, not only in the outlined
        // branch.
        getBinding().privacyButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    public void initBinding() {
        setBinding(WelcomeActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected void initStatusBar() {
        // Gives a transparent status bar with light icons over the welcome content.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    public void openGdprDesc() {
        launchActivity(GdprDescActivity.Companion.newIntent(this));
    }

    public void openLogin() {
        // Uses the same choice as UserRegisterActivity.navigateToLogin: the flag is checked first,
        // then the stored login history.
        if (FeatureFlags.INSTANCE.isNewLoginEnabled()) {
            launchActivity(NewLoginActivity.newIntent(this));
        } else {
            if (SpStore.getInstance().hasLoginHistory()) {
                startActivity(LoginActivity.newIntentForReturningUser(this));
            } else {
                startActivity(LoginActivity.newIntent(this));
            }
        }
    }

    public void proceedRegistration() {
        // Registration does not open directly; which screen follows is left to the status check.
        statusPresenter.checkRegisterStatus();
    }

    @Override
    public void showDownloadApp() {
        startActivity(DownloadAppActivity.Companion.newIntent(this));
    }

    @Override
    public void showNetworkError() {
        // Reports the network problem by opening GlobalDialogActivity with the
        // disconnected-network message.
        startActivity(GlobalDialogActivity.Companion.newIntent(this, 0, getResources().getString(R.string.network_disconneted)));
    }

    @Override
    public void goRegister() {
        // With the new-login flag on, NewRegisterActivity opens; otherwise the legacy
        // UserRegisterActivity does.
        if (FeatureFlags.INSTANCE.isNewLoginEnabled()) {
            startActivity(NewRegisterActivity.Companion.newIntent(this));
        } else {
            startActivity(new Intent(this, UserRegisterActivity.class));
        }

    }

    private void onLoginClick(View view) {
        openLogin();
    }

    private void onRegisterClick(View view) {
        proceedRegistration();
    }

    private void onPrivacyClick(View view) {
        openGdprDesc();
    }

}
