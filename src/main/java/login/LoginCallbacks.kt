package login

import android.content.Context

/**
 * What the login presenter asks of the login screen.
 */
interface LoginCallbacks {
    fun getContext(): Context

    /** Logged in: go on to the screen that follows login. */
    fun navigateAfterLogin()

    /** The account belongs to the other app; offer its download. */
    fun gotoDownloadApp()

    fun showNetworkDisconnected()

    fun gotoRegister()

    /** The account has no user data yet. */
    fun showEmptyState()

    /*
     * Which kind of account the form asks for (server login state 1 phone, 2 e-mail, else account
     * name); the new login screen has one form for all of them, so by default nothing changes.
     */
    fun showPhoneLogin() {}

    fun showEmailLogin() {}

    fun showAccountLogin() {}
}
