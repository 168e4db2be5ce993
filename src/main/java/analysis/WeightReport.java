package analysis;

import android.content.Context;

import com.tormenix.app.R;

import config.AgeLimits;

import numbers.NumberUtils;

import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.ReportEntry;

public class WeightReport extends MetricAnalysis {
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
    public int getLogoResId() {
        return R.drawable.report_weight;
    }

    @Override
    public int getMinAge() {
        return AgeLimits.weightMinAge();
    }

    @Override
    public boolean isAlwaysValid() {
        return true;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.normality),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.tooHigh)
        };
    }

    @Override
    public int getPointerResId() {
        return R.drawable.bar4;
    }

    /**
     * The weight in kg, in four bands whose bounds are the weights at BMI 18.5, 25 and 30 for the
     * measured height (cm); without a height only the value is set.
     */
    @Override
    public ReportEntry createEntry(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        ReportEntry entry = new ReportEntry(data);
        entry.setUnit("kg");
        entry.setValue(data.getWeight());
        float h = data.getHeight() / 100f;
        if (h > 0) {
            applyLevels(entry, new float[]{18.5f * h * h, 25 * h * h, 30 * h * h}, new int[]{1, 1, 1},
                    data.getWeight(), 1);
        }
        return entry;
    }

    //体重值
    public float calcWeight(float weightKg, float dummy) {
        // weightKg is scaled by dummy and rounded to two decimals, e.g. 70 × 1.5 = 105.0.
        return (float) NumberUtils.roundTo(weightKg * dummy, 2);
    }


    /***
     * 重量得分
     *
     * @param gender 性别
     * @param weight 体重
     */
    public static float calcWeightScore(int gender, float weight) {
        // Only gender 0 takes the first formula. For weight 100 it gives (137 − 110) × 0.45 =
        // 12.15, and any other gender gives (100 − 80) × 0.7 = 14.
        float score;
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
