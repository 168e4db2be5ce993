package report;

import android.content.Context;

import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

/**
 * A report metric written with the report names (type id, title, icon, bar, target labels,
 * buildReportModel); ReportBuilder reads it through analysis.MetricAnalysis, whose members map onto these.
 */
public abstract class MetricAnalysis extends analysis.MetricAnalysis {

    public MetricAnalysis(Context context) {
        super(context);
    }

    public abstract int getTypeId();

    public abstract int getTitleRes();

    public abstract int getIconRes();

    /** The metric's type in MetricTypes. */
    public abstract int getMetricType();

    public abstract int getBarRes();

    public abstract String[] getTargetLabels();

    public abstract ReportModel buildReportModel(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel);

    @Override
    public int getType() {
        return getTypeId();
    }

    @Override
    public int getNameRes() {
        return getTitleRes();
    }

    @Override
    public int getLogoResId() {
        return getIconRes();
    }

    @Override
    public String[] getLevelNames() {
        return getTargetLabels();
    }

    @Override
    public int getPointerResId() {
        return getBarRes();
    }

    @Override
    public ReportEntry createEntry(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        return buildReportModel(data, deviceInfo);
    }
}
