package newstandard;

import android.content.Context;

import app.measure.analysis.BoneMassReport;

/** The newer-standard BoneMass analysis: the in-tree BoneMassReport computes this metric. */
public class BoneMassAnalysisNew extends BoneMassReport {
    public BoneMassAnalysisNew(Context context) {
        super(context);
    }
}
