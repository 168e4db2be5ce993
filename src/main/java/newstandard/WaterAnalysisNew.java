package newstandard;

import android.content.Context;

import app.measure.analysis.WaterAnalysis;

/** The newer-standard Water analysis: the in-tree WaterAnalysis computes this metric. */
public class WaterAnalysisNew extends WaterAnalysis {
    public WaterAnalysisNew(Context context) {
        super(context);
    }
}
