/*
 * Shows a prompt whose text and action come from intent extras, with a cancel button and a look
 * button styled from the theme colour. initData copies the extras into fields and a MessageModel,
 * and handleConfirm picks the action by type: a sync and return to the main screen, a local
 * broadcast chosen by code, or the system message list. Both buttons are disabled when pressed and
 * enabled again in onResume.
 */
package com.tormenix.app.user.view.activity;

import android.graphics.Color;
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.model.MessageModel;

import data.Caller;

import app.user.presenter.ProfilePresenter;

import app.account.UserManager;

import app.callback.SettingsView;


import activity.BaseBindingActivity;

import databinding.RequestDialogActivityBinding;

import debug.DebugLog;

import broadcast.LocalBroadcaster;

public class RequestActivity extends BaseBindingActivity<RequestDialogActivityBinding> implements SettingsView {
    MessageModel message;
    String host;
    /**
     * Stays 0 when there is no intent or no key_id extra, since getLongExtra falls back to 0.
     */
    long messageId;
    String code;
    String path;
    String type;
    ProfilePresenter presenter = new ProfilePresenter();
    String data;

    private void onCancelClicked(View view) {
        handleCancel();
    }

    private void onConfirmClicked(View view) {
        handleConfirm();
    }

    @Override
    protected void onResume() {
        // Re-enables the buttons the handlers disable; this matters when handleConfirm returns
        // early for a wifi_api prompt without a code, which leaves the screen open with its look
        // button off.
        getBinding().cancelBtn.setEnabled(true);
        getBinding().confirmBtn.setEnabled(true);
        super.onResume();
    }

    @Override
    protected void initTheme() {
        // The cancel button is outlined: a white fill, a 1dp stroke in the theme
        // colour and 5dp corners. The look button is filled with the theme colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(DimensionUtils.dp2px(1.0f), getThemeColor());
        drawable.setCornerRadius(DimensionUtils.dp2px(5.0f));
        getBinding().cancelBtn.setBackground(drawable);
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(getThemeColor());
        drawable2.setCornerRadius(DimensionUtils.dp2px(5.0f));
        getBinding().confirmBtn.setBackground(drawable2);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without an intent every string field stays null and messageId stays 0; handleConfirm
        // checks type and code for null before comparing them.
        if (intent != null) {
            this.data = intent.getStringExtra("key_data");
            this.host = intent.getStringExtra("key_host");
            this.path = intent.getStringExtra("key_path");
            this.type = intent.getStringExtra("key_type");
            this.code = intent.getStringExtra("key_code");
            DebugLog.print("janedoe", this.type);
            DebugLog.print("janedoe", this.code);
            this.messageId = intent.getLongExtra("key_id", 0L);
        }
        // Built even when the extras are missing, because the fallback branch of handleConfirm
        // asks it whether the message was already handled.
        this.message = new MessageModel();
        this.message.path = this.path;
        this.message.host = this.host;
        this.message.msgId = this.messageId;
        getBinding().cancelBtn.setText(getContext().getResources().getString(R.string.cancel));
        getBinding().confirmBtn.setText(getContext().getResources().getString(R.string.messageCenter_look));
        getBinding().contentTv.setText(this.data);
        this.presenter.attachView(this);
    }

    @Override
    public void initBinding() {
        setBinding(RequestDialogActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.request_dialog_activity;
    }

    public void handleConfirm() {
        getBinding().confirmBtn.setEnabled(false);
        // Type is checked for null before each comparison, since it may be missing. Example: type
        // "measurement" starts a sync for the current user's serverId, then opens MainActivity
        // with CLEAR_TOP before finishing.
        if (this.type != null && this.type.equals("measurement")) {
            Caller.startSync(getContext(), UserManager.INSTANCE.getCurrentUser().serverId);
            Intent intent = MainActivity.createIntent(this, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchIntent(intent);
        } else if (this.type != null && this.type.equals("wifi_api")) {
            if (this.code == null) {
                return;
            }
            // Example: code "unknown_measurement" sends action_send_unknown_measure; any other
            // non-null code sends nothing, but the screen still finishes.
            if (this.code.equals("measurement")) {
                LocalBroadcaster.getInstance(getContext()).send(new Intent("action_send_known_measure"));
            } else if (this.code.equals("unknown_measurement")) {
                LocalBroadcaster.getInstance(getContext()).send(new Intent("action_send_unknown_measure"));
            }
        } else if (this.type == null || !this.type.equals("message")) {
            if (!this.message.isHandled(this)) {
                startActivity(SystemMessageActivity.createIntent(getContext()));
            }
        } else {
            startActivity(SystemMessageActivity.createIntent(getContext()));
        }
        // Every branch ends here except the wifi_api case with a null code.
        finish();
    }

    public void handleCancel() {
        // finish only schedules the close, so the line below still runs and disables the button,
        // blocking a second tap before the screen goes.
        finish();
        getBinding().cancelBtn.setEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().cancelBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RequestActivity.this.onCancelClicked(view);
            }
        });
        getBinding().confirmBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RequestActivity.this.onConfirmClicked(view);
            }
        });
    }
}
