package newstandard;

import android.content.Context;

import scale.WaterScale;

/** The newer-standard Water analysis: scale.WaterScale computes this metric. */
public class WaterAnalysisNew extends WaterScale {
    public WaterAnalysisNew(Context context) {
        super(context);
    }
}
