/*
 * Shows a centered modal loading dialog with a spinning logo and a cancel button that closes it.
 * The constructor inflates the layout and binds the view fields, so they exist before show()
 * starts the animation. Each dismiss call, whether from the button or from other code, then runs
 * the dismiss callback if one is set. create and setDismissCallback let a caller build and
 * configure the dialog in one chained expression.
 */
package com.tormenix.app.other.widget.dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.custombtntextview.HasBgButton;


/**
 * 网络加载Dialog
 */
public class WebProgress extends Dialog {

    @BindView(R.id.ProgressLogoIv)
    ImageView mProgressLogoIv;
    @BindView(R.id.LoadingTv)
    TextView mLoadingTv;
    @BindView(R.id.cancelBtn)
    HasBgButton mCancelBtn;
    /**
     * Optional. It stays set after it runs, so each later dismiss call runs it again.
     */
    private Runnable dismissCallback;

    public WebProgress(Context context) {
        super(context, R.style.customProgressDialog);
        setContentView(R.layout.web_progress_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding must follow setContentView, because views are looked up in the content, and must
        // precede mCancelBtn.setSolidBackground.
        ButterKnife.bind(this);
        // The back key does not close the dialog; only the cancel button or a dismiss call does.
        setCancelable(false);
        // red background, white text, 8dp corner radius
        mCancelBtn.setSolidBackground(context.getResources().getColor(R.color.btn_red),
                Color.WHITE, DimensionUtils.dp2px(8.0F));

    }

    @Override
    public void show() {
        super.show();
        // A fresh animation is loaded on each show, so showing the dialog again restarts the spin.
        mProgressLogoIv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation));
    }

    public static WebProgress create(Context context) {
        return new WebProgress(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelBtnClick() {
        dismiss();
    }


    public WebProgress setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }
}
