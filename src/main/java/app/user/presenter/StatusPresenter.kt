package app.user.presenter

import app.callback.RegisterStatusView
import app.callback.StatusCallback
import app.promo.BannerViewModel
import network.NetworkUtils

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

    /**
     * Before the register form: without a network the screen says so; where the server answers 1
     * the user registers in the companion app; otherwise the form opens.
     */
    fun checkRegisterStatus() {
        val view = registerView ?: return
        if (!NetworkUtils.isNetworkAvailable(view.context)) {
            view.showNetworkError()
            return
        }
        bannerViewModel.judgeRegister().subscribe({ if (it == 1) view.showDownloadApp() else view.goRegister() }, { view.showNetworkError() })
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
