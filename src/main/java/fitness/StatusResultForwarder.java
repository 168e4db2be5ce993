/*
 * Hands each Status that reaches onStatusResult straight to the StatusReceiver given at
 * construction, on the calling thread, without inspecting it.
 */
package fitness;

import com.google.android.gms.common.api.Status;

public final class StatusResultForwarder extends StatusCallbackBase {
    private final app.signin.StatusReceiver callback;

    public StatusResultForwarder(app.signin.StatusReceiver callback) {
        this.callback = callback;
    }

    @Override
    public final void onStatusResult(Status status) {
        this.callback.deliver(status);
    }
}
