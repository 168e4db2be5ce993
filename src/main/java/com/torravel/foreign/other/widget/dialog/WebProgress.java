/*
 * Centered loading dialog showing an animated logo, a text and a red cancel button. The
 * constructor sets the layout, binds the views and styles the button, and show restarts the logo
 * animation each time the dialog appears. Any dismiss, from the button or from code, runs the
 * optional callback after the window closes.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravel.foreign.other.util.DensityUtil;
import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.tormenix.R;

public class WebProgress extends Dialog {

    /**
     * Runs after every dismiss, not only those from the cancel button; null means none.
     */
    private Runnable dismissCallback;
    @Bind(R.id.ProgressLogoIv)
    ImageView mProgressLogoIv;
    @Bind(R.id.LoadingTv)
    TextView mLoadingTv;
    @Bind(R.id.cancelBtn)
    HasBgButton mCancelBtn;

    /**
     * Loads a fresh animation after super.show on every call, so reopening the dialog restarts it.
     */
    @Override
    public void show() {
        super.show();
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        mProgressLogoIv.startAnimation(hyperspaceJumpAnimation);
    }

    public WebProgress(Context context) {
        super(context, R.style.customProgressDialog);

        // Content is set before binding, because binding looks the views up in it.
        setContentView(R.layout.web_progress_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        ButterKnife.bind(this);
        // The back key does not cancel this dialog; it closes through the cancel button or from
        // code.
        setCancelable(false);

        mCancelBtn.setButtonStyle(
                context.getResources().getColor(R.color.btn_red),
                Color.WHITE,
                DensityUtil.dpToPx(8.0F));
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelBtnClick() {
        dismiss();
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static WebProgress newInstance(Context context) {
        WebProgress webProgress = new WebProgress(context);
        return webProgress;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public WebProgress setDismissCallback(Runnable runnable){
        this.dismissCallback = runnable;
        return this;
    }

    /**
     * The callback runs after super.dismiss on every call, including repeated ones.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }
}
