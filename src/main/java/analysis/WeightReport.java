/*
 * Holds the fixed type, name and icon for the weight entry and two helpers, one scaling and
 * rounding a weight and one scoring it by gender; subclasses supply the analysis itself.
 */
package analysis;

import android.content.Context;

import com.tormenix.app.R;

import config.AgeLimits;

import numbers.NumberUtils;

import app.measure.analysis.MetricAnalysis;

public abstract class WeightReport extends MetricAnalysis {
    public WeightReport(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getNameRes() {
        return R.string.weight;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_weight;
    }

    @Override
    public int getMinAge() {
        return AgeLimits.weightMinAge();
    }

    @Override
    public boolean isAlwaysValid() {
        // Being always valid, ReportBuilder marks the entry valid whatever the user's age or the
        // measurement's own validity.
        return true;
    }

    //体重值
    public float calcWeight(float weightKg, float dummy) {
        return (float) NumberUtils.roundTo(weightKg * dummy, 2);
    }


    /***
     * 重量得分
     *
     * @param gender 性别
     * @param weight 体重
     */
    public static float calcWeightScore(int gender, float weight) {
        float score;
        // Gender 0 uses the first formula and every other value the second; e.g. 80 for gender 0
        // gives (109.6 − 110) × 0.45 = −0.18, and 100 otherwise gives 20 × 0.7 = 14, so scores can
        // be negative.
        if (gender == 0) {
            //女
            score = 1.37f * weight - 110.0f;
            score *= 0.45f;
        } else {
            score = weight - 80.0f;
            score *= 0.7f;
        }
        return score;
    }
}
