/*
 * Wraps a remote binder as a DataReadCallback, tagged with the IDataReadCallback descriptor.
 */
package fitness;

import android.os.IBinder;

public final class DataReadCallbackProxy extends BinderProxyBase implements DataReadCallback {
    DataReadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataReadCallback");
    }
}
