/*
 * Client for the Fitness config service binder. Two static API descriptors, "Fitness.CONFIG_API"
 * and "Fitness.CONFIG_CLIENT", share one clientKey, and their factories, ConfigApiClientFactory
 * and ConfigClientFactory, each build a ConfigApi. The constructor passes apiVersion 62 to
 * FitnessClientBase, which maps it to 60. ResultCallbackAdapter binds its calls to configApi, and
 * tormenixBelbedex0 wraps a connected binder in a GoogleFitConfigApiProxy.
 */
package fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.renphoOrenpho00o0_2;

public final class ConfigApi extends FitnessClientBase {
    public static final int apiVersion;
    public static final com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenixOrenpho0Oo0_2 clientKey;
    public static final com.google.android.gms.common.api.renpho0Orenphorenphoo_2 configApi;
    public static final com.google.android.gms.common.api.renpho0Orenphorenphoo_2 configClient;

    static {
        // This value reaches numberOf in FitnessClientBase, which stores 60; only the value 1
        // would throw there.
        apiVersion = 62;
        // Must be created before configApi and configClient, which both take it; static
        // initializers run in order, so placing it later would hand them null.
        clientKey = new com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenixOrenpho0Oo0_2();
        configApi = new com.google.android.gms.common.api.renpho0Orenphorenphoo_2(
                "Fitness.CONFIG_API",
                new ConfigApiClientFactory(null),
                clientKey
        );
        configClient = new com.google.android.gms.common.api.renpho0Orenphorenphoo_2(
                "Fitness.CONFIG_CLIENT",
                new ConfigClientFactory(null),
                clientKey
        );
    }

    ConfigApi(
            Context context,
            Looper looper,
            bottomLayout.ClientConfig clientConfig,
            renphoOrenpho00o0_2.renpho0Orenphorenphoo_2 callbacks,
            renphoOrenpho00o0_2.renphoOrenpho00Oo_2 listener,
            ApiMarkerE marker
    ) {
        super(
                context,
                looper,
                apiVersion,
                callbacks,
                listener,
                clientConfig
        );
    }

    @Override
    public final String OooO0O0() {
        return "com.google.android.gms.fitness.internal.IGoogleFitConfigApi";
    }

    @Override
    public final String OooO0OO() {
        return "com.google.android.gms.fitness.ConfigApi";
    }

    @Override
    public final int tormenixOrenpho0O0o() {
        return 12451000;
    }

    @Override
    public final IInterface tormenixBelbedex0(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Uses the same descriptor as OooO0O0; only a local GoogleFitConfigApiProxy is reused, and
        // anything else gets a new proxy around the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitConfigApi");
        return queryLocalInterface instanceof GoogleFitConfigApiProxy ?
                (GoogleFitConfigApiProxy) queryLocalInterface :
                new GoogleFitConfigApiProxy(iBinder);
    }
}
