/*
 * Runs the email registration screen. initView sets the title, creates a RegisterPresenter
 * attached as its ProfileView, masks both password fields and builds the two-part styled privacy
 * text. initListener connects four binding views to small handlers that call the public actions.
 * register() trims the email, checks its format and a tap throttle, then passes the email and both
 * passwords to presenter.checkEmail. navigateToLogin picks between the new and the legacy login
 * screens from a feature flag and the stored login history.
 */
package com.tormenix.app.user.view.activity;

import android.graphics.Color;
import drawable.DrawableUtils;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.system.view.activity.FeedBackNoLoginActivity;

import prefs.SpStore;

import app.settings.FeatureFlags;

import app.settings.RegionChecks;

import app.user.presenter.RegisterPresenter;

import app.callback.ProfileView;

import app.base.ui.BaseBindingFragment;


import toast.ToastUtils;

import strings.StringUtils;

import databinding.RegisterActivityBinding;

public class UserRegisterActivity extends BaseBindingFragment<RegisterActivityBinding> implements ProfileView {


    RegisterPresenter presenter;

    /** The views and handlers UserRegisterActivity_ViewBinding binds. */
    EditTextWithClear emailEt;
    EditTextWithClear passwordEt;
    EditTextWithClear surePwdEt;
    Button nextBtn;
    TextView loginTv;
    TextView agreementYolandaTv;
    TextView feedBack;

    void onClickNext() {
        register();
    }

    void onClickLogin() {
        navigateToLogin();
    }

    void onClickYolanda() {
        openPrivacy();
    }

    void onClickFeedBackTv() {
        openFeedback();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each handler only forwards to the public action method, so the onClick* methods and
        // these listeners lead to the same behaviour.
        getBinding().feedbackText.setOnClickListener(this::onFeedbackClick);
        getBinding().loginText.setOnClickListener(this::onLoginClick);
        getBinding().privacyText.setOnClickListener(this::onPrivacyClick);
        getBinding().registerButton.setOnClickListener(this::onRegisterClick);
    }

    private void onLoginClick(View view) {
        navigateToLogin();
    }
    private void onFeedbackClick(View view) {
        openFeedback();
    }

    private void onPrivacyClick(View view) { openPrivacy();}


    private void onRegisterClick(View view) {
        register();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(StringUtils.formatWithResource(this, R.string.LoginAndRegister_jionYolanda, R.string.app_name));
        presenter = new RegisterPresenter();
        presenter.attachView(this);
        // Both password fields get the same masking, so the confirm field hides its text like the
        // first.
        getBinding().passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getBinding().confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        String s1 = getContext().getResources().getString(R.string.LoginNextClick);
        String agree = getContext().getResources().getString(R.string.RegisterViewController_approval);
        int colorPrimary =  getThemeColor();
        // The first part, s1, gets black 15dp spans over 0..s1.length. The appended space and
        // agreement text later get theme-colour 18dp spans from s1.length to the end. For example,
        // s1 of 10 chars and agree of 6 give a total of 17 chars, with the second spans covering
        // 10..17, space included.
        SpannableStringBuilder ss = new SpannableStringBuilder(s1);
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(15, true), 0, s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.append(" ");
        ss.append(agree);
        ss.setSpan(new ForegroundColorSpan(colorPrimary),
                s1.length(),
                ss.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18, true), s1.length(), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getBinding().privacyText.setText(ss);
    }

    @Override
    protected void applyThemeColor() {
        // Tints the login and feedback links with the theme colour and gives the register button a
        // solid theme background.
        getBinding().loginText.setTextColor(getThemeColor());
        getBinding().feedbackText.setTextColor(getThemeColor());
        getBinding().registerButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }

    public void openFeedback() {
        startActivity(FeedBackNoLoginActivity.newIntent(this));
    }

    public void navigateToLogin() {
        // With the new-login flag on, NewLoginActivity opens. Otherwise stored login history
        // chooses the returning-user login intent over the plain one.
        if (FeatureFlags.INSTANCE.isNewLoginEnabled()) {
            startActivity(NewLoginActivity.newIntent(this));
        } else {
            if (SpStore.getInstance().hasLoginHistory()) {
                startActivity(LoginActivity.newIntentForReturningUser(this));
            } else {
                startActivity(LoginActivity.newIntent(this));
            }
        }
    }

    public void register() {
        // Only the email is trimmed, so leading or trailing spaces in either password are kept and
        // passed on as typed.
        String userName = getBinding().emailEdit.getText().toString().trim();
        String userPwd1 = getBinding().passwordEdit.getText().toString();
        String userPwd2 = getBinding().confirmPasswordEdit.getText().toString();

        // This method checks only the email format. The passwords are not compared or checked here
        // and go to checkEmail unchanged.
        String verUserNameError = null;
        if (validation.ValidationUtils.isInvalidEmail(userName)) {
            verUserNameError = getString(R.string.register_input_email);
        }
        if (verUserNameError != null) {
            // On an invalid email, a toast is shown and the method stops before the throttle check
            // is reached.
            ToastUtils.show(this, verUserNameError);
            return;
        }
        // skip repeated taps
        if (RegionChecks.INSTANCE.isThrottled(1000)) {
            return;
        }
        presenter.checkEmail(userName, userPwd1, userPwd2, this);
    }

    public void openPrivacy() {
        startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
    }
}
