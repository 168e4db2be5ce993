/*
 * Message dialog with a top text, an image, up to two bottom texts, an optional never-remind label
 * and an alternate block whose text color the builder sets. initContent inflates the content
 * during base construction and installs a DefaultButtonListener. That listener forwards sure or
 * cancel, along with the current never-remind state, to an ImageMessageListener and dismisses.
 * ImageMessageBuilder creates the dialog, writes texts and the image into the bound views, sets
 * the labels and chooses which views are visible. Tapping the never-remind label flips the flag
 * and swaps its check icon.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dravanex.tormenix.R;

public class ImageMessageDialog extends AbstractDialog{

    @Bind(R.id.topTv)
    TextView topTv;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.bottomTv)
    TextView bottomTv;
    @Bind(R.id.lookMeasureLly)
    ViewGroup lookMeasureLly;
    @Bind(R.id.rightMeasureTv)
    TextView rightMeasureTv;
    @Bind(R.id.neverRemindTv)
    TextView neverRemindTv;
    @Bind(R.id.bottomTv1)
    TextView bottomTv1;

    /**
     * Flipped by each tap on the label and passed to both callbacks; starts false.
     */
    boolean neverRemind;
    /**
     * May be null, and then the buttons only dismiss.
     */
    ImageMessageListener imageMessageListener;

    public TextView getRightMeasureTv() {
        return rightMeasureTv;
    }

    @Override
    protected void initContent(FrameLayout contentLayout) {
        LayoutInflater layoutInflater = LayoutInflater.from(contentLayout.getContext());
        layoutInflater.inflate(R.layout.image_message_dialog, contentLayout, true);

        // Assigned during base construction. build does not call applyTo, so this remains the
        // listener that receives button indices: 0 leads to onCancelClick, any other index to
        // onSureClick.
        listener = new DefaultButtonListener() {
            @Override
            public void onSureClick() {
                if (ImageMessageDialog.this.imageMessageListener != null) {
                    ImageMessageDialog.this.imageMessageListener.onSureClick(neverRemind);
                }
                dismiss();
            }

            @Override
            public void onCancelClick() {
                if (ImageMessageDialog.this.imageMessageListener != null) {
                    ImageMessageDialog.this.imageMessageListener.onCancelClick(neverRemind);
                }
                dismiss();
            }
        };
    }

    @OnClick(R.id.neverRemindTv)
    public void onNeverRemindClick() {
        // After the flip, the icon shows checked when the flag is true and unchecked otherwise.
        neverRemind = !neverRemind;

        int id = neverRemind ? R.drawable.icon_checked : R.drawable.icon_nochecked;
        BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(id);
        // setCompoundDrawablesRelative draws using the drawable's bounds, so they are set first;
        // the intrinsic size keeps the icon at its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        neverRemindTv.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    public interface ImageMessageListener {
        void onSureClick(boolean neverRemind);
        void onCancelClick(boolean neverRemind);
    }

    public ImageMessageDialog(Context context) {
        super(context);
    }

    /**
     * Keeps its own ImageMessageListener in listener3, separate from the base builder's button
     * listener.
     */
    public static class ImageMessageBuilder extends DialogBuilder {

        private String topText, bottomText;
        private String secondBottomText;
        private int imageResId;
        ImageMessageListener listener3;
        boolean showNeverRemind;
        /**
         * Zero means no color was chosen and keeps the alternate block hidden.
         */
        int rightMeasureColor = 0;

        public ImageMessageBuilder setRightMeasureColor(int rightMeasureColor) {
            this.rightMeasureColor = rightMeasureColor;
            return this;
        }

        public ImageMessageBuilder setBottomText(String bottomText) {
            this.bottomText = bottomText;
            return this;
        }

        public ImageMessageBuilder setSecondBottomText(String secondBottomText) {
            this.secondBottomText = secondBottomText;
            return this;
        }

        public ImageMessageBuilder setTopText(String topText) {
            this.topText = topText;
            return this;
        }

        public ImageMessageBuilder setImageRes(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public ImageMessageBuilder setListener(ImageMessageListener listener) {
            this.listener3 = listener;
            return this;
        }

        public ImageMessageBuilder setNeverRemind(boolean showNeverRemind) {
            this.showNeverRemind = showNeverRemind;
            return this;
        }

        /**
         * Needs context. Unless labels or a base listener were set, applyDefaults leaves one
         * cancel label, whose tap leads to onCancelClick. The views can be written right after
         * construction because the base constructor has already bound them.
         */
        public ImageMessageDialog build(){
            applyDefaults();

            ImageMessageDialog dialog = new ImageMessageDialog(context);
            ((TextView)dialog.bottomTv).setText(bottomText);
            ((TextView)dialog.topTv).setText(topText);
            ((TextView)dialog.bottomTv1).setText(secondBottomText);
            ((ImageView)dialog.imageView).setImageResource(imageResId);

            dialog.imageMessageListener = listener3;
            dialog.setButtonTexts(buttonTexts);

            // The never-remind label stays visible only when it was requested.
            if(!showNeverRemind){
                dialog.neverRemindTv.setVisibility(View.GONE);
            }

            // A nonzero color shows the alternate block in that color and hides the image and
            // first bottom text. With the default 0, the image and bottom text stay and the block
            // is hidden.
            if(rightMeasureColor != 0){
                dialog.lookMeasureLly.setVisibility(View.VISIBLE);
                dialog.rightMeasureTv.setTextColor(rightMeasureColor);
                dialog.imageView.setVisibility(View.GONE);
                dialog.bottomTv.setVisibility(View.GONE);
            } else {
                dialog.lookMeasureLly.setVisibility(View.GONE);
            }
            return dialog;
        }

        /**
         * Lets base-typed builder code get the same dialog that build returns.
         */
        @Override
        public BaseDialog create() {
            return build();
        }
    }

}
