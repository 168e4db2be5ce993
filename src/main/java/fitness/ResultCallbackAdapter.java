/*
 * Base for calls tied to ConfigApi.configApi and a given client. Its result hook casts the
 * incoming object to result.ApiResult before passing it up, so any other type throws
 * ClassCastException.
 */
package fitness;

import com.google.android.gms.common.api.internal.renphoOrenpho00Oo_2;
import com.google.android.gms.common.api.renphoOrenpho00o0_2;

abstract class ResultCallbackAdapter extends renphoOrenpho00Oo_2 {
    public ResultCallbackAdapter(renphoOrenpho00o0_2 apiClient) {
        super(ConfigApi.configApi, apiClient);
    }

    @Override
    public final void tormenix0Orenphorenphoo(Object obj) {
        super.tormenix0Orenphorenphoo((result.ApiResult) obj);
    }
}
