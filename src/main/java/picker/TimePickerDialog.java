package picker;

import android.content.Context;

import com.tormenix.app.R;

/**
 * Picks a time of day as hour (0-23) and minute. With showAmPm the hour wheel reads 12, 1 ... 11
 * followed by AM or PM; the listener still gets the 0-23 hour.
 */
public class TimePickerDialog extends WheelPicker {
    private OnTimeSetListener listener;

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.cancelBtn).setOnClickListener(v -> cancel());
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeSet(getValue(0), getValue(1));
            }
            dismiss();
        });
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static class Builder extends WheelPicker.Builder<TimePickerDialog> {
        private OnTimeSetListener listener;
        private boolean showAmPm;
        private int hour;
        private int minute;

        public Builder showAmPm(boolean showAmPm) {
            this.showAmPm = showAmPm;
            return this;
        }

        public Builder setOnTimeSetListener(OnTimeSetListener listener) {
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

        @Override
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            dialog.dividerColor = themeColor;
            dialog.listener = listener;
            String[] hours = new String[24];
            String[] minutes = new String[60];
            for (int h = 0; h < 24; h++) {
                hours[h] = showAmPm ? (h % 12 == 0 ? 12 : h % 12) + (h < 12 ? " AM" : " PM") : twoDigits(h);
            }
            for (int m = 0; m < 60; m++) {
                minutes[m] = twoDigits(m);
            }
            Column hourColumn = new Column(hours);
            hourColumn.selectedIndex = hour;
            hourColumn.unit = ":";
            Column minuteColumn = new Column(minutes);
            minuteColumn.selectedIndex = minute;
            dialog.setColumns(hourColumn, minuteColumn);
            return dialog;
        }
    }
}
