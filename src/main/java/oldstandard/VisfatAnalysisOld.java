package oldstandard;

import android.content.Context;

import app.measure.analysis.VisfatAnalysis;

/** The older-standard Visfat analysis: the in-tree VisfatAnalysis computes this metric. */
public class VisfatAnalysisOld extends VisfatAnalysis {
    public VisfatAnalysisOld(Context context) {
        super(context);
    }
}
