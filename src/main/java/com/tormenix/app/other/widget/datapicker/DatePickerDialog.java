/*
 * A date dialog with three number pickers for year, month 1..12 and day, whose ranges follow
 * optional minDate and maxDate bounds. The builder computes the opening ranges and start values,
 * clamping the chosen year, month and day into the bounds, then calls setupPickers once. After
 * that, each picker change runs onPickerChanged, which resets the month range when the year
 * changes and, through updateDays, resets the day range from the month length, leap years and the
 * bounds. Confirm hands the three picker values to DateUtils.toDate, passes the result to the
 * listener and closes the dialog.
 */
package com.tormenix.app.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.tormenix.R;

import java.util.Calendar;
import java.util.Date;

import util.DateUtils;

public class DatePickerDialog extends BaseDataPickerDialog {

    Date minDate;
    Date maxDate;
    DatePickerDialog.OnDateSetListener listener;

    public DatePickerDialog(Context context) {
        super(context);
    }

    /**
     * Callback interface for user select date
     */
    public interface OnDateSetListener {
        void onDateSet(Date date);
    }


    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // Positions 0, 1 and 2 are year, month and day, as ordered by Builder.build.
            listener.onDateSet(DateUtils.toDate(getPickerValue(0), getPickerValue(1), getPickerValue(2)));
        }
        dismiss();
    }

    @Override
    protected void onPickerChanged(int which, int val) {
        // On a year change, months span the full 1..12 unless the year equals a bound's year,
        // where Calendar's 0-based month plus 1 gives the limit; e.g. a maxDate in its third month
        // caps months at 3 for that year.
        if (which == 0) {
            //check validate
            int max = 12;
            if (maxDate != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(maxDate);
                if (val == c.get(Calendar.YEAR)) {
                    max = c.get(Calendar.MONTH) + 1;
                }
            }
            int min = 1;
            if (minDate != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(minDate);
                if (val == c.get(Calendar.YEAR)) {
                    min = c.get(Calendar.MONTH) + 1;
                }
            }

            setMaxValueAt(1, max);
            setMinValueAt(1, min);

            // The day range depends on the year, so it is rechecked for the selected month here.
            updateDays(getPickerValue(1), 0, val, getPickerValue(1));

        } else if (which == 1) {
            // A month change passes the new month both as the month whose length is used and as
            // the month compared with the bounds.
            updateDays(val, 0, getPickerValue(0), val);
        } else if (which == 2) {
            // A day change recomputes the same day range from the current year and month.
            updateDays(getPickerValue(1), 0, getPickerValue(0), getPickerValue(1));
        }
    }

    /**
     * Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 2024 and 2000 are leap
     * years, 1900 is not.
     */
    boolean isLeapYear(int year) {
        return ((year % 4 == 0 && year % 100 != 0) || (year % 100 == 0 && year % 400 == 0)) ? true : false;
    }

    /**
     * Sets the day picker's range: month gives the month length for year, and selected is the
     * month compared with the bounds; the bound checks read the year from picker 0 rather than
     * from the year argument.
     */
    public void updateDays(int month, int oldMonth, int year, int selected) {
        int max = 31;
        // e.g. month 2 gives 28 days in 2023 and 29 in 2024; months 4, 6, 9 and 11 give 30, and
        // all others keep 31.
        switch (month) {
            case 2:
                max = 28;
                if (isLeapYear(year)) {
                    max = 29;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                max = 30;

        }

        //check max and min
        if (maxDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(maxDate);
            // Only the bound's own year and month narrow the days; e.g. a maxDate on day 15 of the
            // selected month limits the days to 1..15.
            if (getPickerValue(0) == c.get(Calendar.YEAR) && selected == c.get(Calendar.MONTH) + 1) {
                max = c.get(Calendar.DAY_OF_MONTH);
            }
        }

        int min = 1;
        if (minDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(minDate);
            if (getPickerValue(0) == c.get(Calendar.YEAR) && selected == c.get(Calendar.MONTH) + 1) {
                min = c.get(Calendar.DAY_OF_MONTH);
            }
        }

        setMinValueAt(2, min);
        setMaxValueAt(2, max);

    }

    /**
     * Collects the settings and, in build, computes each picker's range and starting value before
     * creating the dialog; context and color come from the base builder.
     */
    public static class Builder extends BaseDataPickerDialog.Builder<DatePickerDialog> {
        /**
         * The upper bound defaults to DateUtils.now() as read when the builder is created; a null
         * minDate leaves only the year range as the lower limit.
         */
        Date maxDate = DateUtils.now();
        Date minDate;
        DatePickerDialog.OnDateSetListener listener;

        /**
         * Starting selection with a 1-based month; build clamps it into the bounds.
         */
        int selectedYear = 1990;
        int selectedMonth = 1;
        int selectedDay = 1;

        @Override
        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.color = color;
            dialog.listener = listener;
            Calendar cd = Calendar.getInstance();

            PickerParams yearParams = new PickerParams();
            yearParams.current = selectedYear;
            // Without bounds, years run from 100 years before the current year up to the current
            // year.
            yearParams.min = cd.get(Calendar.YEAR) - 100;
            yearParams.max = cd.get(Calendar.YEAR);
            dialog.maxDate = this.maxDate;
            dialog.minDate = this.minDate;

            PickerParams monthParams = new PickerParams();
            monthParams.max = 12;
            monthParams.current = selectedMonth;
            monthParams.min = 1;

            PickerParams datParams = new PickerParams();
            Calendar sel = Calendar.getInstance();
            // clear() drops the current time fields, so the calendar is exactly day 1 of the
            // selected month, 0-based for Calendar; e.g. 1990 and month 2 give a 28-day maximum.
            sel.clear();
            sel.set(selectedYear, selectedMonth - 1, 1);
            datParams.max = sel.getActualMaximum(Calendar.DAY_OF_MONTH);
            datParams.current = selectedDay;
            datParams.min = 1;

            // Clamping cascades: the month lower bound applies only if the year sits on minDate's
            // year, and the day lower bound only if the month also sits on minDate's month.
            if (minDate != null) {
                cd.setTime(minDate);
                yearParams.min = cd.get(Calendar.YEAR);
                if (yearParams.current < yearParams.min) {
                    yearParams.current = yearParams.min;
                }
                if (yearParams.current == cd.get(Calendar.YEAR)) {
                    monthParams.min = cd.get(Calendar.MONTH) + 1;
                    if (monthParams.current < monthParams.min) {
                        monthParams.current = monthParams.min;
                    }
                    if (monthParams.current == cd.get(Calendar.MONTH) + 1) {
                        datParams.min = cd.get(Calendar.DAY_OF_MONTH);
                        if (datParams.current < datParams.min) {
                            datParams.current = datParams.min;
                        }

                    }
                }


            }

            // The same cascade for the upper bound; it runs after the minimum, so its clamps take
            // effect last.
            if (maxDate != null) {
                cd.setTime(maxDate);
                yearParams.max = cd.get(Calendar.YEAR);
                if (yearParams.current > yearParams.max) {
                    yearParams.current = yearParams.max;
                }
                if (yearParams.current == cd.get(Calendar.YEAR)) {
                    monthParams.max = cd.get(Calendar.MONTH) + 1;
                    if (monthParams.current > monthParams.max) {
                        monthParams.current = monthParams.max;
                    }
                    if (monthParams.current == cd.get(Calendar.MONTH) + 1) {
                        datParams.max = cd.get(Calendar.DAY_OF_MONTH);
                        if (datParams.current > datParams.max) {
                            datParams.current = datParams.max;
                        }
                    }
                }
            }

            // The params order fixes picker positions 0, 1 and 2 as year, month and day.
            dialog.setupPickers(yearParams, monthParams, datParams);
            return dialog;
        }

        /**
         * With a null listener, confirm only closes the dialog.
         */
        public Builder setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }


    }
}
