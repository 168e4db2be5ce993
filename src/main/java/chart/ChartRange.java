/*
 * Fixes the three chart ranges, week, month and year, each paired with a title string resource and
 * a colour resource.
 */
package chart;

import com.tormenix.app.R;

public enum ChartRange {
    WEEK(R.string.ChartViewController_week, R.color.service_chart_week),
    MONTH(R.string.ChartViewController_month, R.color.service_chart_month),
    YEAR(R.string.ChartViewController_year, R.color.service_chart_year);

    int titleRes;
    int colorRes;

    ChartRange(int titleRes, int colorRes) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
    }

}
