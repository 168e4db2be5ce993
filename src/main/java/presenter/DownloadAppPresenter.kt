package presenter

import android.content.Context
import app.promo.BannerViewModel
import callback.ActivityCallback

/**
 * The "download the app" page: opens the companion app (its jump link, with the user's id there
 * when signed in), or its Play Store page when it is not installed.
 */
class DownloadAppPresenter {

    private var view: ActivityCallback? = null

    private val bannerViewModel by lazy { BannerViewModel() }

    fun attachView(view: ActivityCallback) {
        this.view = view
    }

    fun startDownload(context: Context) {
        bannerViewModel.launchHealthApp(context)
    }
}
