/*
 * Builds the subfat analysis item in percent, graded against two sex-dependent boundaries into
 * three levels labeled low, qualified and high, with a fixed explanatory text. Unlike the protein
 * and muscle analyzers, it leaves the item's override flag untouched.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import metricorder.MetricOrder;

public class SubfatAnalysis extends MetricAnalysis {
    public SubfatAnalysis(Context context) {
        super(context);
    }

    @Override
    public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        float[] values;
        AnalysisItem metricAnalysisModel = new AnalysisItem(measuredDataModel);
        metricAnalysisModel.setUnit("%");
        metricAnalysisModel.setValue(measuredDataModel.getSubfat());
        if (measuredDataModel.isManData()) {
            // Men use 8.6 and 16.7 and women 18.5 and 26.7. A man at 16.7 equals the upper
            // boundary with direction 0 and stays at level 1, while 16.8 reaches level 2.
            values = new float[]{8.6f, 16.7f};
        } else {
            values = new float[]{18.5f, 26.7f};
        }
        // The stand index is 1, as in the other standards-based analyzers.
        applyDirectedStandards(metricAnalysisModel, values, new int[]{1, 0}, measuredDataModel.getSubfat(), 1);
        metricAnalysisModel.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_subfat));
        return metricAnalysisModel;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public int getNameRes() {
        return R.string.subfat;
    }

    @Override
    public int getOrder() {
        return MetricOrder.INSTANCE.getSubfatOrder();
    }

    @Override
    public String[] getLevelNames() {
        // Labels indexed by level 0 to 2.
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_hight)};
    }

    @Override
    public int getBarRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_subfat;
    }
}
