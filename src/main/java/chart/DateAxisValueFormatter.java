/*
 * Turns x-axis positions of a chart into month-day labels by treating each axis value as an index
 * into a date array supplied through setDates. Until that array is set, or for positions outside
 * it, the label is empty.
 */
package chart;

import android.content.Context;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.tormenix.app.R;

import java.util.Date;

import utils.LocaleUtils;

public class DateAxisValueFormatter implements IAxisValueFormatter {
    private BarLineChartBase<?> chart;
    private Context context;
    /**
     * 时间数组，用来显示x轴，例如：5.1，5.2，5.3
     */
    private Date[] dates;
    /**
     * 当前轴id
     */
    private int axisIndex;

    /**
     * @param context 上下文
     * @param chart 图表
     * @param index 当前轴位置，0表示第一个轴
     */
    public DateAxisValueFormatter(Context context, BarLineChartBase<?> chart, int index) {
        this.context = context;
        this.chart = chart;
        this.axisIndex = index;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The bounds check runs on the float before truncation: with 3 dates, 2.9 passes and shows
        // dates[2], while 3.0 or -0.5 give an empty label.
        if (null == dates || value >= dates.length || value < 0)
            return "";
        // The pattern comes from a string resource, so the label layout can follow the device
        // locale.
        return LocaleUtils.formatDate(dates[(int) value], context.getResources().getString(R.string.date_format_chart_month_day));
    }

    /** Same as setDates. */
    public void setDateArray(Date[] dates) {
        setDates(dates);
    }

    public void setDates(Date[] dates) {
        // Only the reference is stored, so later changes to the passed array show up in labels
        // drawn afterwards.
        this.dates = dates;
    }
}
