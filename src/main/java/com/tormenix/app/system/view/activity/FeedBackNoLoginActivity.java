/*
 * Lets a user send feedback text, a contact email and attached photos, with an optional send-to
 * type taken from the intent. initView builds a photo adapter whose PhotoHandler checks and
 * requests permissions through PermissionUtils. It also caps the content at 500 characters with a
 * live counter and registers this screen with a FeedbackPresenter. Pressing submit checks the
 * email, the upload state and the content, in that order, before the presenter sends anything. The
 * presenter reports back through onSendSuccess, which shows a toast and closes the screen. Picked
 * photos come back through onActivityResult into the adapter.
 */
package com.tormenix.app.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.other.image.PhotoHandler;
import com.tormenix.app.system.model.FeedBackModel;

import java.util.List;

import callback.FeedBackCallback;

import app.settings2.FeedbackPresenter;

import feedback.FeedbackImageAdapter;

import app.base.ui.BaseBindingFragment;

import async.AsyncResult;

import drawable.DrawableUtils;

import permission.PermissionUtils;

import analytics.Analytics;

import databinding.FeedBackNoLoginBinding;

import toast.ToastUtils;

import validate.ValidateUtils;

/**
 * 描述：意见反馈
 */
public class FeedBackNoLoginActivity extends BaseBindingFragment<FeedBackNoLoginBinding> implements FeedBackCallback {


    /**
     * Carries no extra, so sendToType falls back to 0 in initView.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, FeedBackNoLoginActivity.class);
    }
    /**
     * Stores the type under "SEND_TO_TYPE", the key initView reads back.
     */
    public static Intent newIntent(Context context,int sendToType) {
        Intent intent = new Intent(context, FeedBackNoLoginActivity.class);
        intent.putExtra("SEND_TO_TYPE",sendToType);
        return intent;
    }

    public static Intent createIntent(Context context, int sendToType) {
        return newIntent(context, sendToType);
    }

    public static Intent getCallIntent(Context context) {
        return newIntent(context);
    }

    FeedbackImageAdapter photoAdapter;

    // The views FeedBackNoLoginActivity_ViewBinding (ButterKnife) binds; its send click submits.
    EditText editText;
    TextView textNumTv;
    Button sendTv;
    LinearLayout editRly;
    GridView publishImageGv;
    EditTextWithClear sendEmailAddressEt;
    TextView feedBackContactTv;
    FrameLayout feedBackContactFly;

    void onClickSendTv() {
        submit();
    }

    /**
     * Created with the object, so it exists before initView registers this screen as its view.
     */
    FeedbackPresenter presenter = new FeedbackPresenter();
    private int sendToType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results stop here, so the photo adapter only receives completed ones.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        photoAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSendSuccess() {
        ToastUtils.show(this, R.string.FeedBackViewController_sendSuccess);
        finish();
    }

    @Override
    protected void setupTitleBar() {
        getTitleBar().applyStyle(getThemeConfig());
        getBinding().btnSubmit.setBackground(DrawableUtils.createBackground(getThemeConfig()));
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getString(R.string.SystemViewController_feedback));
        // This is 0 when the extra is absent, e.g. when the screen was started from
        // newIntent(Context).
        sendToType=getIntent().getIntExtra("SEND_TO_TYPE",0);
        Analytics.trackPage(this, "feed_back_noLogin");
        photoAdapter = new FeedbackImageAdapter(this, new PhotoHandler(FeedBackNoLoginActivity.this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public boolean isPermissionGranted(String name) {
               return PermissionUtils.Helper.isGranted(FeedBackNoLoginActivity.this,name);
            }

            @Override
            public AsyncResult<Boolean> onGetPermissions(List<String> list) {
                // Wraps the PermissionUtils request result in the AsyncResult type that
                // PhotoHandler expects.
                return new AsyncResult<>(PermissionUtils.Helper.request(FeedBackNoLoginActivity.this, list.toArray(new String[0])));

            }
        }));
        getBinding().photoRecyclerView.setAdapter(photoAdapter);

        // The counter starts at zero against the 500-character limit enforced below.
        getBinding().tvCount.setText("0/500");


        getBinding().etContent.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's own editable rather than s, so the check sees the field's
                // current text.
                Editable editable = getBinding().etContent.getEditableText();
                int len = editable.length();
                // Example: pasting text up to 503 characters with the cursor at 503 cuts it to 500
                // and clamps the cursor to 500. The setText call fires this watcher again, which
                // then sees 500 and only updates the counter.
                if (len > 500) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    getBinding().etContent.setText(str.substring(0, 500));
                    // setText replaces the content, so the editable is fetched again before the
                    // cursor is placed on it.
                    editable = getBinding().etContent.getText();

                    //新字符串的长度
                    len = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > len) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
                // Runs whether or not the text was cut; after a cut, len is 500.
                getBinding().tvCount.setText(len + "/500");
            }
        });
        presenter.setView(this);

        getBinding().tvTip.setText(getResources().getString(R.string.help_feedback_info));

    }

    @Override
    public void inflateContent() {
        setBinding(FeedBackNoLoginBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.no_login_feedback_activity;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        getBinding().btnSubmit.setOnClickListener(view -> FeedBackNoLoginActivity.this.onSubmitClick(view));
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Only emptiness of the email is checked here, not its format. Photos must have finished
     * uploading before the content is validated. Image paths are joined with commas, e.g.
     * ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", and no images gives an empty string.
     */
    public void submit() {
        String email = getBinding().etEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(this,R.string.feedBack_email_address_prompt);
            return;
        }
        if(!photoAdapter.allUploaded()) {
            ToastUtils.show(this, R.string.pictures_are_not_upload_success);
            return ;
        }
        if (ValidateUtils.isContentValid(getBinding().etContent.getText().toString())){
            StringBuilder builder = new StringBuilder();
            List<String> imagePaths = photoAdapter.getImagePaths();
            if(imagePaths != null && imagePaths.size() > 0) {
                for(int i = 0; i < imagePaths.size(); i++) {
                    builder.append(imagePaths.get(i));
                    // The comma goes only between entries, so the joined string has no trailing
                    // comma.
                    if(i < imagePaths.size() - 1) {
                        builder.append(",");
                    }
                }
            }
            // Sends the raw content text and the sendToType read in initView. Success returns
            // through onSendSuccess.
            presenter.submitFeedback(email,getBinding().etContent.getText().toString(),builder.toString(),sendToType);
        }else {
            ToastUtils.show(this,getContext().getResources().getString(R.string.feedback_content_should_not_empty));
        }

    }

    @Override
    public void showFeedbackList(List<FeedBackModel> data) {

    }
}
