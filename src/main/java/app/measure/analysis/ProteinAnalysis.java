/*
 * Builds the protein analysis item: the value is in percent and is graded against two
 * sex-dependent boundaries into three levels, each labeled with one of three strings. The item is
 * flagged to override its value for any level above the lowest, and it carries a fixed explanatory
 * text.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import metricorder.MetricOrder;

public class ProteinAnalysis extends MetricAnalysis {
    public ProteinAnalysis(Context context) {
        super(context);
    }

    @Override
    public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        float[] values;
        AnalysisItem metricAnalysisModel = new AnalysisItem(measuredDataModel);
        metricAnalysisModel.setUnit("%");
        metricAnalysisModel.setValue(measuredDataModel.getProtein());
        if (measuredDataModel.isManData()) {
            // Men use 16 and 18 and women 14 and 16. A woman at 16.0 passes 14, equals 16 with
            // direction 0 and gets level 1; a man at 15.9 gets level 0.
            values = new float[]{16.0f, 18.0f};
        } else {
            values = new float[]{14.0f, 16.0f};
        }
        applyDirectedStandards(metricAnalysisModel, values, new int[]{1, 0}, measuredDataModel.getProtein(), 1);
        // Levels are never negative, so this is true for levels 1 and 2.
        metricAnalysisModel.setOverrideValue(metricAnalysisModel.getLevel() > 0);
        metricAnalysisModel.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_protein));
        return metricAnalysisModel;
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public int getNameRes() {
        return R.string.protein;
    }

    @Override
    public int getOrder() {
        return MetricOrder.INSTANCE.getProteinOrder();
    }

    @Override
    public String[] getLevelNames() {
        // Three labels for levels 0, 1 and 2, produced by the two boundaries.
        return new String[]{context.getResources().getString(R.string.report_skeleta_muscle_inadequate), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_enough)};
    }

    @Override
    public int getBarRes() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_protein;
    }
}
