package oldstandard;

import android.content.Context;

import analysis.WeightReport;

/** The older-standard Weight analysis: the in-tree WeightReport computes this metric. */
public class WeightAnalysisOld extends WeightReport {
    public WeightAnalysisOld(Context context) {
        super(context);
    }
}
