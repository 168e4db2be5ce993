/*
 * A screen for setting a new password. It reads an email and id from the launching intent, masks
 * both fields, and on confirm checks the input before passing email, new password and id to the
 * presenter. Closing the screen opens the login screen.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.domain.util.text.StringUtils;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.user.presenter.ChangePwdPresenter;
import com.torravel.foreign.user.view.iview.IChangePwdView;
import com.torravel.health.base.view.activity.BaseHealthActivity;
import com.dravanex.tormenix.R;

public class ChangePwdActivity extends BaseHealthActivity implements IChangePwdView {
    @Bind(R.id.newPwdEt)
    EditText newPwdEt;
    @Bind(R.id.sureNewPwdEt)
    EditText sureNewPwdEt;
    @Bind(R.id.forgetPwdConfirmBtn)
    Button forgetPwdConfirmBtn;
    private String email;
    private String userId;

    ChangePwdPresenter presenter = new ChangePwdPresenter() ;

    @Override
    protected int getLayoutId() {
        return R.layout.change_password_activity;
    }

    @Override
    protected void initView() {
        // Reads extras before the presenter is linked. With no intent, email and userId stay null
        // and are passed on like that.
        readIntentExtras();

        presenter.setView(this);

        getTitleBar().setTitle(getActivityContext().getResources().getString(R.string.retrieve_password));

        // Masks both fields as password input.
        newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        sureNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            email = intent.getStringExtra("email");
            userId = intent.getStringExtra("id");
        }
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        forgetPwdConfirmBtn.setBackground(DrawableUtils.createButtonBackground(getThemeColor()));
    }

    @OnClick(R.id.forgetPwdConfirmBtn)
    public void onClickForgetPwdConfirm() {
        String newPwd = newPwdEt.getText().toString();
        String sureNewPwd = sureNewPwdEt.getText().toString();

        // Checks run in order: empty new, then empty confirm (same message), then validity of the
        // new password only, then equality. Non-empty "abc" and "abd" that pass validity get the
        // mismatch message.
        if(StringUtils.isEmpty(newPwd)) {
            ToastUtils.showToastRes(ChangePwdActivity.this,R.string.RegisterViewController_passwordIsEmpty);
        }else if(StringUtils.isEmpty(sureNewPwd)) {
            ToastUtils.showToastRes(ChangePwdActivity.this,R.string.RegisterViewController_passwordIsEmpty);
        } else if (!StringUtils.isValidPassword(newPwd)) {
            ToastUtils.showToastRes(ChangePwdActivity.this, R.string.register_password);
        } else if(newPwd.equals(sureNewPwd)){
            presenter.resetPassword(email, newPwd, userId);
        } else {
            ToastUtils.showToastRes(ChangePwdActivity.this,R.string.RegisterViewController_passwordIsSame);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onResetSuccess() {

    }

    /**
     * Opens the login screen, then closes this activity.
     */
    @Override
    public void finish() {
        // Every path that calls finish, including the default back handling, passes through here.
        startActivity(LoginActivity.newIntent(this));
        super.finish();
    }
}
