/*
 * Shows a title with one centered text field of up to 15 characters and two buttons, cancel and
 * confirm. The Builder creates the dialog and fills in the button texts, title, starting text,
 * gravity and text size, then hands over an InputCallback. Button clicks go through the listener
 * set in the constructor, which asks the callback and dismisses only when it returns true. This
 * lets the caller keep the dialog open, for example to reject the entered text.
 */
package dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tormenix.app.R;


public class InputDialog extends CommonDialog {

    private EditText inputView;
    /**
     * Set by Builder.build and consulted on every button click.
     */
    InputDialog.InputCallback callback;

    public InputDialog(Context context) {
        super(context);
        this.listener = new CommonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(int which) {
                // button 1 confirms, any other button cancels
                if (which == 1) {
                    // The entered text is passed as a String, and a false return leaves the dialog
                    // showing with its text intact.
                    if (callback.onConfirm(inputView.getText().toString()))
                        dismiss();
                } else {
                    if (callback.onCancel()) {
                        dismiss();
                    }
                }
            }
        };
        setCustomView(inputView);
    }

    @Override
    public void dismiss() {
        // Any call to dismiss on this dialog passes through here first, including the calls from
        // the listener.
        releaseResources();
        super.dismiss();
    }

    @Override
    protected void addContent(FrameLayout contentView) {
        inputView = new EditText(getContext());
        // Gives 15 dp on the left, right and top, and twice that, 30 dp, below the field.
        int edge = DimensionUtils.dp2px(15);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = edge;
        lp.rightMargin = edge;
        lp.topMargin = edge;
        lp.bottomMargin = edge * 2;
        inputView.setLayoutParams(lp);
        inputView.setGravity(Gravity.CENTER);
        // Caps typed or set text at 15 characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        inputView.setMinimumWidth(contentView.getMinimumWidth());
        contentView.addView(inputView);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DimensionUtils.dp2px(5));
        gradientDrawable.setStroke(DimensionUtils.dp2px(1), Color.GRAY);
        inputView.setBackground(gradientDrawable);
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }

    public static class Builder extends CommonDialog.Builder<InputDialog> {

        private String inputText;
        private String title;
        InputDialog.InputCallback callback;
        private int textSize = 13;
        private int gravity = Gravity.START;

        public Builder setCallback(InputDialog.InputCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public InputDialog build() {
            InputDialog dialog = new InputDialog(context);
            // Cancel goes at index 0 and confirm at index 1, matching the which == 1 check in the
            // constructor's listener.
            dialog.setButtonTexts(new String[]{context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.sure)});
            applyTo(dialog);
            dialog.setInputText(inputText);
            dialog.setTitle(title);
            // Gravity and text size take the builder defaults of START and 13, since the builder
            // has no setters for them, and replace the CENTER gravity set in addContent.
            dialog.inputView.setGravity(gravity);
            dialog.inputView.setTextSize(textSize);
            // Cleared so a click does not close the dialog by itself, leaving the close to the
            // callback results in the listener.
            dialog.dismissOnClick = false;
            dialog.callback = callback;
            return dialog;
        }

        public Builder setInputText(String text) {
            this.inputText = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Each method returns whether the dialog should be dismissed after that button is pressed.
     */
    public interface InputCallback {
        boolean onCancel();

        boolean onConfirm(String text);
    }

}
