/*
 * Lets the user pick a moment on three side-by-side UnitPicker wheels, each holding exactly three
 * labels: the step before, the current value and the step after. In type 1 the wheels show year,
 * month and day; in type 2, the default, they show day, hour and minute. The chosen moment is kept
 * in timeMillis. Each wheel change turns the scroll distance into a Calendar step and undoes any
 * carry into higher fields, so a field wraps inside the next one. It then rebuilds the affected
 * wheels around the new time and, unless the day was out of range, notifies the listener.
 * setTimeMillis and setViewType rebuild all three wheels from timeMillis.
 */
package com.tormenix.app.measure.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.tormenix.app.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import utils.LocaleUtils;

import logging.LogUtil;

import ui.picker.UnitPicker;

import prefs.SpStore;

/**
 * 时间选择框
 */
public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final String className = getClass().getSimpleName();
    /**
     * 停留在某个时间
     */
    private long timeMillis;//当前时间
    /**
     * 默认的小时数
     */
    private int defaultHour = 12;
    /**
     * 获取最久的时间选择年月日时，和当前时间差时间间隔
     */
    private int timeOffset = 1;
    /**
     * Left wheel: the year in type 1, or the day in type 2; its layout weight makes it twice as
     * wide as each of the other two.
     */
    private UnitPicker firstPicker;
    /**
     * Middle wheel: the month in type 1, or the hour in type 2.
     */
    private UnitPicker secondPicker;
    /**
     * Right wheel: the day of the month in type 1, or the minute in type 2.
     */
    private UnitPicker thirdPicker;
    /**
     * 每个年月日时间对象的宽度
     */
    private int defaultWidth = 200;
    /**
     * The unit texts are loaded in refreshView; in type 2, hourUnit and minuteUnit are passed to
     * the second and third wheels as their unit strings.
     */
    private String monthUnit;
    private String dayUnit;
    private String hourUnit;
    private String minuteUnit;
    private SimpleDateFormat dateFormat;
    private Context context;//上下文
    /**
     * Every wheel spans the values 0 to pickerCount - 1, so with 3 the middle value is 1. The
     * label arrays have this size, and i - pickerCount / 2 yields the offsets -1, 0 and +1 by
     * integer division.
     */
    private final int pickerCount = 3;//选择器个数 共3个
    /**
     * setViewType turns any value other than 1 or 2 into 2.
     */
    private int viewType = 2;//类型  1为年月日选择器  2为日期时分选择器
    /**
     * 滑动改变监听
     */
    private OnSelectedChangeListener selectedChangeListener;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must run first: it creates the wheels and sets timeMillis to now, and
        // refreshView needs both to fill the wheels.
        initView();
        refreshView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(dlp);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params2);
        ll.setGravity(Gravity.CENTER);
        firstPicker = new UnitPicker(context);
        firstPicker.setUnitAlign(true, 1001);

        secondPicker = new UnitPicker(context);
        thirdPicker = new UnitPicker(context);
        thirdPicker.setUnitAlign(true, 1002);

        //设置三个picker 不能获取焦点
        firstPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        secondPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        thirdPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // params3 has weight 1 and params4 weight 2, both with width 0, so the first wheel takes
        // half the row and the others a quarter each.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 2);
        firstPicker.setLayoutParams(params4);
        secondPicker.setLayoutParams(params3);
        thirdPicker.setLayoutParams(params3);

        //设置监听
        firstPicker.setOnValueChangedListener(this);
        secondPicker.setOnValueChangedListener(this);
        thirdPicker.setOnValueChangedListener(this);

        ll.addView(firstPicker);
        ll.addView(secondPicker);
        ll.addView(thirdPicker);
        this.addView(ll);
        resetTime();

    }

    /**
     * 根据年月日获取最大的天是多少
     *
     * @param year
     * @param month
     * @return
     */
    private int getMaxDay(int year, int month) {
        // Takes a 1-based month (1 to 12), unlike Calendar.MONTH. February follows the Gregorian
        // leap rule, so a year divisible by 100 but not by 400 gets 28 days.
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {
            return 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                return 29;
            } else {
                return 28;
            }
        }
    }

    /**
     * 设置时间
     */
    private void resetTime() {
        this.timeMillis = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * 刷新显示状态
     */
    private void refreshView() {
        // 初始化单位数据
        monthUnit = this.context.getString(R.string.ChartViewController_month);
        dayUnit = this.context.getString(R.string.HistoryViewController_calendar_Sun);
        hourUnit = this.context.getString(R.string.hour);
        minuteUnit = this.context.getString(R.string.minture);
        // Unless the stored locale setting is 1, the hour and minute units are replaced by the
        // letters H and m.
        if (SpStore.getInstance().getInt("sp_key_locale", 0, true) != 1) {
            hourUnit = "H";
            minuteUnit = "m";
        }
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each wheel gets its range before its labels; setDisplayedValues needs at least max - min
        // + 1 labels, and the pickerCount-sized arrays supply exactly that.
        firstPicker.setMinValue(0);
        firstPicker.setMaxValue(pickerCount - 1);
        initFirstPicker(timeMillis);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(pickerCount - 1);
        initSecondPicker(timeMillis);
        thirdPicker.setMinValue(0);
        thirdPicker.setMaxValue(pickerCount - 1);
        initThirdPicker(timeMillis);
    }

    /**
     * 初始化第一个Picker
     *
     * @param time
     */
    private void initFirstPicker(long time) {
        String[] firstData = new String[pickerCount];//创建字符长度串
        // The labels are the year before, the same year and the year after time, each with the
        // year unit appended.
        if (viewType == 1) {//年月日时分制
            Format formatYear = new SimpleDateFormat("yyyy");
            for (int i = 0; i < pickerCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                calendar.add(Calendar.YEAR, (i - (pickerCount / 2)));
                firstData[i] = formatYear.format(calendar.getTimeInMillis()) + context.getResources().getString(R.string.ChartViewController_year);
            }
        } else {//月日时分制
            Format formatDay = new SimpleDateFormat("MM-dd");
            for (int i = 0; i < pickerCount; i++) {
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(new Date());
                // The lower bound of the allowed range is now minus timeOffset years; the upper
                // bound is now itself.
                currentCalendar.add(Calendar.YEAR, -1 * timeOffset);
                // 超出可选时间范围时不更新选择器
                if (time < currentCalendar.getTimeInMillis()) {
                    // Returning here skips setDisplayedValues and setValue, so the wheel keeps its
                    // former labels and the position it was scrolled to.
                    return;
                }
                // The check depends only on time, so it decides on the first pass. With time at
                // most now, the day after it can still show as a label, but moving onto it is
                // rejected.
                if (time > Calendar.getInstance().getTime().getTime()) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                // 3 / 2 is 1 in integer arithmetic, so the labels are the day before, the day
                // itself and the day after.
                calendar.add(Calendar.DAY_OF_MONTH, (i - (3 / 2)));
                LogUtil.log("PickTimeView", "时间是::" + LocaleUtils.formatTime(new Date(calendar.getTimeInMillis())));
                firstData[i] = LocaleUtils.formatDayLabel(new Date(calendar.getTimeInMillis()));
            }
        }
        firstPicker.setDisplayedValues(firstData);
        // Each rebuild puts the wheel back on the middle label, so the next scroll is measured
        // from 1.
        firstPicker.setValue(1);
        firstPicker.postInvalidate();
    }

    /**
     * 初始化第二个Picker
     *
     * @param time
     */
    private void initSecondPicker(long time) {
        String[] secondData = new String[pickerCount];
        if (viewType == 1) {//年月日时分制

            Format formatMonth = new SimpleDateFormat("MM");
            for (int i = 0; i < pickerCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                // Month labels come from Calendar.add and roll across year ends: for a December
                // time they read 11, 12 and 01, each with the month unit.
                calendar.add(Calendar.MONTH, (i - (3 / 2)));
                secondData[i] = formatMonth.format(calendar.getTimeInMillis()) + context.getResources().getString(R.string.ChartViewController_month);
            }
            // In type 1 the unit text is already inside each label, so false is passed here. Type
            // 2 passes true and supplies hourUnit, with bare numbers as labels.
            secondPicker.setIsCanvasUnit(false);
        } else {//月日时分制
            Format formatHour = new SimpleDateFormat("HH");
            for (int i = 0; i < pickerCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                // Hour labels roll over through Calendar: at hour 23 they read 22, 23 and 00.
                calendar.add(Calendar.HOUR_OF_DAY, (i - (3 / 2)));

                if (1 == i) {
                    secondData[i] = formatHour.format(calendar.getTimeInMillis());
                } else {
                    secondData[i] = formatHour.format(calendar.getTimeInMillis());
                }
            }
            secondPicker.setIsCanvasUnit(true);
            secondPicker.setUnitString(hourUnit);
        }

        secondPicker.setDisplayedValues(secondData);
        secondPicker.setValue(1);
        secondPicker.postInvalidate();
    }

    /**
     * 初始化第三个Picker
     *
     * @param time
     */
    private void initThirdPicker(long time) {
        String[] thirdData = new String[pickerCount];
        if (viewType == 1) {// 年月日时分制
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // Calendar.MONTH is 0-based, hence the + 1 for getMaxDay.
            int maxDay = getMaxDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            int day = calendar.get(Calendar.DAY_OF_MONTH);//获取日
            for (int i = 0; i < pickerCount; i++) {
                // Day labels wrap inside the month instead of running into the next one. On the
                // 31st of a 31-day month they read 30, 31 and 01; on the 1st of a 30-day month
                // they read 30, 01 and 02.
                int a = day + (i - (3 / 2));
                if (a > maxDay) {
                    a -= maxDay;
                }
                if (a < 1) {
                    a += maxDay;
                }
                // Days below 10 get a leading zero, so every label has two digits.
                if (a > 9) {
                    thirdData[i] = a + context
                            .getResources()
                            .getString(R.string.HistoryViewController_calendar_Sun);
                } else {
                    thirdData[i] = "0" + a + context
                            .getResources()
                            .getString(R.string.HistoryViewController_calendar_Sun);
                }
            }
            thirdPicker.setIsCanvasUnit(false);
        } else {//月日时分制
            Format formatMinuty = new SimpleDateFormat("mm");
            for (int i = 0; i < pickerCount; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                // Minute labels roll over through Calendar: at minute 59 they read 58, 59 and 00.
                calendar.add(Calendar.MINUTE, (i - (3 / 2)));
                if (1 == i) {
                    thirdData[i] = formatMinuty.format(calendar.getTimeInMillis());
                } else {
                    thirdData[i] = formatMinuty.format(calendar.getTimeInMillis());
                }
            }
            thirdPicker.setIsCanvasUnit(true);
            thirdPicker.setUnitString(minuteUnit);
        }
        thirdPicker.setDisplayedValues(thirdData);
        thirdPicker.setValue(1);
        thirdPicker.postInvalidate();
    }

    /**
     * 时间数值改变监听
     *
     * @param picker
     * @param oldVal
     * @param newVal
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar calendar = Calendar.getInstance();
        // Work starts from the stored time; its year, month, day and hour are saved so the steps
        // below can undo any carry into them.
        calendar.setTimeInMillis(timeMillis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Since every rebuild recentres the wheel on 1, one notch forward gives 2 - 1 = +1 and one
        // notch back gives 0 - 1 = -1.
        int number = newVal - oldVal;//滑动单位
        if (picker == firstPicker) {//第一个picker
            if (viewType == 1) {//年月日时分制
                calendar.add(Calendar.YEAR, number);
            } else {//月日时分制
                // In type 2 the day moves by number, and initFirstPicker then checks the result
                // against the allowed range.
                calendar.add(Calendar.DAY_OF_MONTH, number);
            }
            initFirstPicker(calendar.getTimeInMillis());
            // Out of the range initFirstPicker leaves the wheel off its centre, on the labels of
            // the day kept: it goes back to that day and the time stays.
            if (firstPicker.getValue() != 1) {
                firstPicker.setValue(1);
                return;
            }
            // timeMillis takes the new value only after the range check has passed; the first and
            // third wheels are the ones rebuilt here.
            initThirdPicker(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();//更新选择的时间
        } else if (picker == secondPicker) {//第二个picker
            if (viewType == 1) {//年月日时分制
                calendar.add(Calendar.MONTH, number);
                // Month steps wrap within the year: December + 1 gives January of the next year,
                // and resetting the year gives January of the same year.
                if (calendar.get(Calendar.YEAR) != year) {
                    calendar.set(Calendar.YEAR, year);
                }
            } else {//月日时分制
                calendar.add(Calendar.HOUR_OF_DAY, number);
                // Hour steps wrap within the day: 23:40 + 1 hour gives 00:40 of the next day, and
                // set(year, month, day) restores the date while keeping 00:40.
                if (calendar.get(Calendar.DAY_OF_MONTH) != day) {
                    calendar.set(year, month, day);
                }
                if (calendar.get(Calendar.MONTH) != month) {
                    calendar.set(Calendar.MONTH, month);
                }
                if (calendar.get(Calendar.YEAR) != year) {
                    calendar.set(Calendar.YEAR, year);
                }
            }
            // The third wheel is rebuilt as well, since in type 1 its day labels depend on the
            // length of the month.
            initSecondPicker(calendar.getTimeInMillis());
            initThirdPicker(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();
        } else if (picker == thirdPicker) {//第三个picker
            if (viewType == 1) {//年月日时分制
                // getMaxDay takes a 1-based month, hence month + 1.
                int maxDay = getMaxDay(year, month + 1);
                // Day steps wrap within the month: back from the 1st goes to maxDay and forward
                // from maxDay goes to the 1st. Both are set directly rather than added.
                if ((day == 1) && (number < 0)) {
                    calendar.set(Calendar.DAY_OF_MONTH, maxDay);
                } else if ((day == maxDay) && (number > 0)) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, number);
                }
                // If add carried the day into another month, the month and year are put back here.
                if (calendar.get(Calendar.MONTH) != month) {
                    calendar.set(Calendar.MONTH, month);
                }
                if (calendar.get(Calendar.YEAR) != year) {
                    calendar.set(Calendar.YEAR, year);
                }
            } else {//月日时分制
                calendar.add(Calendar.MINUTE, number);
                // Minute steps wrap within the hour: 10:59 + 1 minute gives 11:00, and resetting
                // the hour gives 10:00.
                if (calendar.get(Calendar.HOUR_OF_DAY) != hour) {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                }
                if (calendar.get(Calendar.DAY_OF_MONTH) != day) {
                    // Crossing midnight is undone as well: 23:59 + 1 minute gives 00:00 of the
                    // next day. The hour reset makes that 23:00, and the date reset then makes it
                    // 23:00 of the same day.
                    calendar.set(year, month, day);
                }
                if (calendar.get(Calendar.MONTH) != month) {
                    calendar.set(Calendar.MONTH, month);
                }
                if (calendar.get(Calendar.YEAR) != year) {
                    calendar.set(Calendar.YEAR, year);
                }
            }
            // Only the third wheel is rebuilt, since the first two keep their values.
            initThirdPicker(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();
        }
        // Fires after timeMillis is updated, on every change of any picker but a day out of range.
        if (selectedChangeListener != null) {
            selectedChangeListener.onSelectedChange(this, timeMillis);
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    /**
     * 设置主题颜色
     */
    public void setThemeColor(int mThemeColor) {
        firstPicker.setThemeColor(mThemeColor);
        secondPicker.setThemeColor(mThemeColor);
        thirdPicker.setThemeColor(mThemeColor);
    }


    /**
     * 设置当前时间
     *
     * @param mTimeSelectedMillis
     */
    public void setTimeMillis(long mTimeSelectedMillis) {
        // 0 means no time was given and selects now; any other value is shown as it is. In type 2,
        // though, the first wheel keeps its former labels if the value lies outside the allowed
        // range.
        if (mTimeSelectedMillis != 0) {
            this.timeMillis = mTimeSelectedMillis;
            refreshView();
            postInvalidate();
        } else {
            resetTime();
            refreshView();
            postInvalidate();
        }
    }

    /**
     * 设置从哪一年开始
     *
     * @param timeOffset
     */
    public void setTimeOffset(int timeOffset) {
        // The value is only stored; it bounds the day wheel in type 2 from the next rebuild or
        // scroll onward, so it must be set before setTimeMillis to affect the first labels.
        this.timeOffset = timeOffset;
    }

    /**
     * 类型  1为年月日选择器  2为日期时分选择器
     *
     * @param mPickViewType
     */
    public void setViewType(int mPickViewType) {
        if (mPickViewType == 1 || mPickViewType == 2) {
            this.viewType = mPickViewType;
        } else {
            this.viewType = 2;
        }
        // All three wheels are rebuilt in the new layout from the current timeMillis.
        refreshView();
    }

    /**
     * 时间选择改变监听
     */
    public interface OnSelectedChangeListener {
        /**
         * Called with this view and the new timeMillis after each accepted change.
         */
        void onSelectedChange(PickTimeView pickerView, long millsSecond);
    }

}
