package report;

import com.tormenix.app.measure.model.MeasuredDataModel;

/**
 * A report entry built by a metric's buildReportModel: besides the entry it carries the reference
 * values drawn on the bar and which level is the standard one. A metric may also decide the verdict
 * itself with setOverrideValue, which then stands instead of the level comparison.
 */
public class ReportModel extends ReportEntry {
    private float[] standardValues;
    /** The level that counts as standard. */
    private int standIndex;
    private Boolean standardOverride;

    public ReportModel(MeasuredDataModel data) {
        super(data);
    }

    public float[] getStandardValues() {
        return standardValues;
    }

    public void setStandardValues(float[] standardValues) {
        this.standardValues = standardValues;
    }

    public int getStandIndex() {
        return standIndex;
    }

    public void setStandIndex(int standIndex) {
        this.standIndex = standIndex;
    }

    @Override
    public void setOverrideValue(boolean overrideValue) {
        super.setOverrideValue(overrideValue);
        standardOverride = overrideValue;
    }

    /** The verdict set with setOverrideValue, else whether the level is the standard one. */
    public boolean isStandard() {
        return standardOverride != null ? standardOverride : getLevel() == standIndex;
    }
}
