package app.callback

/** The welcome screen, as StatusPresenter.checkRegisterStatus answers it. */
interface RegisterStatusView {
    /** The user's country registers new users in the companion app: offer that app. */
    fun showDownloadApp()

    /** The check could not reach the server. */
    fun showNetworkError()

    /** Registration happens in this app. */
    fun goRegister()
}
