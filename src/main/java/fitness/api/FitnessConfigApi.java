/*
 * Deprecated contract that sends a fitness disable request on a client and answers with a pending
 * Status.
 */
package fitness.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.renphoOrenpho00o0_2;

import pending.PendingCall;

@Deprecated
public interface FitnessConfigApi {
    PendingCall<Status> disableFitness(renphoOrenpho00o0_2 client);
}
