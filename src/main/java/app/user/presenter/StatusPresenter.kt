package app.user.presenter

import app.callback.RegisterStatusView
import app.callback.StatusCallback
import app.promo.BannerViewModel

class StatusPresenter {

    private val bannerViewModel by lazy {
        BannerViewModel()
    }

    /**
     * attachView must run before any status arrives, or reading mView throws.
     */
    lateinit var mView: StatusCallback

    fun attachView(view: StatusCallback) {
        mView = view
    }

    private var registerView: RegisterStatusView? = null

    fun attachView(view: RegisterStatusView) {
        registerView = view
    }

    /** register_flag 1 sends the user to the companion app, 0 to this app's registration; a failed request reports the network. */
    fun checkRegisterStatus() {
        bannerViewModel.judgeRegister().subscribe(
            { if (it == 1) registerView?.showDownloadApp() else registerView?.goRegister() },
            { registerView?.showNetworkError() })
    }

    fun refresh() {

        bannerViewModel.postStatus(12)

        bannerViewModel.statusObservable().subscribe {
            // 1 shows loading, 2 shows the error, and any other value shows content.
            when (it) {
                1 -> mView.onLoading()
                2 -> mView.onEmpty()
                else -> mView.onLoaded()
            }
        }

    }

}
