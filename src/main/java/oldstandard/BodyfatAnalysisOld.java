package oldstandard;

import android.content.Context;

import app.measure.analysis.BodyfatAnalysis;

/** The older-standard Bodyfat analysis: the in-tree BodyfatAnalysis computes this metric. */
public class BodyfatAnalysisOld extends BodyfatAnalysis {
    public BodyfatAnalysisOld(Context context) {
        super(context);
    }
}
