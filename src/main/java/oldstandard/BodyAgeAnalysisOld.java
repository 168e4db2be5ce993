package oldstandard;

import android.content.Context;

import app.measure.analysis.BodyAgeReport;

/** The older-standard BodyAge analysis: the in-tree BodyAgeReport computes this metric. */
public class BodyAgeAnalysisOld extends BodyAgeReport {
    public BodyAgeAnalysisOld(Context context) {
        super(context);
    }
}
