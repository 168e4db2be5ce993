package analysis;

import android.content.Context;

import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import analysismodel.MetricAnalysisModel;
import report.ReportEntry;

/**
 * Base of one report metric for ReportBuilder: the metric's type, name, logo and level names, and
 * createEntry, which turns a measurement into its ReportEntry (null when the metric has none).
 */
public abstract class MetricAnalysis {
    protected Context context;
    /** Set by ReportBuilder before createEntry: the metric is also shown as a percentage of body weight. */
    public boolean showPercentage = false;

    public MetricAnalysis(Context context) {
        this.context = context;
    }

    public abstract int getType();

    public abstract int getNameRes();

    public String getName() {
        return context.getResources().getString(getNameRes());
    }

    public abstract int getLogoResId();

    public abstract String[] getLevelNames();

    /** The bar drawable behind the pointer; 0 keeps what createEntry set. */
    public int getPointerResId() {
        return 0;
    }

    /** True for metrics shown whatever the age and the measurement's validity. */
    public boolean isAlwaysValid() {
        return false;
    }

    /** The youngest age, in years, the metric is shown at. */
    public int getMinAge() {
        return 0;
    }

    public abstract ReportEntry createEntry(MeasuredDataModel data, DeviceInfoModel deviceInfo);

    /**
     * Sets the entry's level: the number of boundaries (ascending) the value has passed. Direction 1
     * counts a value equal to the boundary as passed, 0 as not passed; standIndex (the standard level)
     * is not kept on the entry.
     */
    protected void applyLevels(ReportEntry entry, float[] standards, int[] directions, float value, int standIndex) {
        int level = 0;
        while (level < standards.length) {
            float boundary = standards[level];
            if (value < boundary || (value == boundary && directions[level] == 0)) {
                break;
            }
            level++;
        }
        entry.setLevel(level);
    }

    /** Colours the entry's pointer after its type and level, as the metric bars are coloured. */
    public static void applyPointer(ReportEntry entry, Context context) {
        MetricAnalysisModel model = new MetricAnalysisModel(entry.getData());
        model.setType(entry.getType());
        model.setLevel(entry.getLevel());
        app.measure.analysis.MetricAnalysis.applyColors(model, context);
        entry.setPointerColor(model.getPointerColor());
    }
}
