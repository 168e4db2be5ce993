/*
 * Wraps a remote binder as a DataSourcesCallback through RemoteProxy, tagged with the
 * IDataSourcesCallback descriptor.
 */
package fitness;

import binder.RemoteProxy;
import android.os.IBinder;

public final class DataSourcesCallbackProxy extends RemoteProxy implements DataSourcesCallback {
    DataSourcesCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataSourcesCallback");
    }
}
