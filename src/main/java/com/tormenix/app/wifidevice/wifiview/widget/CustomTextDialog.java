/*
 * Shows a single line of text with confirm and cancel buttons, built through the nested Builder.
 * create() makes the dialog, passes the listener and button labels to it, blocks closing by
 * outside touches, and writes the text and optional colour into mTextView. The click handler set
 * in onInitContent sends each button press to the listener and then dismisses the dialog.
 */
package com.tormenix.app.wifidevice.wifiview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.dialog.BaseCustomDialog;
import com.tormenix.app.other.widget.dialog.BaseDialog;

public class CustomTextDialog extends BaseCustomDialog {

    /**
     * Assigned by the generated binding class; create() writes into it right after construction,
     * so it must be bound by then.
     */
    @BindView(R.id.text_hint)
    public TextView mTextView;
    private Context context;

    public CustomTextDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onInitContent(FrameLayout bodyLayout) {
        // With attachToRoot set to true, the inflated views become children of bodyLayout.
        LayoutInflater.from(bodyLayout.getContext()).inflate(R.layout.custom_text_dialog, bodyLayout, true);
        // Each button notifies the listener, if one is set, and then dismisses.
        clickListener = new BaseDialog.SimpleOnButtonClickListener() {
            @Override
            public void onNegativeClick() {
                super.onNegativeClick();
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }

            @Override
            public void onPositiveClick() {
                super.onPositiveClick();
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        };

    }

    /**
     * onConfirm comes from the positive button and onCancel from the negative one.
     */
    public interface OnTextDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * When this is null, a button press only dismisses the dialog.
     */
    public OnTextDialogListener listener;

    public static class Builder extends BaseDialog.Builder<CustomTextDialog> {

        public OnTextDialogListener listener;
        /**
         * An ARGB colour int of 0 is fully transparent, so build keeps the layout's text colour
         * when this value is 0.
         */
        public int textColor = 0;
        /**
         * Starts empty, so create() sets empty text when setText is never called.
         */
        public String text = "";

        @Override
        public CustomTextDialog create() {
            // labels is read only after prepareLabels has run.
            prepareLabels();
            CustomTextDialog customTextDialog = new CustomTextDialog(context);
            customTextDialog.listener = listener;
            customTextDialog.setButtonLabels(labels);
            // Touches outside the dialog do not close it.
            customTextDialog.setCanceledOnTouchOutside(false);
            // For example, setTextColor(0xFFFF0000) makes the text opaque red.
            if (textColor != 0) {
                customTextDialog.mTextView.setTextColor(textColor);
            }
            customTextDialog.mTextView.setText(text);

            return customTextDialog;
        }

        /**
         * Each setter returns the builder so calls can be chained before create().
         */
        public CustomTextDialog.Builder setText(String text) {
            this.text = text;
            return this;
        }

        public CustomTextDialog.Builder setListener(OnTextDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public CustomTextDialog.Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
