/*
 * Shows a message dialog with a title, an image, two text blocks, an optional "never remind"
 * toggle and an optional colored row that replaces the image. initContent inflates the layout and
 * installs a button listener that forwards the toggle state to listener2 and then dismisses.
 * findViews locates the views and wires the toggle. Builder.build fills the views directly and
 * sets only the button labels, so apply is never called and the listener from initContent stays in
 * place.
 */
package dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenix.app.R;

public class ImageMessageDialog extends BaseCustomDialog {
    TextView titleTv, messageTv, subMessageTv, rightTv, neverRemindTv;

    ImageView imageView;

    Listener listener2;

    ViewGroup measureLayout;

    /**
     * Starts false and flips on each tap of neverRemindTv; both Listener callbacks receive its
     * value.
     */
    boolean neverRemindChecked;

    public ImageMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContent(FrameLayout contentView) {
        LayoutInflater.from(contentView.getContext()).inflate(R.layout.image_message_dialog, contentView, true);
        // Index 0 reaches onCancelButtonClick and any other index reaches onConfirmButtonClick;
        // when listener2 is null, a click only dismisses.
        listener = new SimpleButtonClickListener() {
            @Override
            public void onCancelButtonClick() {
                if (listener2 != null) {
                    listener2.onCancelClick(neverRemindChecked);
                }
                dismiss();
            }

            @Override
            public void onConfirmButtonClick() {
                if (listener2 != null) {
                    listener2.onConfirmClick(neverRemindChecked);
                }
                dismiss();
            }
        };
    }

    @Override
    public void findViews() {
        super.findViews();
        titleTv = findViewById(R.id.topTv);
        imageView = findViewById(R.id.imageView);
        messageTv = findViewById(R.id.bottomTv);
        measureLayout=findViewById(R.id.lookMeasureLly);
        rightTv=findViewById(R.id.rightMeasureTv);
        neverRemindTv=findViewById(R.id.neverRemindTv);
        neverRemindTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                neverRemindChecked = !neverRemindChecked;
                // Swaps the start drawable so that the displayed check mark matches
                // neverRemindChecked.
                neverRemindTv.setCompoundDrawablesRelativeWithIntrinsicBounds(neverRemindChecked ? R.drawable.icon_checked : R.drawable.icon_nochecked, 0, 0, 0);
            }
        });
        subMessageTv=findViewById(R.id.bottomTv1);
    }

    /**
     * Exposes the colored row's text view so callers can set its text, which build leaves
     * untouched.
     */
    public TextView getRightTv() {
        return rightTv;
    }

    public static class Builder extends BaseDialog.Builder<ImageMessageDialog> {
        private String title, message;
        private int imageRes;
         /**
          * Kept apart from the inherited listener field; listener(Listener) below is an overload
          * that stores here, so fillDefaults still sees no base listener.
          */
         ImageMessageDialog.Listener listener2;
        String subMessage;
        boolean neverRemindVisible;
        /**
         * 0 means unset, so a color int of 0 cannot switch on the colored row.
         */
        int rightTextColor=0;



        @Override
        public ImageMessageDialog build() {
            // Because the base listener is null, fillDefaults yields a single cancel button unless
            // buttonTexts or buttonTextIds were given; with two labels, the second button reaches
            // onConfirmClick.
            fillDefaults();
            ImageMessageDialog dialog = new ImageMessageDialog(context);
            // Lets long text in subMessageTv scroll inside the view.
            dialog.subMessageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            dialog.messageTv.setText(subMessage);
            dialog.titleTv.setText(title);
            // message lands in subMessageTv (bottomTv1), while subMessage went to messageTv
            // (bottomTv) above.
            dialog.subMessageTv.setText(message);
            dialog.imageView.setImageResource(imageRes);
            dialog.listener2 = listener2;
            dialog.setButtonTexts(buttonTexts);
            // The toggle stays visible only when neverRemindVisible was set to true.
            if (!neverRemindVisible){
                dialog.neverRemindTv.setVisibility(View.GONE);
            }
            // A nonzero color shows the row, colors rightTv, and hides both the image and
            // messageTv.
            if (rightTextColor!=0){
                dialog.measureLayout.setVisibility(View.VISIBLE);
                dialog.rightTv.setTextColor(rightTextColor);
                dialog.imageView.setVisibility(View.GONE);
                dialog.messageTv.setVisibility(View.GONE);

            }else {
                dialog.measureLayout.setVisibility(View.GONE);
            }
            return dialog;
        }

        public Builder imageRes(int res) {
            this.imageRes = res;
            return this;
        }
        public Builder subMessage(String message) {
            this.subMessage = message;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }



        public Builder listener(ImageMessageDialog.Listener listener) {
            listener2 = listener;
            return this;
        }

        public Builder neverRemindVisible(boolean neverRemindVisible){
            this.neverRemindVisible = neverRemindVisible;
            return this;
        }
        public Builder rightTextColor(int rightTextColorr){
            this.rightTextColor = rightTextColorr;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Receives the toggle state as it stood when a button was tapped.
     */
    public interface Listener {
        /**
         * 点击确定按钮事件
         */
        void onConfirmClick(boolean neverRemind);

        /**
         * 点击取消按钮事件
         */
        void onCancelClick(boolean neverRemind);

    }
}
