package newstandard;

import android.content.Context;

import analysis.WeightReport;

/** The newer-standard Weight analysis: the in-tree WeightReport computes this metric. */
public class WeightAnalysisNew extends WeightReport {
    public WeightAnalysisNew(Context context) {
        super(context);
    }
}
