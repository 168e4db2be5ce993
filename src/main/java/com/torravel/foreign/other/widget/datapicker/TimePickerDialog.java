/*
 * Shows a time picker made of two numeric columns: hour from 0 to 23 and minute from 0 to 59.
 * TimePickerBuilder collects the starting time, the 12/24-hour flag, the listener and the base
 * builder's theme color. create copies the color and listener into a new dialog, runs initLayout
 * and passes both columns to setColumns. When confirm is tapped, onConfirmClick reads each
 * column's selected value, reports them as hour and minute, and dismisses.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.torravel.foreign.other.util.DensityUtil;
import com.dravanex.tormenix.R;

public class TimePickerDialog extends BaseDataPickerDialog {

    /**
     * Receives the chosen time and is copied from the builder in create. It may be null, and then
     * confirming only dismisses.
     */
    OnTimeSelectedListener listener;

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }

    /**
     * Starts at 12:00 in 12-hour mode unless the setters change it. Hour and minute are stored
     * exactly as given, with no range check.
     */
    public static class TimePickerBuilder extends BaseDataPickerBuilder {
        int hour = 12;
        int minute = 0;
        OnTimeSelectedListener listener;
        boolean use24Hour = false;

        public TimePickerBuilder setListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerBuilder setUse24Hour(boolean use24Hour) {
            this.use24Hour = use24Hour;
            return this;
        }

        public TimePickerBuilder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public TimePickerBuilder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public TimePickerDialog create() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;
            // Each column holds its bounds and starting value; with the defaults this gives hour
            // 12 within 0..23 and minute 0 within 0..59.
            DataPickerColumn hourColumn = new DataPickerColumn();
            hourColumn.maxValue = 23;
            hourColumn.currentValue = hour;
            hourColumn.minValue = 0;

            DataPickerColumn minuteColumn = new DataPickerColumn();
            minuteColumn.maxValue = 59;
            minuteColumn.currentValue = minute;
            minuteColumn.minValue = 0;

            // Runs after themeColor is copied above, because the border stroke reads it; the
            // columns are set only afterwards.
            dialog.initLayout();
            // The first argument is true when 12-hour display is wanted, which is the default. The
            // array order makes index 0 the hour and index 1 the minute for onConfirmClick.
            dialog.setColumns(!use24Hour, new DataPickerColumn[]{hourColumn, minuteColumn});
            return dialog;
        }

        /**
         * Lets code that holds only the base builder type get the same dialog that create returns.
         */
        @Override
        public BaseDataPickerDialog build() {
            return create();
        }

    }

    /**
     * Builds a horizontal strip 30dp high, with 25dp side margins and a 20dp top margin, bordered
     * by a 1dp stroke in themeColor with 5dp rounded corners.
     */
    void initLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(30.0F));
        params.leftMargin = DensityUtil.dpToPx(25.0F);
        params.rightMargin = DensityUtil.dpToPx(25.0F);
        params.topMargin = DensityUtil.dpToPx(20.0F);
        layout.setLayoutParams(params);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtil.dpToPx(1.0F), themeColor);
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(5.0F));
        layout.setBackground(gradientDrawable);
    }

    /**
     * Reports column 0 as the hour and column 1 as the minute, then dismisses whether or not a
     * listener is set.
     */
    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onTimeSelected(getSelectedValue(0), getSelectedValue(1));
        }
        dismiss();
    }

    public TimePickerDialog(Context context) {
        super(context);
    }
}
