/*
 * Shows a three-wheel year, month and day dialog and reports the chosen date to a listener when
 * the confirm button is pressed. The Builder sets each wheel's first range and selected value,
 * then clamps them between endDate as the earliest and startDate as the latest allowed date;
 * startDate defaults to today. After that, onValueChanged recomputes the month range when the year
 * moves, and calls updateDays on every change, so month lengths, leap Februaries and both bound
 * dates stay in force. Columns are addressed by position: 0 is year, 1 is month, 2 is day.
 */
package picker;

import android.content.Context;
import android.view.View;

import com.tormenix.app.R;

import java.util.Calendar;
import java.util.Date;

import utils.LocaleUtils;

public class DatePicker extends WheelPicker {
    /**
     * Earliest selectable date. When the year and month wheels sit on its year and month, it
     * becomes the lower bound of the month and day wheels; null leaves months at 1 and days at 1.
     */
    Date endDate;
    /**
     * Receives the built Date in confirm; when null, confirming only dismisses the dialog.
     */
    OnDateSelectedListener listener;
    /**
     * Latest selectable date, used in the same way as an upper bound; the Builder passes today
     * unless it is replaced.
     */
    Date startDate;

    public interface OnDateSelectedListener {
        void onDateSelected(Date calendar);
    }

    public static class Builder extends WheelPicker.Builder<DatePicker> {
        /**
         * Selected values used unless a bound date clamps them: day 1, month 1 and year 1990.
         */
        int defaultDay = 1;
        int defaultMonth = 1;
        int defaultYear = 1990;
        Date endDate;
        OnDateSelectedListener listener;
        /**
         * Defaults to today, so without other setup no later date can be picked; endDate starts
         * null.
         */
        Date startDate = LocaleUtils.getToday();

        @Override
        public DatePicker build() {
            DatePicker picker = new DatePicker(this.context);
            picker.dividerColor = this.themeColor;
            picker.listener = this.listener;
            Calendar tempDate = Calendar.getInstance();
            Column year = new Column();
            // Without bounds, the year wheel spans the current year Y
            // and the 100 years before it, from Y-100 to Y.
            year.minValue = tempDate.get(Calendar.YEAR) - 100;
            year.maxValue = tempDate.get(Calendar.YEAR);
            // selectedIndex holds the year itself, not a wheel position, as the comparisons with
            // endYear and startYear below show.
            year.selectedIndex = this.defaultYear;
            picker.startDate = this.startDate;
            picker.endDate = this.endDate;
            Column month = new Column();
            month.maxValue = 12;
            month.selectedIndex = this.defaultMonth;
            month.minValue = 1;
            Column day = new Column();
            // The first day range follows the current month's length, not
            // defaultMonth's.
            day.maxValue = tempDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            day.selectedIndex = this.defaultDay;
            day.minValue = 1;
            // The end date bounds the columns from below
            if (this.endDate != null) {
                tempDate.setTime(this.endDate);
                int endYear = tempDate.get(Calendar.YEAR);
                year.minValue = endYear;
                // Clamping runs year, then month, then day, and a finer wheel is bounded only when
                // every coarser wheel sits exactly on the bound, e.g. an end date in month 6
                // raises the month minimum only if the chosen year equals the end year.
                if (year.selectedIndex < endYear) {
                    year.selectedIndex = endYear;
                }
                if (year.selectedIndex == endYear) {
                    // MONTH counts from 0, so adding 1 matches the 1 to 12 month
                    // wheel.
                    int endMonth = tempDate.get(Calendar.MONTH) + 1;
                    month.minValue = endMonth;
                    if (month.selectedIndex < endMonth) {
                        month.selectedIndex = endMonth;
                    }
                    if (month.selectedIndex == endMonth) {
                        int endDay = tempDate.get(Calendar.DAY_OF_MONTH);
                        day.minValue = endDay;
                        if (day.selectedIndex < endDay) {
                            day.selectedIndex = endDay;
                        }
                    }
                }
            }
            // The start date bounds the columns from above
            if (this.startDate != null) {
                tempDate.setTime(this.startDate);
                int startYear = tempDate.get(Calendar.YEAR);
                year.maxValue = startYear;
                if (year.selectedIndex > startYear) {
                    year.selectedIndex = startYear;
                }
                // With the default startDate of today and defaultYear 1990, the year differs from
                // startYear, so the month and day wheels keep their earlier ranges.
                if (year.selectedIndex == startYear) {
                    int startMonth = tempDate.get(Calendar.MONTH) + 1;
                    month.maxValue = startMonth;
                    if (month.selectedIndex > startMonth) {
                        month.selectedIndex = startMonth;
                    }
                    if (month.selectedIndex == startMonth) {
                        int startDay = tempDate.get(Calendar.DAY_OF_MONTH);
                        day.maxValue = startDay;
                        if (day.selectedIndex > startDay) {
                            day.selectedIndex = startDay;
                        }
                    }
                }
            }
            // This column order fixes the indexes 0, 1 and 2 that onValueChanged, updateDays and
            // confirm read.
            picker.setColumns(year, month, day);
            return picker;
        }

        public Builder setListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public DatePicker(Context context) {
        super(context);
    }

    private void onConfirmClick(View view) {
        confirm();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Only a confirm button is wired here; confirm reports the date and then closes the
        // dialog.
        findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DatePicker.this.onConfirmClick(view);
            }
        });
    }

    @Override
    protected void onValueChanged(int index, int value) {
        // Year moved: the month range is reset to 1 to 12 and narrowed only when the new year
        // equals a bound date's year, e.g. the start date's year caps the month wheel at the start
        // month.
        if (index == 0) {
            int maxIndex = 12;
            int minIndex = 1;
            if (this.startDate != null) {
                Calendar tempDate = Calendar.getInstance();
                tempDate.setTime(this.startDate);
                if (value == tempDate.get(Calendar.YEAR)) {
                    maxIndex = tempDate.get(Calendar.MONTH) + 1;
                }
            }
            if (this.endDate != null) {
                Calendar tempDate = Calendar.getInstance();
                tempDate.setTime(this.endDate);
                if (value == tempDate.get(Calendar.YEAR)) {
                    minIndex = tempDate.get(Calendar.MONTH) + 1;
                }
            }
            setMaxValue(1, maxIndex);
            setMinValue(1, minIndex);
            // The day range depends on the year through February and the bound dates.
            updateDays(getValue(1), 0, value, getValue(1));
        } else if (index == 1) {
            // Month moved: the day range follows the new month's length and any bound date falling
            // in that month.
            updateDays(value, 0, getValue(0), value);
        } else if (index == 2) {
            // Day moved: the day range is rebuilt from the current year and month values.
            updateDays(getValue(1), 0, getValue(0), getValue(1));
        }
    }

    /**
     * Gregorian rule: 2000 is leap (divisible by 400), 1900 is not (divisible by 100 but not by
     * 400), and 1996 is (divisible by 4 only).
     */
    boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 100 == 0 && year % 400 == 0);
    }

    public void confirm() {
        if (this.listener != null) {
            // Builds the Date from the year, month and day wheel values; dismiss runs even when
            // there is no listener.
            this.listener.onDateSelected(LocaleUtils.buildDate(getValue(0), getValue(1), getValue(2)));
        }
        dismiss();
    }

    /**
     * Every caller passes the month wheel value as both targetYear and month, and the year as
     * year; startDay is always passed 0 and is not read. The bound checks compare against
     * getValue(0), the year wheel, rather than the year argument.
     */
    public void updateDays(int targetYear, int startDay, int year, int month) {
        int maxDay = 31;
        int minDay = 1;
        // targetYear picks the month length: month 2 gives 29 in a leap year and 28 otherwise,
        // months 4, 6, 9 and 11 give 30, and any other month keeps 31.
        switch (targetYear) {
            case 2:
                maxDay = isLeapYear(year) ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                maxDay = 30;
                break;
        }
        if (this.startDate != null) {
            Calendar tempDate = Calendar.getInstance();
            tempDate.setTime(this.startDate);
            // In the start date's year and month, the wheel's last day becomes the start date's
            // day and overrides the month length, e.g. a start date on day 15 caps the wheel at 15
            // even in a 31-day month.
            if (getValue(0) == tempDate.get(Calendar.YEAR) && month == tempDate.get(Calendar.MONTH) + 1) {
                maxDay = tempDate.get(Calendar.DAY_OF_MONTH);
            }
        }
        if (this.endDate != null) {
            Calendar tempDate = Calendar.getInstance();
            tempDate.setTime(this.endDate);
            // Likewise, the end date's day becomes the first selectable day in its year and month.
            if (getValue(0) == tempDate.get(Calendar.YEAR) && month == tempDate.get(Calendar.MONTH) + 1) {
                minDay = tempDate.get(Calendar.DAY_OF_MONTH);
            }
        }
        setMinValue(2, minDay);
        setMaxValue(2, maxDay);
    }
}
