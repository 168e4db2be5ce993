package oldstandard;

import android.content.Context;

import app.measure.analysis.WaterAnalysis;

/** The older-standard Water analysis: the in-tree WaterAnalysis computes this metric. */
public class WaterAnalysisOld extends WaterAnalysis {
    public WaterAnalysisOld(Context context) {
        super(context);
    }
}
