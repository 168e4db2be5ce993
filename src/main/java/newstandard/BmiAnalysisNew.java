package newstandard;

import android.content.Context;

import app.measure.analysis.BmiReport;

/** The newer-standard Bmi analysis: the in-tree BmiReport computes this metric. */
public class BmiAnalysisNew extends BmiReport {
    public BmiAnalysisNew(Context context) {
        super(context);
    }
}
