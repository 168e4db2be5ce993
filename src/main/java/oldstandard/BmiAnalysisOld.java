package oldstandard;

import android.content.Context;

import app.measure.analysis.BmiReport;

/** The older-standard Bmi analysis: the in-tree BmiReport computes this metric. */
public class BmiAnalysisOld extends BmiReport {
    public BmiAnalysisOld(Context context) {
        super(context);
    }
}
