package fitness;

import android.os.IBinder;

/**
 * Wraps a remote binder under the IDataTypeCallback descriptor.
 */
public final class DataTypeCallbackProxy extends BinderProxyBase implements DataTypeCallback {
    DataTypeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataTypeCallback");
    }
}
