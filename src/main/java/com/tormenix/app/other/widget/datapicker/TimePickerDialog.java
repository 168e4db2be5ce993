/*
 * Hour and minute picker dialog. Builder collects a listener, a default time (12:00) and a 24-hour
 * flag. build creates a 0 to 23 hour column and a 0 to 59 minute column, prepares a bordered row
 * and hands both columns to the base setupPickers. Confirming passes the two column values to the
 * Listener and then dismisses.
 */
package com.tormenix.app.other.widget.datapicker;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.dravanex.tormenix.R;


public class TimePickerDialog extends BaseDataPickerDialog {

    TimePickerDialog.Listener listener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    /**
     * Hour and minute come from pickers 0 and 1, the order build() passes them to setupPickers.
     */
    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        // Dismissal happens whether or not a listener is set.
        if (listener != null) {
            listener.onTimeSelected(getPickerValue(0), getPickerValue(1));
        }
        dismiss();
    }

    public interface Listener {
        void onTimeSelected(int hour, int minute);
    }

    /**
     * Builds a horizontal row 30 dp tall, with 25 dp side margins, a 20 dp top margin and a 1 dp
     * stroke with 5 dp rounded corners.
     */
    void createBorderLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(30));
        params.leftMargin = DimensionUtils.dp2px(25);
        params.rightMargin = DimensionUtils.dp2px(25);
        params.topMargin = DimensionUtils.dp2px(20);
        layout.setLayoutParams(params);
        GradientDrawable gb = new GradientDrawable();
        // The stroke takes the dialog's color field, so color has to be set before this runs, as
        // build does.
        gb.setStroke(DimensionUtils.dp2px(1), color);
        gb.setCornerRadius(DimensionUtils.dp2px(5));
        layout.setBackground(gb);
    }


    public static class Builder extends BaseDataPickerDialog.Builder<TimePickerDialog> {

        TimePickerDialog.Listener listener;
        int defaultHour = 12;
        int defaultMinute = 0;
        /**
         * False by default, so the 12-hour flag goes to setupPickers unless set24Hour(true) is
         * called.
         */
        boolean is24Hour = false;

        public Builder setListener(TimePickerDialog.Listener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog.Builder setDefaultHour(int defaultHour) {
            this.defaultHour = defaultHour;
            return this;
        }

        public TimePickerDialog.Builder setDefaultMinute(int defaultMinute) {
            this.defaultMinute = defaultMinute;
            return this;
        }

        public TimePickerDialog.Builder set24Hour(boolean is24Hour) {
            this.is24Hour = is24Hour;
            return this;
        }

        @Override
        public TimePickerDialog build() {
            TimePickerDialog datePickerDialog = new TimePickerDialog(context);
            datePickerDialog.color = color;
            datePickerDialog.listener = listener;

            BaseDataPickerDialog.PickerParams hourPicker = new BaseDataPickerDialog.PickerParams();
            hourPicker.max = 23;
            hourPicker.current = defaultHour;
            hourPicker.min = 0;
            PickerParams minutePicker = new PickerParams();
            minutePicker.max = 59;
            minutePicker.current = defaultMinute;
            minutePicker.min = 0;

            datePickerDialog.createBorderLayout();
            // The flag passed is the negation of is24Hour; the hour column spans 0 to 23 in either
            // mode.
            datePickerDialog.setupPickers(!is24Hour, hourPicker, minutePicker);
            return datePickerDialog;
        }
    }
}
