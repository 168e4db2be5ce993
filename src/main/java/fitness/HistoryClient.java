/*
 * Connection client for the fitness history service, built the same way as the goals client: it
 * supplies the history descriptor and start action and wraps the connected binder in a
 * HistoryApiProxy. HISTORY_API and HISTORY_CLIENT are separate Api entries, one per factory,
 * registered under the shared HISTORY_CLIENT_KEY.
 */
package fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class HistoryClient extends FitnessClientBase {
    public static final int HISTORY_CLIENT_VERSION = 59;
    public static final com.google.android.gms.common.api.Api.ClientKey HISTORY_CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey();
    /**
     * HistoryApiCall binds its calls to this entry.
     */
    public static final com.google.android.gms.common.api.Api HISTORY_API = new com.google.android.gms.common.api.Api("Fitness.API", new HistoryClientFactory(null), HISTORY_CLIENT_KEY);
    public static final com.google.android.gms.common.api.Api HISTORY_CLIENT = new com.google.android.gms.common.api.Api("Fitness.CLIENT", new HistoryClientApiFactory(null), HISTORY_CLIENT_KEY);

    HistoryClient(Context context, Looper looper, internal.ClientSettings clientSettings, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener, HistoryClientMarker marker) {
        super(context, looper, HISTORY_CLIENT_VERSION, connectionCallbacks, connectionFailedListener, clientSettings);
    }

    @Override
    public final String getServiceDescriptor() {
        // Kept identical to the queryLocalInterface argument in createServiceInterface so
        // in-process lookups succeed.
        return "com.google.android.gms.fitness.internal.IGoogleFitHistoryApi";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.fitness.HistoryApi";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        HistoryApiProxy proxy;
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitHistoryApi");
            // A local object is reused only when it is a HistoryApiProxy; otherwise, including
            // when the binder is remote and the lookup returns null, a new proxy wraps the binder.
            proxy = localInterface instanceof HistoryApiProxy ? (HistoryApiProxy) localInterface : new HistoryApiProxy(iBinder);
        }
        return proxy;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }
}
