/*
 * Base for local DataReadCallback implementations. asInterface reuses a local DataReadCallback
 * found under the IDataReadCallback descriptor and otherwise wraps the binder in a
 * DataReadCallbackProxy. The binder must be non-null, since it is queried with no null check.
 */
package fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class DataReadCallbackStub extends BinderStubBase implements DataReadCallback {
    public static DataReadCallback asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataReadCallback");
        if ((DataReadCallback) (queryLocalInterface instanceof DataReadCallback ? queryLocalInterface : null) != null) {
            return (DataReadCallback) queryLocalInterface;
        }
        return new DataReadCallbackProxy(iBinder);
    }

    protected DataReadCallbackStub() {
        super(null);
    }
}
