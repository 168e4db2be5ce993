package oldstandard;

import android.content.Context;

import app.measure.analysis.BoneMassReport;

/** The older-standard BoneMass analysis: the in-tree BoneMassReport computes this metric. */
public class BoneMassAnalysisOld extends BoneMassReport {
    public BoneMassAnalysisOld(Context context) {
        super(context);
    }
}
