/*
 * Factory that builds a GoalsApi from the context, looper, client config and both callbacks, with
 * null as its last argument. Before construction, obj is cast to the renphoOrenpho00Oo_2 options
 * type: null passes the cast, while any object of another type throws ClassCastException.
 */
package fitness;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.renpho0Orenphorenphoo_2;
import com.google.android.gms.common.api.renphoOrenpho00o0_2;

final class GoalsClientFactory extends renpho0Orenphorenphoo_2.tormenix0Orenphorenphoo_3 {
    GoalsClientFactory(ApiOptionsEmptyC marker) {}

    @Override
    public final renpho0Orenphorenphoo_2.tormenixObviDor_2 tormenixOrenpho00Oo(
            Context context,
            Looper looper,
            bottomLayout.ClientConfig clientConfig,
            Object obj,
            renphoOrenpho00o0_2.renpho0Orenphorenphoo_2 callbacks,
            renphoOrenpho00o0_2.renphoOrenpho00Oo_2 listener
    ) {
        renpho0Orenphorenphoo_2.tormenixOrenpho00o_2.renphoOrenpho00Oo_2 options = (renpho0Orenphorenphoo_2.tormenixOrenpho00o_2.renphoOrenpho00Oo_2) obj;
        return new GoalsApi(
                context,
                looper,
                clientConfig,
                callbacks,
                listener,
                null
        );
    }
}
