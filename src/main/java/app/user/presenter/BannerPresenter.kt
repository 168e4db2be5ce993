package app.user.presenter

import android.content.Context
import promo.BannerView
import app.promo.BannerViewModel

class BannerPresenter {

    private val bannerViewModel by lazy { BannerViewModel() }
    lateinit var view: BannerView

    fun showBanner(context: Context) {

        // The context is attached first so the view model has it when load runs.
        bannerViewModel.attach(context)
        bannerViewModel.load(1)
    }

    fun <T : BannerView> attachView(t: T) {
        this.view = t
    }
}
