/*
 * Lets the signed-in user change their password. The submit button runs submit, which reads three
 * masked fields and checks them in order: non-empty and valid, matching, and different from the
 * old password. Only when all checks pass does it ask ChangePasswordPresenter to update the
 * password. Any failed check shows a toast and sends nothing.
 */
package com.tormenix.app.user.view.activity;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

import analytics.Analytics;

import app.user.presenter.ChangePasswordPresenter;

import app.callback.WeightHistoryView;

import theme.ThemeUtils;

import activity.BaseBindingActivity;

import databinding.ActivityModifyUserPwdBinding;

import strings.StringUtils;

import toast.ToastUtils;

public class ModifyUserPwdActivity extends BaseBindingActivity<ActivityModifyUserPwdBinding> implements WeightHistoryView {
    EditTextWithClear oldPwdEd;
    EditTextWithClear newPwdEd;
    EditTextWithClear confirmNewPwd;
    Button upDatePwdBtn;

    /** The update button's click, as its ButterKnife binding sends it. */
    void onConfirmClick() {
        submit();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // submit is reached through this listener on the binding's submit button.
        getBinding().submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
       submit();
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setBackgroundColor(getThemeColor());
        // The submit background is built from the current theme color, matching the title bar.
        getBinding().submitButton.setBackground(ThemeUtils.createBackground(getThemeColor()));
    }

    ChangePasswordPresenter presenter = new ChangePasswordPresenter();

    @Override
    protected void initData() {
        Analytics.logEvent(this, "modify_user_pwd");
        getTitleBar().setTitle(getContext().getString(R.string.PAPasscodeViewController_modifyPasscode));
        // Attached before any submit can call updatePassword.
        presenter.setView(this);
        // hide password
        getBinding().oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // All three inputs are masked, including the confirmation.
        getBinding().newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getBinding().confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void initBinding() {
        setBinding(ActivityModifyUserPwdBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.modify_user_pwd_activity;
    }

    void submit() {
        // The old password is not checked for emptiness or format here; it is sent exactly as
        // typed.
        String oldPassword = getBinding().oldPasswordInput.getText().toString();
        String password = getBinding().newPasswordInput.getText().toString();
        String confirmPassword = getBinding().confirmPasswordInput.getText().toString();

        // If either new field is empty, or the new password fails isValidPassword, the
        // password-rule hint is shown and nothing else runs.
        if (StringUtils.isEmpty(confirmPassword) || StringUtils.isEmpty(password) || !StringUtils.isValidPassword(password)) {
            ToastUtils.showToast(this, R.string.register_password);
            return;
        } else if (!password.equals(confirmPassword)) {
            // 密码前后不一致
            ToastUtils.showToast(this, R.string.RegisterViewController_passwordIsSame);
        } else {

            // The new password must differ from the old one
            if (!confirmPassword.equals(oldPassword) && !password.equals(oldPassword)) {
                // Example: old "abc123", new and confirm "xyz789" is sent. Old "abc123", new and
                // confirm "abc123" shows the same-password toast instead.
                presenter.updatePassword(oldPassword, password);
            } else {
                ToastUtils.showToast(this, R.string.RegisterViewController_passwordIsSame);
            }
        }
    }
}
