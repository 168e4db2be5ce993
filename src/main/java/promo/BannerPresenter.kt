/*
 * Presenter for BannerView; loadBanner needs a non-null context, attaches it to its
 * BannerViewModel, then calls load(3).
 */
package promo

import android.content.Context
import app.promo.BannerViewModel
import com.tormenix.app.base.BasePresenter

class BannerPresenter(view: BannerView) : BasePresenter<BannerView>(view) {
    private val bannerViewModel = BannerViewModel()

    fun loadBanner(context: Context?, bannerId: String){
        bannerViewModel.attach(context!!)
        bannerViewModel.load(3)
    }

}
