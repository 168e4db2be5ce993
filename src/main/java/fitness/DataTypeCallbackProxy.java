/*
 * Wraps a remote binder as a DataTypeCallback through RemoteProxy, tagged with the
 * IDataTypeCallback descriptor.
 */
package fitness;

import binder.RemoteProxy;
import android.os.IBinder;

public final class DataTypeCallbackProxy extends RemoteProxy implements DataTypeCallback {
    DataTypeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataTypeCallback");
    }
}
