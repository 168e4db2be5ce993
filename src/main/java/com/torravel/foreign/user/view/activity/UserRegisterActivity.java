/*
 * Runs the email registration screen. initViews sets the title, attaches a RegisterPresenter2 with
 * this activity as its view, masks both password fields and builds a two-tone agreement label. A
 * tap on next checks the three fields in a fixed order and shows the first failure as a toast.
 * Only when every check passes, and the tap is not within a second of the last accepted one, are
 * the email and password handed to the presenter. The other taps open login, the privacy policy or
 * feedback.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.domain.base.preference.SpHelper;
import com.torravel.foreign.domain.base.util.StringUtils;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;
import com.torravel.foreign.user.presenter.RegisterPresenter2;
import com.torravel.foreign.user.view.iview.RegisterView2;
import com.torravel.health.base.view.activity.BaseActivity;
import com.dravanex.tormenix.R;

public class UserRegisterActivity extends BaseActivity implements RegisterView2 {

    @Bind(R.id.emailEt)
    EditTextWithClear emailEt;
    @Bind(R.id.passwordEt)
    EditTextWithClear passwordEt;
    @Bind(R.id.surePwdEt)
    EditTextWithClear surePwdEt;
    @Bind(R.id.nextBtn)
    Button nextBtn;
    @Bind(R.id.loginTv)
    TextView loginTv;
    @Bind(R.id.agreementYolandaTv)
    TextView agreementYolandaTv;
    @Bind(R.id.feedBack)
    TextView feedBack;

    /**
     * Set in initViews; onClickNext relies on it being attached there.
     */
    RegisterPresenter2 presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void applyThemeColors() {
        loginTv.setTextColor(getThemeColor());
        feedBack.setTextColor(getThemeColor());
        nextBtn.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }

    @Override
    protected void initViews() {

        getTitleBar().setTitle(StringUtils.formatString(UserRegisterActivity.this, R.string.LoginAndRegister_jionYolanda, R.string.app_name));
        presenter = new RegisterPresenter2();
        presenter.attachView(this);

        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        surePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //协议tv部分
        String textBefore = getContext().getResources().getString(R.string.LoginNextClick);
        String textAfter = getContext().getResources().getString(R.string.RegisterViewController_approval);
        int themColor = getThemeColor();
        // Builds one label from two strings. The first n characters (textBefore) get black at
        // 15sp, then a space and textAfter are appended and get the theme color at 18sp. With a
        // 10-character textBefore, the second pair of spans covers index 10 to the end, so the
        // joining space takes the larger size too.
        SpannableStringBuilder spannable = new SpannableStringBuilder(textBefore);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                textBefore.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, textBefore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.append(" ");
        spannable.append(textAfter);
        spannable.setSpan(new ForegroundColorSpan(themColor),
                textBefore.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(18, true), textBefore.length(), spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementYolandaTv.setText(spannable);

    }

    @OnClick(R.id.feedBack)
    public void onClickFeedBackTv() {
        startActivity(FeedBackNoLoginActivity.newIntent(this));
    }


    @OnClick(R.id.loginTv)
    public void onClickLogin() {
        // The login intent depends on the clear-upgrade flag in SpHelper; WelcomeActivity makes
        // the same choice.
        if (SpHelper.getInstance().isClearUpgrade()) {
            startActivity(LoginActivity.newClearUpgradeIntent(this));
        } else {
            startActivity(LoginActivity.newIntent(this));
        }
    }

    @OnClick(R.id.agreementYolandaTv)
    public void onClickYolanda() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.nextBtn)
    public void onClickNext() {
        // The checks run top to bottom and only the first failure is reported. Matching passwords
        // that fail isPasswordValid get register_password. Non-matching passwords where the first
        // one fails get password_format_error. Only two valid but different passwords reach the
        // mismatch message.
        String error = null;
        String email = emailEt.getText().toString();
        String password = passwordEt.getText().toString();
        String surePwd = surePwdEt.getText().toString();
        if (StringUtils.isEmpty(email)) {
            error = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
        } else if (StringUtils.isNotEmpty(email) && !StringUtils.isEmail(email)) {
            error = getResources().getString(R.string.register_email_error);
        } else if (StringUtils.isEmpty(password)) {
            error = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
        } else if (StringUtils.isEmpty(surePwd)) {
            error = getResources().getString(R.string.RegisterViewController_confirmPasswordIsEmpty);
        } else if (password.equals(surePwd) && !StringUtils.isPasswordValid(password)) {
            error = getResources().getString(R.string.register_password);
        } else if (!StringUtils.isEmpty(password) && !StringUtils.isPasswordValid(password)) {
            error = getResources().getString(R.string.password_format_error);
        } else if (!password.equals(surePwd)) {
            error = getResources().getString(R.string.RegisterViewController_passwordIsSame);
        }
        if (error != null) {
            ToastUtils.showToast((Context) UserRegisterActivity.this, error);
            return;
        }

        //避免快速点击按钮
        if (isDoubleClick()) {
            return;
        }
        presenter.register(email, password, this);

    }

    /**
     * Time in ms of the last accepted click. It starts at 0, so the first call sees a gap far
     * above one second.
     */
    private long lastClickTime;

    /**
     * Rejects a click when the gap since the last accepted one is between 1 and 999 ms. For
     * example, after a click accepted at 5000, a tap at 5600 (gap 600) is rejected and 5000 is
     * kept, while a tap at 6100 (gap 1100) is accepted and stored. A gap of zero or less, such as
     * after the clock moves back, is accepted.
     */
    public boolean isDoubleClick() {
        boolean isDouble;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            isDouble = true;
        } else {
            lastClickTime = time;
            isDouble = false;
        }
        return isDouble;
    }

}
