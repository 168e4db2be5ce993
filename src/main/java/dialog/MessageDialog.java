/*
 * Shows a centered, padded text message inside the shared dialog frame. The Builder takes the
 * message either as a string or as a string resource id and applies the shared builder settings.
 * It then sets the text, gravity, text size and outside-touch behavior on the dialog's message
 * view.
 */
package dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;


public class MessageDialog extends CommonDialog {

    private TextView messageView;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void addContent(FrameLayout contentView) {
        this.messageView = new TextView(getContext());
        messageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        messageView.setGravity(Gravity.CENTER);
        messageView.setMinimumWidth(contentView.getMinimumWidth());
        // Takes the frame's minimum width and height, so a short message still fills that space.
        messageView.setMinHeight(contentView.getMinimumHeight());
        // Adds 3 dp between lines on top of normal spacing, with the multiplier left at 1.
        messageView.setLineSpacing(DimensionUtils.dp2px(3), 1);
        int p = DimensionUtils.dp2px(10);
        messageView.setPadding(p, p, p, p);
        contentView.addView(messageView);
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }


    public static class Builder extends CommonDialog.Builder<MessageDialog> {
        private String message;
        private int messageRes;
        /**
         * There is no setter, so every message uses 16.
         */
        private int textSize = 16;
        private int gravity = Gravity.CENTER;

        public Builder setMessageRes(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        @Override
        public MessageDialog build() {
            validate();
            MessageDialog dialog = new MessageDialog(context);
            super.applyTo(dialog);
            // A plain string wins over a resource id, so with both set the string is shown. The
            // resource is looked up only when no string was given and the id is non-zero.
            if (this.message == null && this.messageRes != 0) {
                this.message = context.getResources().getString(messageRes);
            }
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setMessage(message);
            // Replaces the CENTER gravity set in addContent with the builder's gravity, which is
            // CENTER unless setGravity was called.
            dialog.messageView.setGravity(gravity);
            dialog.messageView.setTextSize(textSize);
            return dialog;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
