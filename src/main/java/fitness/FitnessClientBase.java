/*
 * Common base for the Fitness API clients such as BleApi and ConfigApi. It maps each subclass's
 * number through numberOf before handing it up, and it fixes several superclass answers. Every
 * instance reports the shared FitnessFeatures.features array and returns true from OooOO0o. It
 * delegates tormenixOrenpho00o0 to the inherited tormenixOoOO0o0 and decides tormenixQuaviVel
 * through advCloseIv.ClientChecks.
 */
package fitness;

import fitness.api.FitnessFeatures;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.renphoOrenpho00o0_2;

import java.util.Set;

public abstract class FitnessClientBase extends com.google.android.gms.common.internal.renphoOrenpho00o0_2 {
    protected FitnessClientBase(
            Context context,
            Looper looper,
            int i,
            renphoOrenpho00o0_2.renpho0Orenphorenphoo_2 callbacks,
            renphoOrenpho00o0_2.renphoOrenpho00Oo_2 listener,
            bottomLayout.ClientConfig clientConfig
    ) {
        // Arguments go up in a different order than this constructor takes them: clientConfig
        // comes before callbacks and listener.
        super(
                context,
                looper,
                numberOf(i),
                clientConfig,
                callbacks,
                listener
        );
    }

    // Rejects the unknown value 1 and maps the others down by two.
    private static int numberOf(int i) {
        if (i == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        // BleApi's 61 becomes 59 here, and ConfigApi's 62 becomes 60.
        return i - 2;
    }

    @Override
    public final boolean OooOO0o() {
        return true;
    }

    @Override
    public final Feature[] tormenixO0O0ooO() {
        return FitnessFeatures.features;
    }

    @Override
    public final Set tormenixOrenpho00o0() {
        return tormenixOoOO0o0();
    }

    @Override
    public final boolean tormenixQuaviVel() {
        // Returns true exactly when ClientChecks.passes rejects tormenixOOO00().
        return !(advCloseIv.ClientChecks.passes(tormenixOOO00()));
    }
}
