/*
 * Describes the metric of type 7 for the report list: icon, name and a position from MetricOrder.
 * Its analyze, getLevelNames and getBarRes throw AbstractMethodError, so only these descriptive
 * getters may be called on it.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import metricorder.MetricOrder;

public class WaterAnalysis extends MetricAnalysis {
    public WaterAnalysis(Context context) {
        super(context);
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_water;
    }

    @Override
    public int getType() {
        // In applyColors type 7 shares the three-color palette of types 7 to 11.
        return 7;
    }

    @Override
    public int getNameRes() {
        return R.string.water;
    }

    @Override
    public int getOrder() {
        return MetricOrder.INSTANCE.getWaterOrder();
    }

    // This metric provides no own analysis.
    @Override
    public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        throw new AbstractMethodError();
    }

    @Override
    public String[] getLevelNames() {
        throw new AbstractMethodError();
    }

    @Override
    public int getBarRes() {
        throw new AbstractMethodError();
    }
}
