package report;

import com.tormenix.app.measure.model.MeasuredDataModel;

import analysismodel.MetricAnalysisModel;

/**
 * The analysis of one metric as the report-style metrics (MetricAnalysis.buildReportModel) fill
 * it: a MetricAnalysisModel that also says how the value is shown and whether it is standard.
 */
public class ReportModel extends MetricAnalysisModel {

    /** 1 when the value is shown as a whole number. */
    private int valueType;

    public ReportModel(MeasuredDataModel measuredData) {
        super(measuredData);
        // No standard level until a metric sets one.
        setStandIndex(-1);
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    /** The standard values (the boundaries, or the one reference mark on the bar). */
    public void setStandardValues(float[] standardValues) {
        setStandards(standardValues);
    }

    /**
     * True when the level is the standard one (the stand index); a metric without a stand index
     * (body age) marks its standard value with the override flag instead.
     */
    public boolean isStandard() {
        return getStandIndex() < 0 ? isOverrideValue() : getLevel() == getStandIndex();
    }
}
