/*
 * Shows the detail of a message that carries a request from another user, and lets the viewer
 * accept or refuse it. initData attaches the view to the presenter, reads msg_id from the launch
 * Uri and asks the presenter to load that message. The presenter answers through showShareDialog,
 * which fills in the sender's email, name, message text, gender icon and avatar. Each button sends
 * one confirmation with a code. Both the hardware back key and the title-bar back arrow open the
 * system message list and finish this screen.
 */
package com.tormenix.app.user.view.activity;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.other.image.ImageUtils;

import strings.StringUtils;

import analytics.Analytics;

import app.settings.FeatureFlags;

import app.user.presenter.UserInfoPresenter;

import app.callback.ShareDialogView;

import activity.BaseBindingActivity;

import binding.MessageDetailActivityBinding;


public class MessageDetailActivity extends BaseBindingActivity<MessageDetailActivityBinding> implements ShareDialogView {

    UserInfoPresenter presenter = new UserInfoPresenter();

    String messageId;
    @Override
    public void showShareDialog(String picture, String email, String name, int gender, String content) {
        getBinding().userEmailTv.setText(email);
        getBinding().userNameTv.setText(name);
        getBinding().messageExplain.setText(content);


        if (gender == 1) {
            getBinding().userSexIv.setBackgroundResource(R.drawable.gender_man_button);
        } else
            getBinding().userSexIv.setBackgroundResource(R.drawable.gender_woman_button);

        // A null picture, or one that is not a URL, falls back to a bundled avatar chosen by
        // gender.
        if (picture != null && StringUtils.isUrl(picture))
            ImageUtils.displayImage(picture, getBinding().userHeadIv);
        else {
            // Only genders 1 and 0 have a default avatar, so any other value leaves resId at 0.
            // The icon above shows the woman style for every value except 1.
            int resId = 0;
            if (gender == 1)
                resId = R.drawable.avatar_man;
            else if (gender == 0)
                resId = R.drawable.avatar_woman;
            getBinding().userHeadIv.setImageResource(resId);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Both buttons go through acceptRequest or refuseRequest, so the single-send guard covers
        // taps as well as direct calls.
        getBinding().refuseBtn.setOnClickListener(this::onRefuseClicked);
        getBinding().agreeBtn.setOnClickListener(this::onAcceptClicked);
    }

    private void onAcceptClicked(View v) {
        acceptRequest();
    }

    private void onRefuseClicked(View v) {
        refuseRequest();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Navigation runs before super.onKeyDown, and the key is still passed on to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // The feature flag picks which message list screen to open.
        if (FeatureFlags.isNewSystemMessageEnabled()) {
            startActivity(NewSystemMessageActivity.Companion.newIntent(getContext()));
        } else {
            startActivity(SystemMessageActivity.newIntent(getContext()));
        }

        // finish() runs after the list is started, so this detail screen does not stay under it.
        finish();
    }

    @Override
    protected void applyTheme() {
        // Refuse gets a white pill with a 1dp theme-colored outline, and agree gets a filled
        // theme-colored pill. A 60dp radius fully rounds any button shorter than 120dp.
        getTitleBar().setBackgroundColor(getThemeColor());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(DimensionUtils.dp2px(1.0f), getThemeColor());
        gradientDrawable.setCornerRadius(DimensionUtils.dp2px(60.0f));
        getBinding().refuseBtn.setBackground(gradientDrawable);

        GradientDrawable accent = new GradientDrawable();
        accent.setColor(getThemeColor());
        accent.setCornerRadius(DimensionUtils.dp2px(60.0f));
        getBinding().agreeBtn.setBackground(accent);

    }

    @Override
    protected void initData() {
        // Attached before loadUserInfo so the presenter has a view to deliver the detail to.
        presenter.setView(this);
        // The title-bar back arrow uses the same goBack path as the hardware back key.
        getTitleBar().setTitle(getContext().getResources().getString(R.string.messageCenter_messageDetail)).setBackListener(()->goBack());
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
             // Without a data Uri, messageId stays null and nothing is loaded.
             if (uri == null) {
                return;
            }
            // For a Uri ending in ?msg_id=42 this yields "42", which is kept for the later
            // confirmMessage calls.
            String messageId = uri.getQueryParameter("msg_id");
            this.messageId = messageId;
            presenter.loadUserInfo(messageId);
        }
    }


    @Override
    public void initBinding() {
        setBinding(MessageDetailActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_detail_activity;
    }

    // Only the first accept or refuse click is sent.
    boolean responded = true;
    /**
     * Confirmation code 1 means accept and 2 means refuse. The flag starts true and is cleared on
     * the first call, so a second tap on either button does nothing.
     */
    public void acceptRequest() {
        if (responded) {
            this.responded = false;
            Analytics.logEvent(this, "accept_friend_request");
            presenter.confirmMessage(messageId, 1);
        }
    }

    public void refuseRequest() {
        if (responded) {
            this.responded = false;
            Analytics.logEvent(this, "refuse_friend_request");
            presenter.confirmMessage(messageId, 2);
        }
    }
}
