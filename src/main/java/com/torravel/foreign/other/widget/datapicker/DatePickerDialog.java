/*
 * Shows year, month and day wheels and reports the chosen Date through DateSelectListener when
 * confirm is pressed. DatePickerBuilder sets up the three columns. Years span the hundred years up
 * to the current one, and the columns are narrowed so nothing later than minDate or earlier than
 * maxDate can be picked. As the user scrolls, onColumnChanged recomputes the month limits for the
 * chosen year. It then calls updateDays for the day limits, and both read the two boundary dates
 * stored on the dialog.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.torravel.foreign.domain.util.common.DateUtil;
import com.dravanex.tormenix.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends BaseDataPickerDialog {

    /**
     * 可选的最晚日期
     */
    Date minDate;
    /**
     * 可选的最早日期
     */
    Date maxDate;
    DateSelectListener dateListener;

    public DatePickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        // With no listener the chosen date is dropped, but the dialog is still dismissed.
        if (dateListener != null) {
            // Column values are the year, the month counted from 1 and the day, in the order
            // buildDialog sets them.
            Date date = DateUtil.toDate(getValue(0), getValue(1), getValue(2));
            dateListener.onDateSelected(date);
        }
        dismiss();
    }

    /**
     * Builder fields are copied into a new dialog each time buildDialog runs.
     */
    public static class DatePickerBuilder extends BaseDataPickerBuilder {
        /**
         * minDate caps the upper end, so by default nothing after DateUtil.currentDate() can be
         * picked. maxDate stays null, leaving the lower end at the year floor.
         */
        Date minDate = DateUtil.currentDate();
        Date maxDate;
        DateSelectListener listener;

        /**
         * The wheels open on year 1990, month 1, day 1 unless the clamping below moves them.
         */
        int startYear = 1990;
        int startMonth = 1;
        int startDay = 1;

        @Override
        public BaseDataPickerDialog build() {
            return buildDialog();
        }

        public DatePickerBuilder setListener(DateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog buildDialog() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.title = title;
            dialog.dateListener = listener;

            DatePickerColumn yearColumn = new DatePickerColumn();
            Calendar calendar = Calendar.getInstance();
            yearColumn.value = startYear;
            // Years run from 100 before the current year through the current year, before maxDate
            // and minDate narrow them.
            yearColumn.minValue = calendar.get(Calendar.YEAR) - 100;
            yearColumn.maxValue = calendar.get(Calendar.YEAR);
            dialog.minDate = minDate;
            dialog.maxDate = maxDate;

            final DatePickerColumn monthColumn = new DatePickerColumn();
            monthColumn.maxValue = 12;
            monthColumn.value = startMonth;
            monthColumn.minValue = 1;

            DatePickerColumn dayColumn = new DatePickerColumn();
            // This is the length of startMonth in startYear. It must be read before
            // calendar.setTime is called below, which moves the calendar.
            calendar.set(startYear, startMonth - 1, 1);
            dayColumn.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayColumn.value = startDay;
            dayColumn.minValue = 1;

            // maxDate raises the lower bounds, and the month and day floors apply only when the
            // start value sits on the boundary year and month. For example, with maxDate on day 15
            // of month 3 of year 1990, the year stays, month 1 rises to 3 and day 1 rises to 15.
            if (maxDate != null) {
                calendar.setTime(maxDate);
                yearColumn.minValue = calendar.get(Calendar.YEAR);
                if (yearColumn.value < yearColumn.minValue) {
                    yearColumn.value = yearColumn.minValue;
                }
                if (yearColumn.value == yearColumn.minValue) {
                    // Calendar.MONTH counts from 0, so 1 is added to match the month column.
                    monthColumn.minValue = calendar.get(Calendar.MONTH) + 1;
                    if (monthColumn.value < monthColumn.minValue) {
                        monthColumn.value = monthColumn.minValue;
                    }
                    if (monthColumn.value == monthColumn.minValue) {
                        dayColumn.minValue = calendar.get(Calendar.DATE);
                        if (dayColumn.value < dayColumn.minValue) {
                            dayColumn.value = dayColumn.minValue;
                        }
                    }
                }
            }

            // minDate lowers the upper bounds in the same nested way. Because it runs after
            // maxDate, its clamp is the last one applied to the start value.
            if (minDate != null) {
                calendar.setTime(minDate);
                yearColumn.maxValue = calendar.get(Calendar.YEAR);
                if (yearColumn.value > yearColumn.maxValue) {
                    yearColumn.value = yearColumn.maxValue;
                }
                if (yearColumn.value == yearColumn.maxValue) {
                    monthColumn.maxValue = calendar.get(Calendar.MONTH) + 1;
                    if (monthColumn.value > monthColumn.maxValue) {
                        monthColumn.value = monthColumn.maxValue;
                    }
                    if (monthColumn.value == monthColumn.maxValue) {
                        // Calendar.DATE is the day of the month, so the last selectable day
                        // becomes minDate's own day.
                        dayColumn.maxValue = calendar.get(Calendar.DATE);
                        if (dayColumn.value > dayColumn.maxValue) {
                            dayColumn.value = dayColumn.maxValue;
                        }
                    }
                }
            }

            // This order fixes the indexes 0, 1 and 2 that getValue and onColumnChanged use.
            dialog.setColumns(new DatePickerColumn[]{yearColumn, monthColumn, dayColumn});
            return dialog;
        }
    }


    @Override
    protected void onColumnChanged(int index, int selectedVal) {
        if (index == 0) {//年列
            // Months reset to 1..12 and are narrowed only when the selected year equals minDate's
            // or maxDate's year. For example, picking minDate's year with minDate in month 6
            // limits the months to 1..6.
            int maxMonth = 12;
            if (minDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(minDate);
                if (selectedVal == calendar.get(Calendar.YEAR)) {
                    maxMonth = calendar.get(Calendar.MONTH) + 1;
                }
            }
            int minMonth = 1;
            if (maxDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(maxDate);
                if (selectedVal == calendar.get(Calendar.YEAR)) {
                    minMonth = calendar.get(Calendar.MONTH) + 1;
                }
            }
            setMaxValue(1, maxMonth);
            setMinValue(1, minMonth);

            // The day range is refreshed for the selected year and the current month.
            updateDays(getValue(1), 0, selectedVal, getValue(1));
        } else if (index == 1) {
            // The new month serves both as the month whose length is used and as the month matched
            // against the boundary dates.
            updateDays(selectedVal, 0, getValue(0), selectedVal);
        } else if (index == 2) {
            // A day change moves neither month nor year, so the range is recomputed from the
            // current values.
            updateDays(getValue(1), 0, getValue(0), getValue(1));
        }
    }


    /**
     * month and value are both months counted from 1, and year is used for the leap test. The
     * day limits come from minDate or maxDate only when year and value match that
     * date's year and month.
     */
    public void updateDays(int month, int day, int year, int value) {
        int maxDays;
        // The month length comes from the fixed calendar table, with February decided by
        // isLeapYear.
        switch (month) {
            case 4:
            case 6:
            case 9:
            case 11:
                maxDays = 30;
                break;
            case 2:
                maxDays = isLeapYear(year) ? 29 : 28;
                break;
            default:
                maxDays = 31;
        }
        int minDay = 1;
        // minDate trims the last day only within its own year and month, and maxDate likewise
        // raises the first day.
        if (minDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(minDate);
            if (year == calendar.get(Calendar.YEAR) && value == (calendar.get(Calendar.MONTH) + 1)) {
                maxDays = calendar.get(Calendar.DATE);
            }
        }
        if (maxDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(maxDate);
            if (year == calendar.get(Calendar.YEAR) && value == (calendar.get(Calendar.MONTH) + 1)) {
                minDay = calendar.get(Calendar.DATE);
            }
        }
        setMinValue(2, minDay);
        setMaxValue(2, maxDays);
    }

    boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400. For example, 2000 is leap and 1900
        // is not.
        return year % 4 == 0 && year % 100 != 0 || year % 100 == 0 && year % 400 == 0;
    }

    /**
     * Receives the Date built from the three columns when confirm is pressed.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);
    }
}
