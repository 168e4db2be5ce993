/*
 * Client for the Fitness BLE service binder. Two static API descriptors, "Fitness.BLE_API" and
 * "Fitness.BLE_CLIENT", are built around one shared clientKey, each with its own factory. Each
 * instance passes apiVersion 61 up to FitnessClientBase, whose numberOf stores 59. Once a binder
 * connects, tormenixBelbedex0 turns it into a GoogleFitBleApiProxy, using the same descriptor
 * string that OooO0O0 reports.
 */
package fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.renphoOrenpho00o0_2;

public final class BleApi extends FitnessClientBase {
    public static final int apiVersion;
    public static final com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenixOrenpho0Oo0_2 clientKey;
    public static final com.google.android.gms.common.api.renpho0Orenphorenphoo_2 bleApi;
    public static final com.google.android.gms.common.api.renpho0Orenphorenphoo_2 bleClient;

    static {
        // Every constructor call sends this value up unchanged, and numberOf in FitnessClientBase
        // turns 61 into 59.
        apiVersion = 61;
        // Static initializers run in order, so this key must exist before the two descriptors
        // below take it; created later, both would receive null.
        clientKey = new com.google.android.gms.common.api.renpho0Orenphorenphoo_2.tormenixOrenpho0Oo0_2();
        bleApi = new com.google.android.gms.common.api.renpho0Orenphorenphoo_2(
                "Fitness.BLE_API",
                new BleApiClientFactory(),
                clientKey
        );
        bleClient = new com.google.android.gms.common.api.renpho0Orenphorenphoo_2(
                "Fitness.BLE_CLIENT",
                new BleClientFactory(null),
                clientKey
        );
    }

    BleApi(
            Context context,
            Looper looper,
            bottomLayout.ClientConfig clientConfig,
            renphoOrenpho00o0_2.renpho0Orenphorenphoo_2 callbacks,
            renphoOrenpho00o0_2.renphoOrenpho00Oo_2 listener,
            BleClientMarker options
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
        return "com.google.android.gms.fitness.internal.IGoogleFitBleApi";
    }

    @Override
    public final String OooO0OO() {
        return "com.google.android.gms.fitness.BleApi";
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
        // The descriptor must match OooO0O0. A local object is reused only if it is a
        // GoogleFitBleApiProxy; anything else is wrapped in a new proxy around the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitBleApi");
        return queryLocalInterface instanceof GoogleFitBleApiProxy ?
                (GoogleFitBleApiProxy) queryLocalInterface :
                new GoogleFitBleApiProxy(iBinder);
    }
}
