/*
 * Builds the skeletal-muscle analysis item in the user's weight unit. Where the region rule trims
 * trailing zeros, the displayed value and the boundaries are cut to one decimal place when their
 * two-place text ends in 0. When showOppositeValue is set before analyze, the item also gets the
 * muscle as a percentage of weight. Sex and height choose two boundaries, and the directed level
 * check then sets one of three levels and the override flag.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import units.WeightUnits;

import report.AnalysisItem;

import metricorder.MetricOrder;

import numbers.NumberUtils;

import app.settings.RegionChecks;

public class SinewAnalysis extends MetricAnalysis {
    public SinewAnalysis(Context context) {
        super(context);
    }

    @Override
    public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        AnalysisItem metricAnalysisModel = new AnalysisItem(measuredDataModel);
        metricAnalysisModel.setUnit(WeightUnits.getUnitLabel(context));
        // If the rounded two-place value's text ends in "0", it is shown with one decimal place;
        // otherwise two places are kept. Without the region rule the raw value is used.
        if (RegionChecks.INSTANCE.trimsTrailingZero(context)) {
            if (String.valueOf(NumberUtils.roundToTwo(measuredDataModel.getSkeletalMuscle())).endsWith("0")) {
                metricAnalysisModel.setValue(NumberUtils.roundToOne(measuredDataModel.getSkeletalMuscle()));
            } else {
                metricAnalysisModel.setValue(NumberUtils.roundToTwo(measuredDataModel.getSkeletalMuscle()));
            }
        } else {
            metricAnalysisModel.setValue(measuredDataModel.getSkeletalMuscle());
        }
        if (this.showOppositeValue) {
            // Muscle divided by weight times 100, rounded to one place; 30 of 75 gives 40.0.
            metricAnalysisModel.setOppositeValue(NumberUtils.roundToOne((measuredDataModel.getSkeletalMuscle() / measuredDataModel.getWeight()) * 100.0f));
            metricAnalysisModel.setOppositeUnit("%");
        }
        float[] values;
        if (measuredDataModel.isManData()) {
            // Men split at under 160, 160 to 170 inclusive and over 170; women split at under 150,
            // 150 to 160 inclusive and over 160.
            if (measuredDataModel.getHeight() < 160) {
                values = new float[]{toDisplayStandard(38.5f), toDisplayStandard(46.5f)};
            } else if (measuredDataModel.getHeight() <= 170) {
                values = new float[]{toDisplayStandard(44.0f), toDisplayStandard(52.4f)};
            } else {
                values = new float[]{toDisplayStandard(50.4f), toDisplayStandard(59.4f)};
            }
        } else if (measuredDataModel.getHeight() < 150) {
            values = new float[]{toDisplayStandard(29.1f), toDisplayStandard(34.7f)};
        } else if (measuredDataModel.getHeight() <= 160) {
            values = new float[]{toDisplayStandard(33.0f), toDisplayStandard(37.5f)};
        } else {
            values = new float[]{toDisplayStandard(36.5f), toDisplayStandard(42.5f)};
        }
        // The level uses the raw muscle value, not the rounded display one. For a man of height
        // 175 with boundaries 50.4 and 59.4, a muscle of 59.4 passes 50.4, equals 59.4 with
        // direction 0 and gets level 1.
        applyDirectedStandards(metricAnalysisModel, values, new int[]{1, 0}, measuredDataModel.getSkeletalMuscle(), 1);
        // Set for levels 1 and 2.
        metricAnalysisModel.setOverrideValue(metricAnalysisModel.getLevel() != 0);
        metricAnalysisModel.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_sinew));
        return metricAnalysisModel;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public int getNameRes() {
        return R.string.sinew;
    }

    @Override
    public int getOrder() {
        return MetricOrder.INSTANCE.getSinewOrder();
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{context.getResources().getString(R.string.report_skeleta_muscle_inadequate), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_enough)};
    }

    @Override
    public int getBarRes() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_skeletal_muscle;
    }

    public float toDisplayStandard(float f) {
        // Applies the same trailing-zero trim as the displayed value, so that the boundaries match
        // its precision.
        return RegionChecks.INSTANCE.trimsTrailingZero(context) && String.valueOf(NumberUtils.roundToTwo(f)).endsWith("0") ? NumberUtils.roundToOne(f) : f;
    }
}
