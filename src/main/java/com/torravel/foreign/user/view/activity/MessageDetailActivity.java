/*
 * Shows a friend request message identified by the msg_id query parameter of the launching
 * intent's data URI. It lets the user accept or refuse that request once. initView attaches the
 * presenter and asks it to load the message. The presenter answers through showUserInfo, and each
 * button sends the message id and a response code back to it. Leaving through the title bar back
 * action or the back key opens the system message list.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.analytics.Analytics;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.util.string.StringUtils;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.util.DensityUtil;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.user.presenter.MessageDetailPresenter;
import com.torravel.foreign.user.view.contract.MessageDetailView;
import com.dravanex.tormenix.R;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity implements MessageDetailView{
    @Bind(R.id.userHeadIv)
    CircleImageView userHeadIv;
    @Bind(R.id.userSexIv)
    ImageView userSexIv;
    @Bind(R.id.userNameTv)
    TextView userNameTv;
    @Bind(R.id.userEmailTv)
    TextView userEmailTv;
    @Bind(R.id.refuseBtn)
    Button refuseBtn;
    @Bind(R.id.agreeBtn)
    Button agreeBtn;

    MessageDetailPresenter presenter = new MessageDetailPresenter();
    String messageId;

    /**
     * One-shot guard shared by both buttons, so only the first response is sent. Nothing shown
     * here sets it back to true.
     */
    boolean canRespond = true;

    @Override
    protected void initView() {
        presenter.attachView(this);
        // The title bar back action opens the system message list and then closes this screen.
        getTitleBar().setTitle(getContext().getResources().getString(R.string.messageCenter_messageDetail)).setBackAction(new Runnable() {
            @Override
            public void run() {
                startActivity(SystemMessageActivity.newIntent(getContext()));
                finish();
            }
        });
        Intent intent = getIntent();
        if(intent!=null){
            Uri data = intent.getData();
            if(data!=null){
                // messageId stays null when the intent has no data URI. getQueryParameter also
                // returns null when msg_id is absent, and either value is later passed to respond.
                messageId = data.getQueryParameter("msg_id");
                presenter.loadMessage(messageId);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_detail_activity;
    }


    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        GradientDrawable refuseBgDrawable = new GradientDrawable();
        refuseBgDrawable.setColor(0xffffffff);
        // The refuse button is white with a 1 dp theme-coloured outline, while the agree button is
        // filled with the theme colour. Both use a 60 dp corner radius.
        refuseBgDrawable.setStroke(DensityUtil.dpToPx(1.0F),getThemeColor());
        refuseBgDrawable.setCornerRadius(DensityUtil.dpToPx(60.0F));
        refuseBtn.setBackground(refuseBgDrawable);


        GradientDrawable agreeBgDrawable = new GradientDrawable();
        agreeBgDrawable.setColor(getThemeColor());
        agreeBgDrawable.setCornerRadius(DensityUtil.dpToPx(60.0F));
        agreeBtn.setBackground(agreeBgDrawable);
    }

    @Override
    public void showUserInfo(String head_pic, String email, String nick_name, int sex) {
        userEmailTv.setText(email);
        userNameTv.setText(nick_name);
        // Only sex 1 gets the male gender icon, and every other value, including 0, gets the
        // female one.
        if(sex==1){
            userSexIv.setBackgroundResource(R.drawable.gender_man_button);
        }else{
            userSexIv.setBackgroundResource(R.drawable.gender_woman_button);
        }
        if (head_pic != null && StringUtils.isValid(head_pic)) {
            ImageUtils.loadImage(head_pic, userHeadIv);
        }else{
            // Without a usable picture URL, the avatar is chosen by sex: 1 gives the male avatar
            // and 0 the female one. Any other value, such as 2, leaves headId at 0.
            int headId = 0;
            if(sex==1){
                headId = R.drawable.avatar_man;
            }else if(sex==0){
                headId = R.drawable.avatar_woman;
            }
            userHeadIv.setImageResource(headId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Back finishes this screen and opens the message list, and the key event is still
            // passed to super afterwards.
            finish();
            startActivity(SystemMessageActivity.newIntent(getContext()));
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.refuseBtn)
    public void onClickRefuse(){
        if(canRespond){
            // The flag is cleared before the request is sent, so a second tap on either button is
            // ignored. Refuse sends code 2.
            canRespond = false;
            Analytics.track(this, "refuse_friend_request");
            presenter.respond(messageId,2);
        }
    }
    @OnClick(R.id.agreeBtn)
    public void onClickAgree(){
        if(canRespond) {
        // Agree sends code 1 through the same one-shot guard.
        canRespond = false;
        Analytics.track(this, "accept_friend_request");
        presenter.respond(messageId, 1);
        }
    }
}
