/*
 * Describes the metric of type 4 for the report list: it gives the name string, the icon and a
 * position taken from MetricOrder. Its analyze, getLevelNames and getBarRes throw
 * AbstractMethodError, so callers must not ask it for an analysis item, level labels or a bar
 * drawable.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import metricorder.MetricOrder;

public class BodyfatAnalysis extends MetricAnalysis {
    public BodyfatAnalysis(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        // Type 4 is also a case in applyColors, which gives it four bands in the US and five
        // elsewhere.
        return 4;
    }

    @Override
    public int getNameRes() {
        return R.string.bodyfat;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_bodyfat;
    }

    @Override
    public int getOrder() {
        return MetricOrder.INSTANCE.getBodyfatOrder();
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
