/*
 * Base for local DataSourcesCallback implementations, built on binder.BinderStub. asInterface
 * returns null for a null binder and reuses a local DataSourcesCallback found under the
 * IDataSourcesCallback descriptor. Otherwise it wraps the binder in a new
 * DataSourcesCallbackProxy.
 */
package fitness;

import binder.BinderStub;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DataSourcesCallbackStub extends BinderStub implements DataSourcesCallback {
    public static DataSourcesCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataSourcesCallback");
            if ((DataSourcesCallback) (queryLocalInterface instanceof DataSourcesCallback ? queryLocalInterface : null) != null) {
                return (DataSourcesCallback) queryLocalInterface;
            }
            return new DataSourcesCallbackProxy(iBinder);
        }
    }

    protected DataSourcesCallbackStub() {
        super(null);
    }
}
