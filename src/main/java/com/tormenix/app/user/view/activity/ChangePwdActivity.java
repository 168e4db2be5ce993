/*
 * Lets the user set a new password after an account has been verified. The email and user ID
 * arrive as intent extras. initData reads them, attaches the presenter and masks both password
 * fields. submit validates the two entries and then calls presenter.resetPassword. The presenter's
 * showEmpty callback opens a login screen, and the other LoadingView callbacks do nothing here.
 */
package com.tormenix.app.user.view.activity;

import drawable.DrawableUtils;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tormenix.app.R;

import app.settings.FeatureFlags;

import presenter.RetrievePasswordPresenter;

import app.callback.LoadingView;


import toast.ToastUtils;

import validation.ValidationUtils;

import common.BaseUserActivity;

import databinding.ChangePwdBinding;

public class ChangePwdActivity extends BaseUserActivity<ChangePwdBinding> implements LoadingView {
    RetrievePasswordPresenter presenter = new RetrievePasswordPresenter();
    /**
     * Filled from the "email" and "id" extras, which ForgetPwdActivity.goToChangePwd supplies;
     * both stay null if the extras are missing.
     */
    private String email;
    private String userId;
    /** The views and handler ChangePwdActivity_ViewBinding binds. */
    EditText newPwdEt;
    EditText sureNewPwdEt;
    Button forgetPwdConfirmBtn;

    void onClickForgetPwdConfirm() {
        submit();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, both fields stay null and are passed to resetPassword as they are.
        if (intent != null) {
            email = intent.getStringExtra("email");
            userId = intent.getStringExtra("id");
        }
    }

    private void onSubmitClick(View view) {
        //修改密码
        submit();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showCodeError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        //跳转登录页
        if (FeatureFlags.isNewLoginEnabled()) {
            startActivity(NewLoginActivity.createIntent(this));
        } else {
            startActivity(LoginActivity.createIntent(this));
        }
    }

    @Override
    public void showToast2(String token) {

    }

    @Override
    protected void initView() {
        getTitleBar().setBackgroundColor(getThemeColor());
        getBinding().submitButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }

    @Override
    protected void initData() {
        // The extras are read before the presenter is attached, so email and userId are already
        // set by the time any submit can reach resetPassword.
        readIntentExtras();
        presenter.attachView(this);
        getTitleBar().setTitle(getContext().getResources().getString(R.string.retrieve_password));
        // Both fields mask their characters with the standard password transformation.
        getBinding().passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getBinding().confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void initBinding() {
        setBinding(ChangePwdBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_password_activity;
    }

    public void submit() {
        String password = getBinding().passwordEdit.getText().toString();
        String confirmPassword = getBinding().confirmPasswordEdit.getText().toString();
        // The checks run in order: empty password, then empty confirmation (same message), then
        // format, then match. Only the first field is format-checked, because a matching
        // confirmation must be identical to it. So a password that fails the format check shows
        // register_password even when the two entries also differ.
        if (ValidationUtils.isEmpty(password)) {
            ToastUtils.showToast(this, R.string.RegisterViewController_passwordIsEmpty);
        } else if (ValidationUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(this, R.string.RegisterViewController_passwordIsEmpty);
        } else if (!ValidationUtils.isValidPassword(password)) {
            ToastUtils.showToast(this, R.string.register_password);
        } else if (password.equals(confirmPassword)) {
            // This is the only path that reaches the presenter, and it runs only for a valid
            // password that both fields match.
            presenter.resetPassword(email, password, userId);
        } else {
            //两次输入的密码不一致
            ToastUtils.showToast(this, R.string.RegisterViewController_passwordIsSame);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().submitButton.setOnClickListener(this::onSubmitClick);
    }
}
