/*
 * Its result builder passes the negation of status.Oooorenpho() to bottomLayout.Checks.check, then
 * returns the given Status object itself as the result.
 */
package fitness;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.renphoOrenpho00o0_2;

abstract class StatusCallbackAdapter extends ResultCallbackAdapter {
    StatusCallbackAdapter(renphoOrenpho00o0_2 apiClient) {
        super(apiClient);
    }

    @Override
    protected final result.ApiResult tormenixOrenpho00o(Status status) {
        bottomLayout.Checks.check(!status.Oooorenpho());
        return status;
    }
}
