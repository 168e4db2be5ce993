/*
 * Collects an email, a username and a password pair for a user whose UserModel arrives in the
 * launching intent, checks them in a fixed order, and hands the model and password to
 * MasterUserPresenter for registration. newIntent stores the model under the same key that
 * initData reads, so the screen must be opened through newIntent or createIntent. initData fills
 * the username field from the model's nickName and attaches the presenter. The register button
 * then drives register, which either toasts the first failure or calls the presenter.
 */
package com.tormenix.app.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.user.model.UserModel;

import app.user.presenter.MasterUserPresenter;

import app.callback.DeviceListView;

import theme.ThemeUtils;

import activity.BaseBindingActivity;

import databinding.OtherUserRegBinding;

import validation.ValidationUtils;

import toast.ToastUtils;

public class FromUserRegisterActivity extends BaseBindingActivity<OtherUserRegBinding> implements DeviceListView {
    /**
     * Filled from the intent extra in initData. register writes email and accountName into it
     * before passing it on; birthday and height must already be set by whoever built the intent.
     */
    UserModel userModel;
    MasterUserPresenter presenter = new MasterUserPresenter();

    // The views FromUserRegisterActivity_ViewBinding (ButterKnife) binds; its button registers.
    EditTextWithClear emailAddressEt;
    EditTextWithClear registerPwdEt;
    EditTextWithClear confirmPassword;
    EditTextWithClear registerUsernameEt;
    Button registerBtn;

    void onClickRegister() {
        register();
    }

    public static Intent newIntent(Context from, UserModel userModel) {
        return new Intent(from, FromUserRegisterActivity.class).putExtra("key_from_user_register", userModel);
    }

    public static Intent createIntent(Context from, UserModel userModel) {
        return newIntent(from, userModel);
    }

    private void onRegisterClick(View view) {
        register();
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        getBinding().registerBtn.setBackground(ThemeUtils.createBackground(getThemeColor()));

    }

    @Override
    protected void initData() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.MyViewController_newUser));
        // Reads the same extra key that newIntent writes.
        userModel = getIntent().getParcelableExtra("key_from_user_register");
        presenter.setView(this);

        getBinding().registerPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getBinding().confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Requires a non-null nickName on the passed model. Selecting at its length puts the
        // cursor after the prefilled name.
        getBinding().registerUsernameEt.setText(userModel.nickName);
        getBinding().registerUsernameEt.setSelection(userModel.nickName.length());

    }

    @Override
    public void initBinding() {
        setBinding(OtherUserRegBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.other_user_reg;
    }


    /**
     * Only email and accountName are taken from the screen. Birthday and height are checked but
     * never set here, so a model arriving without them always stops at those steps.
     */
    public void register() {

        userModel.email = getBinding().emailAddressEt.getText().toString();
        userModel.accountName = getBinding().registerUsernameEt.getText().toString();

        String password = getBinding().registerPwdEt.getText().toString();
        String confirmPassword = getBinding().confirmPassword.getText().toString();
        String error = null;

        // The first failing check decides the message shown to the user
        if (ValidationUtils.isEmpty(userModel.email)) {
            error = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
        } else if (ValidationUtils.isEmpty(password)) {
            error = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
        } else if (ValidationUtils.isEmpty(userModel.accountName)) {
            error = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (userModel.birthday == null) {
            error = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (userModel.height == 0) {
            error = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        } else if (password.equals(confirmPassword) && !ValidationUtils.isValidPassword(password)) {
            error = getResources().getString(R.string.register_password);
        } else if (!ValidationUtils.isEmpty(password) && !ValidationUtils.isValidPassword(password)) {
            error = getResources().getString(R.string.password_format_error);
        } else if (!password.equals(confirmPassword)) {
            error = getResources().getString(R.string.RegisterViewController_passwordIsSame);
        }

        if (error != null) {
            ToastUtils.show(getContext(), error);
            return;
        }

        // The password travels beside the model rather than inside it.
        presenter.registerUser(userModel, password);
    }


    @Override
    public void initListeners() {
        super.initListeners();
        getBinding().registerBtn.setOnClickListener(this::onRegisterClick);
    }


}
