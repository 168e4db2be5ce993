package newstandard;

import android.content.Context;

import app.measure.analysis.BodyfatAnalysis;

/** The newer-standard Bodyfat analysis: the in-tree BodyfatAnalysis computes this metric. */
public class BodyfatAnalysisNew extends BodyfatAnalysis {
    public BodyfatAnalysisNew(Context context) {
        super(context);
    }
}
