package newstandard;

import android.content.Context;

import app.measure.analysis.VisfatAnalysis;

/** The newer-standard Visfat analysis: the in-tree VisfatAnalysis computes this metric. */
public class VisfatAnalysisNew extends VisfatAnalysis {
    public VisfatAnalysisNew(Context context) {
        super(context);
    }
}
