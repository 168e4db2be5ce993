/*
 * Runs the forgot-password flow. The user requests a code for their email, and the code is checked
 * automatically as soon as four characters have been typed. presenter.sendCode starts a countdown
 * on the send button. hideLoading resets that button. showToast2 records the verified user ID and
 * enables Next, while showCodeError shows an error icon and disables Next. Next opens
 * ChangePwdActivity with the email and user ID. The "no code" link opens RetrieveStepFirstActivity
 * with whatever is in the email field. email and userId are shared state set by the verification
 * path and read by goToChangePwd.
 */
package com.tormenix.app.user.view.activity;

import drawable.DrawableUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.user.widget.CodeButton;
import com.tormenix.app.retrieve.activity.RetrieveStepFirstActivity;

import presenter.RetrievePasswordPresenter;

import app.callback.LoadingView;


import toast.ToastUtils;

import validation.ValidationUtils;

import common.BaseUserActivity;

import databinding.ForgetPwdBinding;

public class ForgetPwdActivity extends BaseUserActivity<ForgetPwdBinding> implements LoadingView {
    RetrievePasswordPresenter presenter = new RetrievePasswordPresenter();
    /**
     * Set only when a four-character code is submitted for verification, and taken untrimmed from
     * the email field.
     */
    private String email;
    /**
     * Set only by showToast2 after the code has been verified.
     */
    private String userId;

    // The views ForgetPwdActivity_ViewBinding (ButterKnife) binds, and its three click handlers.
    EditText emailAddressEt;
    EditText authCodeEt;
    CodeButton getCodeBtn;
    Button forgetPwdConfirmBtn;
    ImageView verificationCodeStatusIv;
    TextView noCodeClick;

    void onClickGetCode() {
        sendCode();
    }

    void onClickForgetPwdConfirm() {
        goToChangePwd();
    }

    void onClickNoCode() {
        onNoCodeClick(noCodeClick);
    }

    private void onNextClick(View view) {
        goToChangePwd();
    }

    /**
     * Colors the last highlightWord.length() characters of fullText, so fullText must end with
     * highlightWord and be at least as long. For example, "No code? Here" (13 chars) with "Here"
     * (4) colors indices 9 to 13.
     */
    private SpannableStringBuilder buildHighlightedText(int color, String fullText, String highlightWord) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);

        int startIndex = fullText.length() - highlightWord.length();
        int endIndex = fullText.length();

        // 为末尾的高亮文字设置颜色
        builder.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    private void onSendCodeClick(View view) {
        sendCode();
    }

    /**
     * The "key_user_name" extra is read back in initData to prefill the email field; newIntent
     * simply delegates here.
     */
    public static Intent createIntent(Context context, String userName) {
        return new Intent(context, ForgetPwdActivity.class).putExtra("key_user_name", userName);
    }

    public static Intent newIntent(Context context, String userName) {
        return createIntent(context, userName);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Undoes what sendCode did: it stops the countdown, re-enables the button, and restores
        // the white text and themed background.
        getBinding().sendCodeButton.stopCountdown();
        getBinding().sendCodeButton.setEnabled(true);
        getBinding().sendCodeButton.setTextColor(Color.WHITE);
        getBinding().sendCodeButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showToast2(String token) {
        //验证成功后，用户的UserId
        userId = token;
        getBinding().codeStatusIcon.setVisibility(View.VISIBLE);
        getBinding().codeStatusIcon.setImageResource(R.drawable.verification_code_right);
        getBinding().nextButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
        // Next is enabled only here, so the button path to goToChangePwd needs a successful
        // verification first.
        getBinding().nextButton.setEnabled(true);
    }

    @Override
    protected void initView() {
        getTitleBar().setBackgroundColor(getThemeColor());
        TextView[] textViews = new TextView[]{
                getBinding().sendCodeButton
        };
        for (TextView textView : textViews) {
            // mutate() gives this view its own drawable state, so recoloring it does not change
            // other views sharing the same background resource. The cast requires the layout
            // background to be a GradientDrawable. The radius of 60 is in pixels.
            GradientDrawable mGd = (GradientDrawable) textView.getBackground().mutate();
            mGd.setColor(getThemeColor());
            mGd.setCornerRadius(60);
            textView.setBackground(mGd);
        }
        // Next starts gray and disabled until the code has been verified.
        getBinding().nextButton.setBackground(DrawableUtils.createBackground(getResources().getColor(R.color.color_gray_808080)));
        getBinding().nextButton.setEnabled(false);

        // fullText is built to end with the mean_here string, which meets buildHighlightedText's
        // precondition that the highlighted word is the suffix.
        String fullText = getString(R.string.no_code_click) + " " + getString(R.string.mean_here);
        String highlightWord = getString(R.string.mean_here);

        getBinding().noCodeText.setText(buildHighlightedText(getThemeColor(), fullText, highlightWord));
    }

    @Override
    public void showCodeError() {
        // Marks the code as wrong and closes the path to Next again. The send button's colors are
        // restored, but its enabled state is left as it is.
        getBinding().codeStatusIcon.setVisibility(View.VISIBLE);
        getBinding().codeStatusIcon.setImageResource(R.drawable.verification_code_error);
        getBinding().nextButton.setBackground(DrawableUtils.createBackground(getResources().getColor(R.color.color_gray_808080)));
        getBinding().nextButton.setEnabled(false);
        getBinding().sendCodeButton.setTextColor(Color.WHITE);
        getBinding().sendCodeButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        getTitleBar().setTitle(getContext().getResources().getString(R.string.retrieve_password));
        getBinding().emailEdit.setText(getIntent().getStringExtra("key_user_name"));

        getBinding().codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Verification fires whenever the field holds exactly four characters. Typing a
                // fifth character hides the icon and disables Next, and deleting back to four
                // verifies again.
                if (getBinding().codeEdit.getEditableText().length() == 4) {
                    //调用后台接口判断验证码是否正确
                    email = getBinding().emailEdit.getText().toString();
                    String code = getBinding().codeEdit.getText().toString();
                    // The email is checked here because the code can be typed before an email is
                    // entered.
                    if (ValidationUtils.isEmpty(email)) {
                        ToastUtils.showToast(ForgetPwdActivity.this, R.string.RegisterViewController_emailIsEmpty);
                    } else if (ValidationUtils.isEmpty(code)) {
                        ToastUtils.showToast(ForgetPwdActivity.this, R.string.RegisterViewController_codeIsEmpty);
                    } else {
                        presenter.verifyCode(email, code);
                    }
                } else {
                    // Any length other than four clears any earlier verified state from the UI.
                    getBinding().codeStatusIcon.setVisibility(View.INVISIBLE);
                    getBinding().nextButton.setBackground(DrawableUtils.createBackground(getResources().getColor(R.color.color_gray_808080)));
                    getBinding().nextButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initBinding() {
        setBinding(ForgetPwdBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_activity;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Wires the three interactive views: the "no code" link, the send-code button and the Next
        // button.
        getBinding().noCodeText.setOnClickListener(this::onNoCodeClick);
        getBinding().sendCodeButton.setOnClickListener(this::onSendCodeClick);
        getBinding().nextButton.setOnClickListener(this::onNextClick);
    }

    private void onNoCodeClick(View view) {
        openRetrieveStep();
    }

    public void sendCode() {
        // This local variable shadows the field and is trimmed, so an email of only spaces counts
        // as empty; the email field is not updated here.
        String email = getBinding().emailEdit.getText().toString().trim();
        if (email.equals("")) {
            //用户名为空
            ToastUtils.showToast(this, R.string.RegisterViewController_emailIsEmpty);
        } else {
            //发送验证码
            getBinding().sendCodeButton.startCountdown();
            getBinding().sendCodeButton.setEnabled(false);
            getBinding().sendCodeButton.setTextColor(getThemeColor());
            getBinding().sendCodeButton.setBackground(DrawableUtils.createBackground(getResources().getColor(R.color.color_gray_808080)));
            presenter.sendCode(email);
        }
    }

    //验证码正确时，跳转至修改密码页
    public void goToChangePwd() {
        // The "email" and "id" keys match what ChangePwdActivity.readIntentExtras reads.
        Intent intent = new Intent(this, ChangePwdActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("id", userId);
        startActivity(intent);
    }


    //验证码未收到，点击跳转至reset页
    public void openRetrieveStep() {

        String username = getBinding().emailEdit.getText().toString();
        // An empty field passes "" explicitly, so the next screen always receives a non-null name.
        if (TextUtils.isEmpty(username)) {
            startActivity(RetrieveStepFirstActivity.createIntent(getContext(), ""));
        } else {
            startActivity(RetrieveStepFirstActivity.createIntent(getContext(), username));
        }

    }
}
