/*
 * Lets the user enter another user's ID and send them a request through ReminderPresenter.
 * Pressing the submit button runs submitRequest, which builds a confirmation dialog and, for a
 * non-empty ID, calls presenter.remind. The presenter reports back through showReminder, which
 * shows that dialog, and the dialog's button closes the screen. initData attaches the presenter,
 * sets the title, logs an analytics event and fills the info text and hint. The dialog field is
 * shared state: it exists only after submitRequest has run, so showReminder depends on that call
 * happening first.
 */
package com.tormenix.app.user.view.activity;

import drawable.DrawableUtils;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

import firebase.EventTracker;

import com.tormenix.app.other.widget.dialog.ConfirmDialog;

import dialog.BaseDialog;

import app.user.presenter.ReminderPresenter;

import theme.ThemeHelper;

import app.callback.ReminderView;


import toast.ToastUtils;

import validation.ValidationUtils;

import activity.BaseBindingActivity;

import databinding.UserRemoteFamilyBinding;

public class AddRemoteFamilyActivity extends BaseBindingActivity<UserRemoteFamilyBinding> implements ReminderView {
    /**
     * Rebuilt on every submitRequest call and null before the first one, so showReminder must not
     * be reached before a submit.
     */
    Dialog dialog;
    ThemeHelper themeHelper = ThemeHelper.DEFAULT;
    ReminderPresenter presenter = new ReminderPresenter();

    /** The views as AddRemoteFamilyActivity_ViewBinding binds them. */
    EditTextWithClear addUserRemoteEt;
    Button confirmBtn;

    void onClickConfirmBtn() {
        submitRequest();
    }

    /**
     * 点击了发送好友请求按钮
     */
    private void onSubmitClick(View view) {
        submitRequest();
    }

    @Override
    public void showReminder() {
        // Relies on submitRequest having assigned the dialog; the presenter is only asked to
        // remind from there.
        dialog.show();
    }

    @Override
    protected void initView() {
        // The title bar and submit button both take the theme color, so the screen follows the
        // current theme.
        getTitleBar().setBackgroundColor(getThemeColor());
        getBinding().submitButton.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }

    @Override
    protected void initData() {
        // Attached before any remind call so the presenter's callbacks, such as showReminder,
        // reach this activity.
        presenter.setView(this);
        getTitleBar().setTitle(getContext().getResources().getString(R.string.MyViewController_addRemoteFamily));
        EventTracker.trackEvent(this, "send_friend_request");
        TextView infoTv = findViewById(R.id.add_user_remote_infoTv);
        // The info text and the input hint are both formatted with the app name resource.
        infoTv.setText(ValidationUtils.formatString(this, R.string.AddNewUserViewController_text3, R.string.app_name));
        getBinding().userEditText.setHint(ValidationUtils.formatString(this, R.string.AddNewUserViewController_text1, R.string.app_name));
    }

    @Override
    public void initBinding() {
        setBinding(UserRemoteFamilyBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_remote_family_activity;
    }

    public void submitRequest() {
        String userId = getBinding().userEditText.getText().toString();
        // The dialog is built before the empty check, so even an empty ID replaces the previous
        // dialog. The typed ID goes into the message through String.format, so for ID "abc" the
        // approve_your_request text shows "abc". The only button finishes the activity.
        dialog = new ConfirmDialog.Builder().setGravity(Gravity.CENTER).setMessage(String.format(getResources().getString(R.string.approve_your_request), userId)).setConfirmText(getResources().getString(R.string.sure)).setContext(AddRemoteFamilyActivity.this).setButtonClickListener(new BaseDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                AddRemoteFamilyActivity.this.finish();
            }
        }).build();
        // Back and outside taps cannot dismiss the dialog, so its button, which ends this screen,
        // is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // An empty ID shows the same text as the hint and never reaches the presenter.
        if (ValidationUtils.isEmpty(userId)) {
            ToastUtils.showToast(getContext(), ValidationUtils.formatString(this, R.string.AddNewUserViewController_text1, R.string.app_name));
        } else
            presenter.remind(userId);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Clicks go through onSubmitClick to submitRequest.
        getBinding().submitButton.setOnClickListener(this::onSubmitClick);
    }
}
