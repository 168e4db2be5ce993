/*
 * Binder interface type with no methods of its own, implemented by the IDataSourcesCallback proxy
 * and stub.
 */
package fitness;

import android.os.IInterface;

public interface DataSourcesCallback extends IInterface {
}
