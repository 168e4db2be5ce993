/*
 * Message dialog with a top text, an image, bottom texts, an optional never-remind toggle and an
 * optional measure row, placed in the BaseCustomDialog button layout. Builder.create constructs
 * the dialog, whose construction binds the views, then fills them and sets the button labels.
 * Button clicks go through the listener set in onInitContent, which forwards the toggle state to a
 * ResultListener and dismisses.
 */
package com.tormenix.app.other.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravanex.tormenix.R;

public class ImageMessageDialog extends BaseCustomDialog {
    @BindView(R.id.topTv)
    TextView topTv;
    @BindView(R.id.rightMeasureTv)
    TextView rightMeasureTv;

    @BindView(R.id.neverRemindTv)
    TextView neverRemindTv;
    @OnClick(R.id.neverRemindTv)
    public void onNeverRemindClick() {
        // Each click flips checked and swaps the start drawable between the checked and unchecked
        // icons; checked starts false.
        checked = !checked;
        int resId = checked ? R.drawable.icon_checked : R.drawable.icon_nochecked;
        BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(resId);
        // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        neverRemindTv.setCompoundDrawablesRelative(drawable, null, null, null);
    }
    @BindView(R.id.bottomTv)
    TextView bottomTv;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.bottomTv1)
    TextView bottomTv1;
    @BindView(R.id.lookMeasureLly)
    ViewGroup lookMeasureLly;
    boolean checked;
    ResultListener resultListener;

    public ImageMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInitContent(FrameLayout content) {
        // attachToRoot true adds the inflated views straight into the content frame.
        LayoutInflater.from(content.getContext()).inflate(R.layout.image_message_dialog, content, true);
        // Index 0 reports onCancel and any other index reports onConfirm, each with the current
        // checked state; this listener stays in place because create does not call applyTo.
        clickListener = new SimpleOnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                if (resultListener != null) resultListener.onCancel(checked);
                dismiss();
            }

            @Override
            public void onNegativeClick() {
                if (resultListener != null) resultListener.onConfirm(checked);
                dismiss();
            }
        };
    }


    public TextView getRightMeasureTv() {
        // Exposes the measure row label to callers; create otherwise only sets its color.
        return rightMeasureTv;
    }

    public interface ResultListener {
        void onConfirm(boolean checked);

        void onCancel(boolean checked);
    }

    public static class Builder extends BaseDialog.Builder<ImageMessageDialog> {
        private String bottomText;
        private String bottomDetailText;
        private int imageResId;
        int rightTextColor=0;
        private String topText;
        ResultListener resultListener;
        boolean showNeverRemind;

        @Override
        public ImageMessageDialog create() {
            // Fills in default labels and resolves resource ids, so context must be set before
            // create.
            prepareLabels();
            // The constructor binds the views, so the fields used below are non-null from here on.
            ImageMessageDialog dialog = new ImageMessageDialog(super.context);
            // Lets a long detail text scroll inside bottomTv1.
            dialog.bottomTv1.setMovementMethod(ScrollingMovementMethod.getInstance());
            dialog.bottomTv.setText(bottomText);

            dialog.topTv.setText(topText);
            dialog.bottomTv1.setText(bottomDetailText);
            dialog.imageView.setImageResource(imageResId);
            dialog.resultListener = resultListener;
            dialog.setButtonLabels(labels);
            // The never-remind toggle stays hidden unless requested, since showNeverRemind starts
            // false.
            if (!showNeverRemind) {
                dialog.neverRemindTv.setVisibility(View.GONE);
            }
            // A nonzero color switches to the measure row: it shows lookMeasureLly, colors
            // rightMeasureTv and hides the image and bottomTv; a color value of exactly 0 counts
            // as unset.
            if (rightTextColor != 0) {
                dialog.lookMeasureLly.setVisibility(View.VISIBLE);
                dialog.rightMeasureTv.setTextColor(rightTextColor);
                dialog.imageView.setVisibility(View.GONE);
                dialog.bottomTv.setVisibility(View.GONE);
            } else {
                dialog.lookMeasureLly.setVisibility(View.GONE);
            }
            return dialog;
        }

        public Builder setBottomText(String text) {
            this.bottomText = text;
            return this;
        }
        public Builder setBottomDetailText(String text) {
            this.bottomDetailText = text;
            return this;
        }
        public Builder setImageResId(int resId) {
            this.imageResId = resId;
            return this;
        }
        public Builder setResultListener(ResultListener listener) {
            this.resultListener = listener;
            return this;
        }
        public Builder setShowNeverRemind(boolean show) {
            this.showNeverRemind = show;
            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {
            this.rightTextColor=rightTextColor;
            return this;
        }

        public Builder setTopText(String topText) {
            this.topText=topText;
            return this;
        }
    }
}
