package newstandard;

import android.content.Context;

import scale.VisfatScale;

/** The newer-standard Visfat analysis: scale.VisfatScale computes this metric. */
public class VisfatAnalysisNew extends VisfatScale {
    public VisfatAnalysisNew(Context context) {
        super(context);
    }
}
