package app.user.presenter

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
