/*
 * Shows the start screen with two buttons. Register opens UserRegisterActivity, and login opens
 * LoginActivity through one of two intents chosen by the clear-upgrade flag in SpHelper. initViews
 * sets the login text color and builds the register label from the app name, while
 * applyThemeColors gives both buttons rounded backgrounds.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.domain.base.preference.SpHelper;
import com.torravel.foreign.domain.base.util.StringUtils;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.health.base.view.activity.BaseActivity;
import com.dravanex.tormenix.R;

public class WelcomeActivity extends BaseActivity {


    @Bind(R.id.registerBtn)
    Button registerBtn;
    @Bind(R.id.loginBtn)
    Button loginBtn;//登陆

    /**
     * Builds an explicit intent with no extras that other screens use to start this one.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    protected void initViews() {
        loginBtn.setTextColor(getThemeColor());
        registerBtn.setText(StringUtils.formatString(WelcomeActivity.this, R.string.LoginAndRegister_jionYolanda, R.string.app_name));
    }


    @Override
    protected void applyThemeColors() {
        // Register gets a theme-colored fill and login a white one, each passed 125 to
        // createRoundBackground; login's text takes the theme color in initViews.
        registerBtn.setBackground(DrawableUtils.createRoundBackground(getThemeColor(), 125));
        loginBtn.setBackground(DrawableUtils.createRoundBackground(Color.WHITE, 125));
    }


    @OnClick(R.id.registerBtn)
    public void onClickRegister() {
        Intent intent = new Intent(this, UserRegisterActivity.class);
        startActivity(intent);

    }


    @OnClick(R.id.loginBtn)
    public void onClickLogin() {
        if (SpHelper.getInstance().isClearUpgrade()) {
            startActivity(LoginActivity.newClearUpgradeIntent(WelcomeActivity.this));
        } else {
            startActivity(LoginActivity.newIntent(WelcomeActivity.this));
        }
    }
}
