package analysis;

import android.content.Context;

import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.ReportEntry;

/**
 * Base of the report entries ReportBuilder lists: each metric gives its type, name, logo and level
 * names and turns a measurement into a ReportEntry (null when it has none).
 */
public abstract class MetricAnalysis {
    protected Context context;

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

    public abstract ReportEntry createEntry(MeasuredDataModel data, DeviceInfoModel deviceInfo);

    /** The pointer drawable for the entry's bar; 0 keeps the one createEntry set. */
    public int getPointerResId() {
        return 0;
    }

    /** True when the entry is shown whatever the user's age and the measurement's validity. */
    public boolean isAlwaysValid() {
        return false;
    }

    /**
     * Sets the entry's level: the number of boundaries (ascending) the value has passed. A value
     * equal to a boundary passes it when that boundary's direction is 1, not when it is 0.
     * standIndex is the level that counts as normal.
     */
    protected void applyLevels(ReportEntry entry, float[] boundaries, int[] directions, float value, int standIndex) {
        int level = 0;
        for (int i = 0; i < boundaries.length; i++) {
            if (value < boundaries[i] || (value == boundaries[i] && directions[i] == 0)) {
                break;
            }
            level++;
        }
        entry.setLevel(level);
    }
}
