/*
 * Builds the heart-rate report entry, grading the measured beats per minute into one of five
 * levels with applyStandards and attaching the description for that level. Type 15 makes
 * ReportBuilder mark the entry valid only when a heart rate above zero was measured, and the
 * non-zero bar resource makes it replace the pointer and apply colors after analyze.
 */
package analysis;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import app.measure.analysis.MetricAnalysis;

public class HeartRateReport extends MetricAnalysis{
    public HeartRateReport(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public int getNameRes() {
        return R.string.heartRate;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_heart_rate;
    }

    @Override
    public String[] getLevelNames() {
        // Five names in the same order as the descriptions in analyze; ReportBuilder puts this
        // array on the entry after analyze returns.
        return new String[]{
                context.getResources().getString(R.string.tooLow),//过低
                context.getResources().getString(R.string.scale_target_low),//偏低
                context.getResources().getString(R.string.normality),//正常
                context.getResources().getString(R.string.scale_target_hight),//偏高
                context.getResources().getString(R.string.tooHigh)//过高
        };
    }

    @Override
    public int getBarRes() {
        return R.drawable.bar5;
    }

    @Override
    public boolean isAlwaysValid() {
        // Returning false sends ReportBuilder to its type checks, where type 15 is judged only by
        // whether the heart rate is above zero.
        return false;
    }

    @Override
    public AnalysisItem analyze(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        AnalysisItem entry = new AnalysisItem(data);
        entry.setUnit("bpm");
        entry.setValue(data.getHeartRate());
        entry.setValueType(1);
        // Four thresholds for five level names and five descriptions; the level applyStandards
        // leaves on the entry indexes infos below, so it must fall within 0–4.
        applyStandards(entry, new float[]{40, 60, 100, 160},
                new int[]{
                        1,
                        1,
                        0,
                        0}, data.getHeartRate(), 2);

        String[] infos = {
                context.getResources().getString(R.string.heartRateLowerDescription),//低心率
                context.getResources().getString(R.string.heartRateLowDescription),//偏低心率
                context.getResources().getString(R.string.heartRateStandDescription),//正常心率
                context.getResources().getString(R.string.heartRateHighDescription),//偏高心率
                context.getResources().getString(R.string.heartRateHigherDescription),//高心率
        };
        entry.setTextInfo(infos[entry.getLevel()]);
        return entry;
    }
}
