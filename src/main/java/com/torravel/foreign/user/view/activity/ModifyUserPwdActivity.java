/*
 * Runs the password-change screen, which has three masked inputs for the old password, the new
 * password and the repeated new password. The inputs are checked locally on each tap before the
 * presenter is asked to make the change. initView attaches the activity to the presenter as its
 * view, so the presenter must not be used before that step. applyTheme tints the title and the
 * button.
 */
package com.torravel.foreign.user.view.activity;

import android.text.method.PasswordTransformationMethod;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.analytics.Analytics;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.tools.text.StringUtils;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.presenter.ModifyPwdPresenter;
import com.torravel.foreign.user.view.contract.ModifyPwdView;
import com.dravanex.tormenix.R;

/**
 * 功能描述：传换密码
 */
public class ModifyUserPwdActivity extends BaseActivity implements ModifyPwdView {
    @Bind(R.id.confirmNewPwd)
    EditTextWithClear confirmNewPwd;
    @Bind(R.id.newPwd)
    EditTextWithClear newPwdEd;
    @Bind(R.id.oldPwd)
    EditTextWithClear oldPwdEd;
    @Bind(R.id.upDatePwdBtn)
    Button upDatePwdBtn;

    ModifyPwdPresenter modifyPwdPresenter = new ModifyPwdPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.modify_user_pwd_activity;
    }

    @Override
    protected void initView() {
        Analytics.trackPage(this, "modify_user_pwd");
        getTitleBar().setTitle(getContext().getString(R.string.PAPasscodeViewController_modifyPasscode));
        modifyPwdPresenter.attachView(this);

        oldPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setTitleColor(getThemeColor());
        upDatePwdBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
    }

    @OnClick(R.id.upDatePwdBtn)
    void onConfirmClick() {
        String oldPwd = oldPwdEd.getText().toString();
        String newPwd = newPwdEd.getText().toString();
        String newPwdConfirm = confirmNewPwd.getText().toString();

        // Checks run in a fixed order and stop at the first failure. An empty or invalid new
        // password and a mismatched repeat both show the same register_password message, so the
        // user cannot tell the two cases apart.
        if (StringUtils.isEmpty(newPwdConfirm) || StringUtils.isEmpty(newPwd) || StringUtils.isInvalidPassword(newPwd)) {
            ToastUtils.showToast(this, R.string.register_password);
        } else if (!newPwd.equals(newPwdConfirm)) {
            ToastUtils.showToast(this, R.string.register_password);
        } else if (newPwdConfirm.equals(oldPwd) || newPwd.equals(oldPwd)) {
            ToastUtils.showToast(this, R.string.RegisterViewController_passwordIsSame);
        } else {
            // The old password is sent as typed; only the new one has been validated here.
            modifyPwdPresenter.modifyPassword(oldPwd, newPwd);
        }
    }
}
