/*
 * Shows a small prompt with a message and two buttons, filled from extras that newIntent packs.
 * initData copies the extras into fields and into a FeedBackMessage, sets the texts and attaches
 * the presenter. onConfirmClick picks an action from type: sync measurements and return to the
 * main screen, send a local broadcast, open the message list, or let the FeedBackMessage navigate.
 * Each click handler disables its button, and onResume enables both again.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.domain.utils.log.LogUtil;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.utils.DensityUtil;
import com.torravel.foreign.service.service.SynMeasuredDataService;
import com.torravel.foreign.user.model.FeedBackMessage;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.presentation.RequestPresenter;
import com.torravel.foreign.user.view.behavior.RequestView;
import com.dravanex.tormenix.R;

/**
 * 用于给用户弹出提示框
 */
public class RequestActivity extends BaseActivity implements RequestView {
    @Bind(R.id.contentTv)
    TextView contentTv;
    @Bind(R.id.cancelBtn)
    Button cancelBtn;
    @Bind(R.id.confirmBtn)
    Button confirmBtn;
    @Bind(R.id.buttonBar)
    LinearLayout buttonBar;

    RequestPresenter presenter = new RequestPresenter();

    String host;
    String path;
    String data;
    String type;
    String code;
    /**
     * Stays 0 when the intent has no id extra.
     */
    long id;

    FeedBackMessage userMessage;

    /**
     * Uses the same keys initData reads, but does not put "key_code", so code is null for intents
     * built here.
     */
    public static Intent newIntent(Context context, String data, String host, String path, Long id, String type){
        return new Intent(context, RequestActivity.class)
                .putExtra("key_data", data)
                .putExtra("key_host", host)
                .putExtra("key_path", path)
                .putExtra("key_id", id)
                .putExtra("key_type", type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.request_dialog_activity;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent, every field stays null and id stays 0, and the FeedBackMessage is still
        // built from them.
        if (intent != null) {
            data = intent.getStringExtra("key_data");
            host = intent.getStringExtra("key_host");
            path = intent.getStringExtra("key_path");
            type = intent.getStringExtra("key_type");
            code = intent.getStringExtra("key_code");
            LogUtil.log("devlog",type);
            LogUtil.log("devlog",code);
            id = intent.getLongExtra("key_id", 0l);
        }
        // userMessage holds host, path and id so that onConfirmClick can call jump on it when no
        // type matches.
        userMessage = new FeedBackMessage();
        userMessage.path = path;
        userMessage.host = host;
        userMessage.id=id;

        cancelBtn.setText(getContext().getResources().getString(R.string.cancel));
        confirmBtn.setText(getContext().getResources().getString(R.string.messageCenter_look));
        contentTv.setText(data);
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        // Re-enabling on each resume undoes the disabling done by the click handlers if the prompt
        // comes back to the foreground.
        cancelBtn.setEnabled(true);
        confirmBtn.setEnabled(true);
        super.onResume();
    }

    @Override
    protected void initThemeColor() {
        //取消
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setStroke(DensityUtil.dpToPx(1.0F), getThemeColor());
        gd.setCornerRadius(DensityUtil.dpToPx(5.0F));
        cancelBtn.setBackground(gd);

        //查看
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(getThemeColor());
        gd1.setCornerRadius(DensityUtil.dpToPx(5.0F));
        confirmBtn.setBackground(gd1);
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelClick() {
        // finish does not close the activity at once, so the button is also disabled to ignore
        // further taps until it closes.
        finish();
        cancelBtn.setEnabled(false);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        // Disabling first keeps a quick second tap from running the action twice.
        confirmBtn.setEnabled(false);
        // Each branch checks type for null first; a null type falls through to the
        // userMessage.jump branch.
        if(type != null && type.equals("measurement")){
            // Starts the sync for the current user's userId, so a current user is needed here.
            SynMeasuredDataService.startSync(getContext(),UserManager.INSTANCE.getCurrentUser().userId);
            Intent intent = MainActivity.createClearTabIntent(this, 0);
            // setFlags replaces any flags that createClearTabIntent put on the intent, leaving
            // only FLAG_ACTIVITY_CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchActivity(intent);
        }else if(type != null && type.equals("wifi_api")){
            // This return skips finish, so the prompt stays open with confirm disabled until the
            // next resume.
            if(code == null){//没有code则不作处理
                return;
            }
            //已知
            if(code.equals("measurement")){
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast((new Intent("action_send_known_measure")));
                //未知
            }else if(code.equals("unknown_measurement")){
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast((new Intent("action_send_unknown_measure")));
            }
        }else if (type != null && type.equals("message")){
            startActivity(SystemMessageActivity.newIntent(getContext()));//启动消息界面
        }
            else if(!userMessage.jump(this)) {
                startActivity(SystemMessageActivity.newIntent(getContext())); //默认启动消息页
            }
        // Every path except the null-code return closes the prompt.
        finish();
    }
}
