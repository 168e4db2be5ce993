/*
 * Base for local DataTypeCallback implementations, built on binder.BinderStub. asInterface returns
 * null for a null binder and reuses a local DataTypeCallback found under the IDataTypeCallback
 * descriptor. Otherwise it wraps the binder in a new DataTypeCallbackProxy.
 */
package fitness;

import binder.BinderStub;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DataTypeCallbackStub extends BinderStub implements DataTypeCallback {
    public static DataTypeCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataTypeCallback");
            if ((queryLocalInterface instanceof DataTypeCallback ? queryLocalInterface : null) != null) {
                return (DataTypeCallback) queryLocalInterface;
            } else {
                return new DataTypeCallbackProxy(iBinder);
            }
        }
    }

    protected DataTypeCallbackStub() {
        super(null);
    }
}
