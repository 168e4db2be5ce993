package callback;

import login.LoginCallbacks;

/**
 * The login screen as its presenter drives it: LoginPresenter's callbacks arrive here under the
 * screen's own names.
 */
public interface LoginView extends LoginCallbacks {

    /** Login went through; the screen moves on. */
    void onLoginSuccess();

    /** Sends the user to download the full app. */
    void openDownloadApp();

    /** The server could not be reached. */
    void showNetworkError();

    /** Sends the user to registration. */
    void openRegister();

    @Override
    default void navigateAfterLogin() {
        onLoginSuccess();
    }

    @Override
    default void gotoDownloadApp() {
        openDownloadApp();
    }

    @Override
    default void showNetworkDisconnected() {
        showNetworkError();
    }

    @Override
    default void gotoRegister() {
        openRegister();
    }

    /** The presenter calls this for an account registered only through the other app. */
    @Override
    default void showEmptyState() {
        openDownloadApp();
    }

    /** One form serves every kind of account here. */
    @Override
    default void showPhoneLogin() {
    }

    @Override
    default void showEmailLogin() {
    }

    @Override
    default void showAccountLogin() {
    }
}
