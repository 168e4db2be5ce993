/*
 * Wraps a remote binder as a GoalsReadCallback, tagged with the IGoalsReadCallback descriptor.
 */
package fitness;

import android.os.IBinder;

public final class GoalsReadCallbackProxy extends BinderProxyBase implements GoalsReadCallback {
    GoalsReadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoalsReadCallback");
    }
}
