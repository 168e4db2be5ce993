/*
 * Abstract base for API calls tied to HistoryClient.HISTORY_API and run through the supplied
 * GoogleApiClient.
 */
package fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.renphoOrenpho00Oo_2;

abstract class HistoryApiCall extends renphoOrenpho00Oo_2 {
    public HistoryApiCall(GoogleApiClient googleApiClient) {
        super(HistoryClient.HISTORY_API, googleApiClient);
    }

    @Override
    public final void tormenix0Orenphorenphoo(Object obj) {
        // The cast to result.ApiResult throws ClassCastException for any other type.
        super.tormenix0Orenphorenphoo((result.ApiResult) obj);
    }
}
