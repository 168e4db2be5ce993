/*
 * A dialog for picking an hour and a minute, made through its Builder. The Builder collects a
 * listener, a starting time and a flag that turns looping off. build() creates the dialog, copies
 * the color and listener into it, and sets up two picker columns. The confirm button calls
 * confirm, which hands both picked values to the listener and then closes the dialog.
 */
package dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.datapicker.BaseDataPickerDialog;


/**
 * 时分选择对话框
 * <p>
 * Use the {@link Builder}
 */
public class TimePickerDialog
        extends BaseDataPickerDialog {

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // super runs first so the inherited button wiring stays in place, and the confirm button
        // is added on top of it.
        findViewById(R.id.confirmBtn).setOnClickListener(this::onConfirmClick);
    }

    // Builds a bordered row layout; it is not attached to the dialog.
    void initLayout() {
        LinearLayout.LayoutParams lp;
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.dp2px(30));
        lp.leftMargin = DimensionUtils.dp2px(25);
        lp.rightMargin = DimensionUtils.dp2px(25);
        lp.topMargin = DimensionUtils.dp2px(20);
        linearLayout.setLayoutParams(lp);
        GradientDrawable gd = new GradientDrawable();
        // The border is a 1dp stroke in the dialog's color with 5dp rounded corners.
        gd.setStroke(DimensionUtils.dp2px(1), color);
        gd.setCornerRadius(DimensionUtils.dp2px(5));
        linearLayout.setBackground(gd);
    }

    private void onConfirmClick(View v) {
        confirm();
    }

    /**
     * When this is null, confirm only dismisses the dialog.
     */
    OnConfirmListener confirmListener;

    public static class Builder
            extends BaseDataPickerDialog.Builder<TimePickerDialog> {

        OnConfirmListener listener;
        /**
         * The defaults give a starting time of 12:00 with looping on.
         */
        int hour = 12;
        int minute = 0;
        boolean noCycle = false;

        public Builder() {
        }

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            // color must be assigned before initLayout, which reads it for the border stroke.
            dialog.color = color;
            dialog.confirmListener = listener;

            // Picker 0 is hours (0 to 23) and picker 1 is minutes (0 to 59), and confirm() reads
            // them back by these indexes. Hour and minute are not range-checked, so setHour(25)
            // becomes the current value of a 0 to 23 picker.
            PickerParams hOption = new PickerParams();
            hOption.max = 23;
            hOption.current = hour;
            hOption.min = 0;
            PickerParams mOption = new PickerParams();
            mOption.max = 59;
            mOption.current = minute;
            mOption.min = 0;
            dialog.initLayout();
            // noCycle is inverted, so with the default false both columns loop and 23 wraps to 0
            // and 59 wraps to 0.
            hOption.setLoop(!noCycle);
            mOption.setLoop(!noCycle);
            // Argument order sets the picker indexes, hour then minute.
            dialog.setupPickers(hOption, mOption);
            return dialog;
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setNoCycle(boolean noCycle) {
            this.noCycle = noCycle;
            return this;
        }
    }

    public interface OnConfirmListener {
        void onPicked(int hour, int minute);
    }

    public void confirm() {
        // The listener gets picker 0 as the hour and picker 1 as the minute, in the order build()
        // passed them to setupPickers.
        if (confirmListener != null)
            confirmListener.onPicked(getPickerValue(0), getPickerValue(1));
        // Dismisses whether or not a listener is set.
        dismiss();
    }
}
