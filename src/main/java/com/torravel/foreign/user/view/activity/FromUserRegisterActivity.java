/*
 * Registration for a user whose profile arrives in the starting Intent. initViews reads the
 * UserInfo parcel and prefills the username from its display name. On a register click, the typed
 * email and username are copied into that object and every input is checked in a fixed order. The
 * object and the password then go to RegisterPresenter. Only the first failing check is shown, as
 * a toast, and nothing is sent unless all checks pass. Birthday and height are not entered on this
 * screen, so they must already be set in the UserInfo that was passed in.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.base.utils.StringUtils;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.model.UserInfo;
import com.torravel.foreign.user.presenter.RegisterPresenter;
import com.torravel.foreign.user.view.iview.RegisterView;
import com.dravanex.tormenix.R;

public class FromUserRegisterActivity extends BaseActivity implements RegisterView {

    @Bind(R.id.emailAddressEt)
    EditTextWithClear emailAddressEt;
    @Bind(R.id.registerPwdEt)
    EditTextWithClear registerPwdEt;
    @Bind(R.id.confirmPassword)
    EditTextWithClear confirmPassword;
    @Bind(R.id.registerUsernameEt)
    EditTextWithClear registerUsernameEt;
    @Bind(R.id.registerBtn)
    Button registerBtn;

    //------------------------数据------------------------//
    UserInfo userInfo;

    //-------------------逻辑--------------------------//
    RegisterPresenter presenter = new RegisterPresenter();

    //-----------------------------界面跳转-----------------------------------//
    public static Intent newIntent(Context context, UserInfo userInfo) {
        // UserInfo travels as a Parcelable under KEY_FROM_USER_REGISTER, and initViews reads it
        // back.
        return new Intent(context, FromUserRegisterActivity.class)
                .putExtra(KEY_FROM_USER_REGISTER, userInfo);
    }

    public static final String KEY_FROM_USER_REGISTER = "key_from_user_register";

    @Override
    protected int getLayoutResId() {
        return R.layout.other_user_reg;
    }

    @Override
    protected void initViews() {
        getTitleBar().setCaptionText(getContext()
                .getResources().getString(R.string.MyViewController_newUser));
        // initViews needs this extra to be present and to carry a displayName, because the two
        // lines that prefill the username dereference it.
        userInfo = getIntent().getParcelableExtra(KEY_FROM_USER_REGISTER);

        // Attached before any click, so register() always has a view to report results to.
        presenter.attachView(this);

        // Both password fields mask their input.
        registerPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码明文隐藏
        confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码明文隐藏
        registerUsernameEt.setText(userInfo.displayName);
        // Puts the cursor after the prefilled name so the user can keep typing.
        registerUsernameEt.setSelection(userInfo.displayName.length());
    }


    @OnClick(R.id.registerBtn)
    public void onClickRegister() {

        // Written straight into the received object, so these values stay on it even when
        // validation fails.
        userInfo.email = emailAddressEt.getText().toString();
        userInfo.username = registerUsernameEt.getText().toString();
        String password = registerPwdEt.getText().toString();
        String inputPwd = confirmPassword.getText().toString();

        // Stays null only if every check passes; otherwise it holds the first error message.
        String msg = null;
        if (StringUtils.isEmpty(userInfo.email)) {
            msg = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
        } else if (!StringUtils.isEmail(userInfo.email)) {
            msg = getResources().getString(R.string.register_email_error);
        } else if (StringUtils.isEmpty(password)) {
            msg = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
        } else if (StringUtils.isEmpty(userInfo.username)) {
            msg = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (userInfo.birthday == null) {
            msg = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (userInfo.height == 0) {
            msg = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        } else if (password.equals(inputPwd) && !StringUtils.isValidPassword(password)) {
            msg = getResources().getString(R.string.register_password);
        } else if (!StringUtils.isEmpty(password) && !StringUtils.isValidPassword(password)) {
            msg = getResources().getString(R.string.password_format_error);
        } else if (!password.equals(inputPwd)) {
            msg = getResources().getString(R.string.RegisterViewController_passwordIsSame);
        }
        if (msg != null) {
            // Registration is not attempted; the user fixes the input and clicks again.
            ToastUtils.showToast(getContext(), msg);
        } else {
            presenter.register(userInfo, password);
        }
    }

    @Override
    protected void initButtons() {
        // The register button takes the theme color, matching the title bar.
        getTitleBar().initThemeColor(getThemeColor());
        registerBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
    }
}
