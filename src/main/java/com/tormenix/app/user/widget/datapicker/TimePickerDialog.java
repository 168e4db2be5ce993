/*
 * Dialog with hour, minute and second wheels for picking a time of day, built by its Builder with
 * ranges of 0 to 23 and 0 to 59, zero-padded labels and starting values. When a wheel changes and
 * the chosen date is today, onColumnChanged lowers the wheels' maxima so the picked time cannot
 * pass the current clock time. Confirm reads the three wheels, passes them to the listener if one
 * is set, and closes the dialog.
 */
package com.tormenix.app.user.widget.datapicker;

import android.content.Context;
import android.view.View;

import com.tormenix.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerDialog extends BasePickerDialog {
    Date selectedDate;
    OnTimePickedListener listener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    private void onConfirmClicked(View view) {
        confirm();
    }

    /**
     * Compares year, month and day in the default Calendar's time zone; the date comes from
     * Builder.setDate, and a null date fails in setTime.
     */
    private boolean isSameDay(Date date) {
        Calendar current = Calendar.getInstance();
        int curY = current.get(Calendar.YEAR);
        int curM = current.get(Calendar.MONTH);
        int curD = current.get(Calendar.DAY_OF_MONTH);
        current.setTime(date);
        int targetY = current.get(Calendar.YEAR);
        int targetM = current.get(Calendar.MONTH);
        int targetD = current.get(Calendar.DAY_OF_MONTH);
        return targetY == curY && targetM == curM && targetD == curD;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        findViewById(R.id.confirmBtn).setOnClickListener(this::onConfirmClicked);
    }

    @Override
    protected void onColumnChanged(int columnIndex, int index) {
        if (isSameDay(selectedDate)) {
            //选中今天时，限制筛轮不能选到当前时间之后
            setColumnMaxValue(1, 59);
            setColumnMaxValue(2, 59);
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            // Example at 14:30:20: the hour max becomes 14. If hour is 14 and minute is 45, minute
            // is set to 30, second is clamped to at most 20, and the minute max becomes 30. If
            // minute were 10, only the minute max of 30 applies and seconds stay 0 to 59.
            setColumnMaxValue(0, hour);
            if (getColumnValue(0) == hour) {
                int selectedMin = getColumnValue(1);
                int minute = instance.get(Calendar.MINUTE);
                if (selectedMin >= minute) {
                    setColumnCurValue(1, minute);
                    int second = instance.get(Calendar.SECOND);
                    // The value is lowered before the max, so the wheel never holds a value above
                    // its new limit.
                    if (getColumnValue(2) > second) {
                        setColumnCurValue(2, second);
                    }
                    setColumnMaxValue(2, second);
                }
                setColumnMaxValue(1, minute);
            }
        }
    }


    public void confirm() {
        if (listener != null) {
            // Values are passed in column order: hour, minute, second.
            listener.onTimePicked(getColumnValue(0), getColumnValue(1), getColumnValue(2));
        }
        dismiss();
    }



    public interface OnTimePickedListener {
        void onTimePicked(int hourOfDay, int minute, int second);
    }

    public static class Builder extends BasePickerDialog.Builder<TimePickerDialog> {
        OnTimePickedListener listener;
        Date selectedDate;
        int hour;
        int minute;
        int second;

        public Builder setDate(Date selectedDate) {
            this.selectedDate = selectedDate;
            return this;
        }

        public Builder setListener(OnTimePickedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setSecond(int second) {
            this.second = second;
            return this;
        }

        /**
         * Pads single digits, so 7 becomes "07" and 12 stays "12"; the minute and second
         * formatters do the same.
         */
        private static String formatHour(int hour) {
            return hour < 10 ? "0" + hour : String.valueOf(hour);
        }

        private static String formatMinute(int minute) {
            return minute < 10 ? "0" + minute : String.valueOf(minute);
        }

        private static String formatSecond(int second) {
            return second < 10 ? "0" + second : String.valueOf(second);
        }


        @Override
        public TimePickerDialog build() {
            TimePickerDialog picker = new TimePickerDialog(this.context);
            // onColumnChanged reads this date on every wheel change to decide whether the
            // current-time limits apply.
            picker.selectedDate = this.selectedDate;
            picker.setTitle(this.title);
            picker.listener = this.listener;
            List<Column> columns = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            // There are four labels for three columns: an empty one before the hour, colons
            // between the wheels and an empty one after, giving the hh:mm:ss look.
            labels.add("");
            Column col = new Column();
            col.min = 0;
            col.max = 23;
            // Starting values default to 0 when the setters are not called, and they are not
            // range-checked here.
            col.curValue = this.hour;
            col.formatter = index -> formatHour(index);
            columns.add(col);
            labels.add(":");
            col = new Column();
            col.min = 0;
            col.max = 59;
            col.curValue = this.minute;
            col.formatter = index -> formatMinute(index);
            columns.add(col);
            labels.add(":");
            col = new Column();
            col.min = 0;
            col.max = 59;
            col.curValue = this.second;
            col.formatter = index -> formatSecond(index);
            columns.add(col);
            labels.add("");
            picker.textColor = this.textColor;
            picker.initColumns(labels, columns);
            return picker;
        }
    }
}
