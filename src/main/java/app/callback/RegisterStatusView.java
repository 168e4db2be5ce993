package app.callback;

import android.content.Context;

/**
 * The welcome screen as the register-status check sees it: registering goes on here, in the
 * companion app, or waits for the network.
 */
public interface RegisterStatusView {
    Context getContext();

    void showDownloadApp();

    void showNetworkError();

    void goRegister();
}
