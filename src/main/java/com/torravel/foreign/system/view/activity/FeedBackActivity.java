/*
 * Feedback form where the user types up to 500 characters, attaches images through
 * PublishImageAdapter and taps send. onActivityResult forwards picker results to the adapter. The
 * send handler first checks that every image has finished uploading and that the text is not
 * empty. It then passes the current user id, the text, the comma-joined image URLs and the send
 * type from the launching intent to FeedBackPresenter. onSendSuccess shows a toast and closes the
 * screen, and the title bar's right icon opens the feedback history.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.analytics.Analytics;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.util.text.StringUtils;
import com.torravel.foreign.other.density.DensityUtil;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.system.model.FeedbackModel;
import com.torravel.foreign.system.presenter.impl.FeedBackPresenter;
import com.torravel.foreign.system.view.contract.FeedBackView;
import com.torravel.foreign.system.view.widget.PublishImageAdapter;
import com.torravel.foreign.user.model.UserInfo;
import com.dravanex.tormenix.R;

import java.util.List;

/**
 * 反馈界面
 */
public class FeedBackActivity extends BaseActivity implements FeedBackView {

    private int sendToType;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.textNumTv)
    TextView textNumTv;
    @Bind(R.id.sendTv)
    Button sendTv;
    @Bind(R.id.editRly)
    RelativeLayout editRly;
    @Bind(R.id.publishImageGv)
    GridView publishImageGv;

    FeedBackPresenter feedBackPresenter = new FeedBackPresenter();

    PublishImageAdapter imageAdapter;

    /**
     * Passed to sendFeedback as the send type; it is 0 when the launching intent has no
     * "SEND_TO_TYPE" extra.
     */
    private int feedbackSendType;

    /**
     * The type travels in the "SEND_TO_TYPE" extra, which initViews reads back.
     */
    public static Intent createIntent(Context context,int sendToType){
        return new Intent(context, FeedBackActivity.class).putExtra("SEND_TO_TYPE",sendToType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_feedback_activity;
    }

    @Override
    protected void initViews() {

        feedbackSendType = getIntent().getIntExtra("SEND_TO_TYPE", 0);

        getTitleBar().setTitle(getString(R.string.SystemViewController_feedback)).setRightIcon(R.drawable.feedback_list).setRightClickAction(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FeedBackActivity.this,FeedBackListActivity.class));
            }
        });

        sendToType = getIntent().getIntExtra("SEND_TO_TYPE", 0);

        Analytics.onEvent(this,"feed_back");
        // 绑定适配器
        imageAdapter = new PublishImageAdapter(this);
        publishImageGv.setAdapter(imageAdapter);

        // The counter starts at zero, and afterTextChanged rewrites it after every edit.
        textNumTv.setText("0/500");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Editable editable1 = editText.getEditableText();
                int selectionEnd = 0;
                int editLength = editable1.length();
                // For example, a paste that brings the text to 520 characters with the cursor at
                // 520 keeps the first 500, moves the cursor to 500 and shows "500/500". setText
                // triggers this watcher again, and that pass sees exactly 500, so it skips the cut
                // and only updates the counter.
                if (editLength > 500) {
                    // The cursor position is read before setText replaces the content, so it can
                    // be restored afterwards.
                    selectionEnd = Selection.getSelectionEnd(editable1);
                    String str = editable1.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 500);
                    editText.setText(newStr);
                    editable1 = editText.getText();

                    //新字符串的长度
                    editLength = editable1.length();
                    //旧光标位置超过字符串长度
                    if (selectionEnd > editLength) {
                        selectionEnd = editable1.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable1, selectionEnd);

                }
                textNumTv.setText(editLength + "/500");
            }
        });

        feedBackPresenter.attachView(this);
    }

    @Override
    protected void applyTheme() {
        sendTv.setBackground(DrawableUtils.getButtonDrawable(getThemeColor()));
        getTitleBar().setThemeColor(getThemeColor());
        // Gives the text area a white background with 5dp corners, converted to pixels by
        // DensityUtil.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(5.0F));
        editRly.setBackground(gradientDrawable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results other than RESULT_CANCELED reach the adapter, so a closed picker changes
        // nothing.
        if (resultCode != RESULT_CANCELED) {
            imageAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.sendTv)
    public void onClickSendTv() {
        // The upload check comes first, so while any image is still uploading the user sees that
        // message even if the text is empty.
        if (!imageAdapter.isAllUploaded()){
            ToastUtils.showToastById(this,R.string.pictures_are_not_upload_success);
        }else {
            if (StringUtils.isNotEmpty(editText.getText().toString())) {
                StringBuilder sb = new StringBuilder();
                List<String> imageList = imageAdapter.getImageUrls();
                // Image URLs a, b and c become "a,b,c", a single URL gets no comma, and a null or
                // empty list sends "".
                if (imageList != null && imageList.size() > 0) {
                    for (int i = 0; i < imageList.size(); i++) {
                        sb.append(imageList.get(i));
                        if (i < imageList.size() - 1) {
                            sb.append(",");
                        }
                    }
                }
                UserInfo userInfo = userHelper.getCurrentUser();
                // Without a current user, nothing is sent and no message is shown.
                if (userInfo != null) {
                    feedBackPresenter.sendFeedback(userInfo.userId, editText.getText().toString(), sb.toString(),feedbackSendType);
                }
            } else {
                ToastUtils.showToast(this, getContext().getResources().getString(R.string.feedback_content_should_not_empty));
            }
        }


    }

    @Override
    public void onSendSuccess() {
        ToastUtils.showToastById(this, R.string.FeedBackViewController_sendSuccess);
        finish();
    }

    /**
     * Left empty because this screen only sends feedback and never asks for the list.
     */
    @Override
    public void onFeedbackListLoaded(List<FeedbackModel> feedbackModels) {

    }
}
