/*
 * Lists the six charted body metrics, each with a title string, a small chart icon and a unit
 * suffix for values.
 */
package chart;

import com.tormenix.app.R;

public enum MetricType {
    WEIGHT(R.string.weight, R.drawable.chart_logo_weight_small, ""),
    BMI(R.string.bmi, R.drawable.chart_logo_bmi_small, ""),
    BODYFAT(R.string.bodyfat, R.drawable.chart_logo_bodyfat_small, "%"),
    WATER(R.string.water, R.drawable.chart_logo_water_small, "%"),
    MUSCLE(R.string.muscle, R.drawable.chart_logo_muscle_small, "%"),
    BMR(R.string.bmr, R.drawable.chart_logo_bmr_small, "kcal");

    int titleRes;
    int iconRes;
    /**
     * Empty for weight and BMI; getUnit returns it as is.
     */
    String unit;

    MetricType(int titleRes, int iconRes, String unit) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
