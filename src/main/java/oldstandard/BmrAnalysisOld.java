package oldstandard;

import android.content.Context;

import app.measure.analysis.BmrReport;

/** The older-standard Bmr analysis: the in-tree BmrReport computes this metric. */
public class BmrAnalysisOld extends BmrReport {
    public BmrAnalysisOld(Context context) {
        super(context);
    }
}
