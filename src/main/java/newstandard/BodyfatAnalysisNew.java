package newstandard;

import android.content.Context;

import scale.BodyfatScale;

/** The newer-standard Bodyfat analysis: scale.BodyfatScale computes this metric. */
public class BodyfatAnalysisNew extends BodyfatScale {
    public BodyfatAnalysisNew(Context context) {
        super(context);
    }
}
