package callback;

/** The login screen as its presenter drives it. */
public interface LoginView {

    /** Login went through; the screen moves on. */
    void onLoginSuccess();

    /** Sends the user to download the full app. */
    void openDownloadApp();

    /** The server could not be reached. */
    void showNetworkError();

    /** Sends the user to registration. */
    void openRegister();
}
