package oldstandard;

import android.content.Context;

import app.measure.analysis.SinewAnalysis;

/** The older-standard SkeletalMuscle analysis: the in-tree SinewAnalysis computes this metric. */
public class SkeletalMuscleAnalysisOld extends SinewAnalysis {
    public SkeletalMuscleAnalysisOld(Context context) {
        super(context);
    }
}
