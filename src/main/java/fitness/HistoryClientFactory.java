/*
 * Client builder behind HISTORY_API that creates a HistoryClient from the given context, looper,
 * settings and connection callbacks; the constructor keeps nothing from its argument.
 */
package fitness;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

final class HistoryClientFactory extends Api.AbstractClientBuilder {
    HistoryClientFactory(HistoryOptions historyOptions) {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, internal.ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A null obj passes this cast; a value of another type throws ClassCastException.
        Api.ApiOptions.tormenixOrenpho00o0_2 options = (Api.ApiOptions.tormenixOrenpho00o0_2) obj;
        return new HistoryClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, null);
    }
}
