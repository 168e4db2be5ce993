/*
 * Connection client for the fitness goals service: it names the service's interface descriptor and
 * start action, and turns the binder obtained after binding into a GoalsApiProxy. GOALS_API and
 * GOALS_CLIENT are two Api entries built with different factories but sharing GOALS_CLIENT_KEY.
 */
package fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class GoalsClient extends FitnessClientBase {
    public static final int GOALS_CLIENT_VERSION = 127;
    public static final com.google.android.gms.common.api.Api.ClientKey GOALS_CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api GOALS_API = new com.google.android.gms.common.api.Api("Fitness.GOALS_API", new GoalsClientFactory(null), GOALS_CLIENT_KEY);
    public static final com.google.android.gms.common.api.Api GOALS_CLIENT = new com.google.android.gms.common.api.Api("Fitness.GOALS_CLIENT", new GoalsClientApiFactory(null), GOALS_CLIENT_KEY);

    GoalsClient(Context context, Looper looper, internal.ClientSettings clientSettings, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener, GoalsOptions goalsOptions) {
        super(context, looper, GOALS_CLIENT_VERSION, connectionCallbacks, connectionFailedListener, clientSettings);
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the string given to queryLocalInterface below, or same-process lookups find
        // nothing.
        return "com.google.android.gms.fitness.internal.IGoogleFitGoalsApi";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.fitness.GoalsApi";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        GoalsApiProxy proxy;
        // A null binder yields a null interface rather than a proxy.
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitGoalsApi");
            // Reuses a local object only if it is already a GoalsApiProxy; any other result,
            // including null for a binder in another process, gets wrapped in a new proxy.
            proxy = localInterface instanceof GoalsApiProxy ? (GoalsApiProxy) localInterface : new GoalsApiProxy(iBinder);
        }
        return proxy;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }
}
