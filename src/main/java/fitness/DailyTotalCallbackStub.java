/*
 * Base for local IDailyTotalCallback implementations. Its asInterface turns a binder into a
 * DayItem: a null binder gives null, a local DayItem found under the IDailyTotalCallback
 * descriptor is returned as-is, and any other binder is wrapped in a new DailyTotalCallbackProxy.
 */
package fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class DailyTotalCallbackStub extends BinderStubBase implements DayItem {
    public static DayItem asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDailyTotalCallback");
            if ((DayItem) (queryLocalInterface instanceof DayItem ? queryLocalInterface : null) != null) {
                return (DayItem) queryLocalInterface;
            }
            return new DailyTotalCallbackProxy(iBinder);
        }
    }

    protected DailyTotalCallbackStub() {
        super(null);
    }
}
