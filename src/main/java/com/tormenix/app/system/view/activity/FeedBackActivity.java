/*
 * Collects feedback text, limited to 500 characters, and photos, then submits them through
 * FeedbackPresenter. The "SEND_TO_TYPE" intent extra becomes the feedback type. A PhotoAdapter in
 * the grid handles photos; it checks and requests permissions through PermissionHelper and
 * receives activity results. submitFeedback requires every photo to be uploaded and the text to be
 * non-empty. It joins the uploaded URLs with commas and sends them with the current user's email,
 * and onSendSuccess shows a toast and closes the screen. The title bar icon opens
 * FeedBackListActivity.
 */
package com.tormenix.app.system.view.activity;

import drawable.DrawableUtils;
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.image.PhotoHandler;
import com.tormenix.app.system.model.FeedBackModel;
import com.tormenix.app.user.model.UserModel;

import java.util.List;

import firebase.EventTracker;

import permission.PermissionHelper;

import app.ui.callback.FeedbackView;

import ui.PhotoAdapter;

import async.AsyncResult;


import activity.BaseBindingActivity;

import databinding.FeedbackBinding;


import app.settings2.FeedbackPresenter;

import strings.StringUtils;

import toast.ToastUtils;
import app.account.UserManager;
import analytics.Analytics;
import android.app.Activity;

public class FeedBackActivity extends BaseBindingActivity<FeedbackBinding>
        implements FeedbackView {

    /**
     * The "SEND_TO_TYPE" extra, 0 when absent; it is passed as the last argument of the
     * presenter's submitFeedback.
     */
    private int feedbackType;
    private int sendToType;

    /**
     * Stores the type under "SEND_TO_TYPE", the key that initView reads.
     */
    public static Intent newIntent(Context context, int sentToType){
        return new Intent(context, FeedBackActivity.class)
                .putExtra("SEND_TO_TYPE", sentToType);
    }

    /**
     * Returns the same intent as newIntent.
     */
    public static Intent createIntent(Context context, int sentToType) {
        return newIntent(context, sentToType);
    }

    PhotoAdapter photoAdapter;
    FeedbackPresenter feedbackPresenter = new FeedbackPresenter();
    UserManager userManager = UserManager.INSTANCE;

    EditText editText;
    TextView textNumTv;
    Button sendTv;
    LinearLayout editRly;
    GridView publishImageGv;
    TextView feedBackContactTv;
    FrameLayout feedBackContactFly;

    /** The send button's click, as its ButterKnife binding sends it. */
    void onClickSendTv() {
        submitFeedback();
    }

    /**
     * Static entry used by the touch listener; it delegates to canScroll on the given activity.
     */
    static boolean isEditTextScrollable(FeedBackActivity feedBackActivity, EditText editText) {
        return feedBackActivity.canScroll(editText);

    }

    // Whether the feedback text is taller than the visible area of the edit text.
    private boolean canScroll(EditText editText){
        int currentY = getBinding().editText.getScrollY();
        // maxY is the text layout height minus the inner visible height. For example, a layout of
        // 600 px, a view of 300 px and paddings of 20 and 20 give 600 - 260 = 340.
        int maxY = getBinding().editText.getLayout().getHeight() - (getBinding().editText.getHeight() - getBinding().editText.getCompoundPaddingTop() - getBinding().editText.getCompoundPaddingBottom());
        // Zero means the text exactly fills the visible area.
        if(maxY == 0) {
            return false;
        }
        // With maxY 340 and scrollY 0, 0 < 339 gives true. Short text gives a negative maxY, for
        // example -100, and with scrollY 0 both tests fail, so the result is false.
        if(currentY > 0 || currentY < maxY -1) {
            return true;
        }
        return false;
    }

    private void onSubmitClick(View view) {
        submitFeedback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or captures never reach the adapter.
        if(resultCode == Activity.RESULT_CANCELED){
            return;
        }
        // Request codes are matched inside the adapter, so every non-cancelled result is
        // forwarded.
        photoAdapter.handleActivityResult(requestCode, resultCode,data);
    }

    @Override
    public void onSendSuccess() {
        ToastUtils.show(FeedBackActivity.this, R.string.FeedBackViewController_sendSuccess);
        finish();
    }

    @Override
    protected void applyTheme() {
        getBinding().sendTv.setBackground(DrawableUtils.createBackground(getThemeColor()));
        getTitleBar().setThemeColor(getThemeColor());

        // White background with corners of 5 dp, converted to pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(DimensionUtils.dp2px(5));
        getBinding().editRly.setBackground(gradientDrawable);
    }

    @Override
    protected void initView() {
        feedbackType = getIntent().getIntExtra("SEND_TO_TYPE", 0);
        getTitleBar().setTitle(getString(R.string.SystemViewController_feedback)).setRightIcon( R.drawable.feedback_list).setOnRightClick(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FeedBackActivity.this, FeedBackListActivity.class));
            }
        });
        sendToType = getIntent().getIntExtra("SEND_TO_TYPE", 0);
        Analytics.logEvent(this, "feed_back");
        // The handler's listener answers permission checks and requests through PermissionHelper,
        // converting the permission list to an array for the request.
        photoAdapter = new PhotoAdapter(this, new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public boolean isPermissionGranted(String permission) {
                return PermissionHelper.INSTANCE.isGranted(FeedBackActivity.this, permission);
            }

            @Override
            public AsyncResult<Boolean> onGetPermissions(List<String> permissions) {
                return PermissionHelper.INSTANCE.request(FeedBackActivity.this, permissions.toArray(new String[permissions.size()]));
            }
        }));

        getBinding().publishImageGv.setAdapter(photoAdapter);
        // The starting counter matches the empty text; afterTextChanged keeps it current.
        getBinding().textNumTv.setText("0/500");
        getBinding().editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Editable edtText = getBinding().editText.getEditableText();
                int uagerLength = edtText.length();
                // Text over 500 characters is cut to its first 500. The cursor is restored and
                // clamped to the new length, so 510 characters with the cursor at 505 become 500
                // with the cursor at 500. The setText call runs this watcher again, and that pass
                // finds exactly 500 characters and does not trim.
                if(uagerLength > 500){
                    int currentPosition = Selection.getSelectionEnd(edtText);
                    getBinding().editText.setText(edtText.toString().substring(0, 500));

                    // setText replaces the editable, so the text is fetched again before the
                    // cursor is placed.
                    edtText = getBinding().editText.getText();
                    uagerLength = edtText.length();
                    Selection.setSelection(edtText, (currentPosition > uagerLength ? uagerLength:currentPosition));
                }
                getBinding().textNumTv.setText(uagerLength+"/500");
            }
        });
        getBinding().editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While the text can scroll, the parent is told not to intercept touches so drags
                // scroll the edit text; the request is released on ACTION_UP. Returning false
                // leaves normal handling to the edit text.
                if(view.getId() == R.id.editText){
                    if(isEditTextScrollable(FeedBackActivity.this, getBinding().editText)){
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if(event.getAction() == MotionEvent.ACTION_UP){
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        feedbackPresenter.setView(this);
        getBinding().feedBackContactTv.setText(getResources().getString(R.string.help_feedback_info));
    }

    @Override
    public void initBinding() {
        setBinding(FeedbackBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_feedback_activity;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        getBinding().sendTv.setOnClickListener(this::onSubmitClick);
    }

    public void submitFeedback() {
        // The upload check comes first, so feedback is never sent while photos are still
        // uploading.
        if(!photoAdapter.isAllUploaded()){
            ToastUtils.show(this, R.string.pictures_are_not_upload_success);
            return;
        }

        String content = getBinding().editText.getText().toString();
        // Content that fails StringUtils.isNotEmpty is rejected with a toast.
        if(!StringUtils.isNotEmpty(content)){
            ToastUtils.show(this, getContext().getResources().getString(R.string.feedback_content_should_not_empty));
            return;
        }
        // Three URLs a, b and c become "a,b,c"; with no photos the string stays empty.
        StringBuilder stringBuilder = new StringBuilder();
        List<String> files = photoAdapter.getUploadedUrls();
        if(files != null && files.size() > 0){
            for (int i = 0; i < files.size(); i++) {
                stringBuilder.append(files.get(i));
                if(i < files.size() - 1){
                    stringBuilder.append(",");
                }
            }
        }

        UserModel user = userManager.getCurrentUser();
        // With no current user nothing is sent and no message is shown.
        if(user != null){
            feedbackPresenter.submitFeedback(user.email, getBinding().editText.getText().toString(), stringBuilder.toString(), feedbackType);
        }
    }

    @Override
    public void onFeedbackList(List<FeedBackModel> feedBackModels) {

    }
}
