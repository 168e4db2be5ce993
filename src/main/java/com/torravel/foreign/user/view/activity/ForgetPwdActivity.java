/*
 * Password recovery by email. The user enters an address, requests a code, and types the
 * 4-character code. Once it checks out, the confirm button opens ChangePwdActivity with the
 * address and the user id. Views come from the binder and the presenter is attached in initViews.
 * Results come back through the ChangePwdView callbacks, which switch the two buttons and the
 * status icon. Two fields carry state to the confirm step: email is stored when a code is
 * submitted for checking, and userId is stored on success. Confirm starts grey and disabled, and
 * only onCodeVerified enables it.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.domain.base.utils.StringUtils;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.retrieve.activity.RetrieveStepFirstActivity;
import com.torravel.foreign.user.presenter.ChangePwdPresenter;
import com.torravel.foreign.user.view.iview.ChangePwdView;
import com.torravel.foreign.user.widget.CodeButton;
import com.torravel.health.base.view.activity.BaseActivity;
import com.dravanex.tormenix.R;

public class ForgetPwdActivity extends BaseActivity implements ChangePwdView {
    @Bind(R.id.getCodeBtn)
    CodeButton getCodeBtn;
    @Bind(R.id.authCodeEt)
    EditText authCodeEt;
    @Bind(R.id.emailAddressEt)
    EditText emailAddressEt;
    @Bind(R.id.forgetPwdConfirmBtn)
    Button forgetPwdConfirmBtn;

    /**
     * Stays null until onCodeVerified stores the id; the confirm step forwards whatever it holds.
     */
    private String userId;
    /**
     * Holds the address as it was typed when the code was last submitted for checking, not as it
     * is when confirm is pressed.
     */
    private String email;
    @Bind(R.id.verificationCodeStatusIv)
    ImageView verificationCodeStatusIv;
    @Bind(R.id.no_code_click)
    TextView noCodeClick;

    ChangePwdPresenter presenter = new ChangePwdPresenter();


    //----------------------跳转处理---------------------------------------//
    public static Intent newIntent(Context context, String userName) {
        // Prefills the recovery form: initViews puts the userName extra into the email field.
        return new Intent(context, ForgetPwdActivity.class)
                .putExtra(ForgetPwdActivity.KEY_USER_NAME, userName);
    }

    public static final String KEY_USER_NAME = "key_user_name";

    @Override
    protected int getLayoutResId() {
        return R.layout.forget_password_activity;
    }

    @Override
    protected void initViews() {
       // Attached first, so the code watcher and the click handlers always have a view to report
       // back to.
       presenter.attachView(this);
        getTitleBar().setCaptionText(getContext()
                .getResources().getString(R.string.retrieve_password));
        emailAddressEt.setText(getIntent().getStringExtra(KEY_USER_NAME));
        authCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入满4位验证码后提交校验,否则按钮保持灰色不可点
                if (authCodeEt.getEditableText().length() == 4) {
                    // Captured here so that onClickForgetPwdConfirm sends the same address the
                    // code was checked against.
                    email = emailAddressEt.getText().toString();
                    String inputCode = authCodeEt.getText().toString();

                    if (StringUtils.isEmpty(email)) {
                        ToastUtils.showToast(ForgetPwdActivity.this, R.string.RegisterViewController_emailIsEmpty);
                    } else if (StringUtils.isEmpty(inputCode)) {
                        ToastUtils.showToast(ForgetPwdActivity.this, R.string.RegisterViewController_codeIsEmpty);
                    } else if (!StringUtils.isEmail(email)) {
                        ToastUtils.showToast(ForgetPwdActivity.this, R.string.register_email_error);
                    } else {
                        // The outcome is handled in onCodeVerified or onCodeVerifyFailed, which
                        // set the icon and the confirm button.
                        presenter.checkVerifyCode(email, inputCode);
                    }
                } else {
                    // Any other length, for example deleting one digit after a successful check,
                    // hides the icon and disables confirm again, so a code must be re-checked
                    // after any edit.
                    verificationCodeStatusIv.setVisibility(View.INVISIBLE);
                    forgetPwdConfirmBtn.setBackground(DrawableUtils.getButtonBackground(ForgetPwdActivity.this
                            .getResources().getColor(R.color.color_gray_808080)));
                    forgetPwdConfirmBtn.setEnabled(false);

                }
            }
        });
    }

    @Override
    protected void initColors() {
        getTitleBar().initThemeColor(getThemeColor());
        // Listing the buttons in an array lets more than one share this styling; right now only
        // the get-code button is in it.
        TextView[] btns = new TextView[]{getCodeBtn};
        for (TextView tv : btns) {
            // mutate() gives this view its own drawable state, so recoloring it does not change
            // other views built from the same resource. The cast requires the background to be a
            // GradientDrawable.
            GradientDrawable gd2 = (GradientDrawable) tv.getBackground().mutate();
            gd2.setColor(getThemeColor());
            gd2.setCornerRadius(60);
            tv.setBackground(gd2);
        }

        forgetPwdConfirmBtn.setBackground(DrawableUtils.getButtonBackground(getResources().getColor(R.color.color_gray_808080)));
        forgetPwdConfirmBtn.setEnabled(false);

        // Builds the prompt text followed by a space and the trailing word; that trailing word is
        // the part highlighted below.
        String claimClick = getString(R.string.no_code_click) + " "
                + getString(R.string.mean_here);
        String lastWord = getString(R.string.mean_here);
        noCodeClick.setText(highlightSuffix(getThemeColor(), claimClick, lastWord));
    }

    private SpannableStringBuilder highlightSuffix(int color, String text, String suffix) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // The span covers the last suffix.length() characters. For example, text of length 20 with
        // a 4-character suffix colors characters 16 to 19. This relies on text ending with suffix,
        // which claimClick does by construction.
        sb.setSpan(new ForegroundColorSpan(color), text.length() - suffix.length(), text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

    @OnClick(R.id.no_code_click)
    public void onClickNoCode() {
        // Unlike onClickGetCode, the address is not trimmed before it is passed on to the first
        // retrieve step.
        String emailAddress = emailAddressEt.getText().toString();
        if (TextUtils.isEmpty(emailAddress)) {
            startActivity(RetrieveStepFirstActivity.newIntent(getContext(), ""));
        } else {
            startActivity(RetrieveStepFirstActivity.newIntent(getContext(), emailAddress));
        }


    }

    @OnClick(R.id.getCodeBtn)
    public void onClickGetCode() {
        String inputEmail = emailAddressEt.getText().toString().trim();
        if (inputEmail.equals("")) {
            ToastUtils.showToast(this, R.string.RegisterViewController_emailIsEmpty);
        } else if (!StringUtils.isEmail(inputEmail)) {
            ToastUtils.showToast(this, R.string.register_email_error);
        } else {
            // The button stays disabled and grey while counting down; onGetCodeFinished is what
            // restores it.
            getCodeBtn.startCountDown();
            getCodeBtn.setEnabled(false);
            getCodeBtn.setTextColor(getThemeColor());
            getCodeBtn.setBackground(DrawableUtils.getButtonBackground(getResources().getColor(R.color.color_gray_808080)));
            //请求,获取验证码
            presenter.sendVerifyCode(inputEmail);
        }
    }

    @OnClick(R.id.forgetPwdConfirmBtn)
    public void onClickForgetPwdConfirm() {
        // The button is enabled only after onCodeVerified, so userId and email have already been
        // set by the time this runs.
        Intent intent = new Intent(this, ChangePwdActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("id", userId);
        startActivity(intent);
    }

    @Override
    public void onCodeSent() {
    }

    @Override
    public void onGetCodeFinished() {
        // Reverses the changes made in onClickGetCode: it stops the countdown, re-enables the
        // button, and sets white text on a theme-colored background.
        getCodeBtn.stopCountDown();
        getCodeBtn.setEnabled(true);
        getCodeBtn.setTextColor(Color.WHITE);
        getCodeBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
    }

    @Override
    public void onCodeVerified(String userId) {
        //验证码成功了
        this.userId = userId;
        verificationCodeStatusIv.setVisibility(View.VISIBLE);
        verificationCodeStatusIv.setImageResource(R.drawable.verification_code_right);
        forgetPwdConfirmBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
        // This is the only place the confirm button is enabled.
        forgetPwdConfirmBtn.setEnabled(true);
    }

    @Override
    public void onCodeVerifyFailed() {
        //验证码错误了
        verificationCodeStatusIv.setVisibility(View.VISIBLE);
        verificationCodeStatusIv.setImageResource(R.drawable.verification_code_error);
        forgetPwdConfirmBtn.setBackground(DrawableUtils.getButtonBackground(getResources().getColor(R.color.color_gray_808080)));
        forgetPwdConfirmBtn.setEnabled(false);
        // Only the get-code colors are reset here; its enabled state and countdown are left to
        // onGetCodeFinished.
        getCodeBtn.setTextColor(Color.WHITE);
        getCodeBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
    }

}
