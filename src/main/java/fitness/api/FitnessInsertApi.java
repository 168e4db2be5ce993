/*
 * Deprecated contract that inserts one DataSet through a client and answers with a pending Status
 * to wait on.
 */
package fitness.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.renphoOrenpho00o0_2;
import com.google.android.gms.fitness.data.DataSet;

import pending.PendingCall;

@Deprecated
public interface FitnessInsertApi {
    PendingCall<Status> insert(renphoOrenpho00o0_2 client, DataSet dataSet);
}
