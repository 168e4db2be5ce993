/*
 * On a failed banner request, logs an error and sets the shared BannerViewModel loading flag to
 * true.
 */
package app.measure.fragment

import logging.Logger
import app.promo.BannerViewModel

internal object BannerRequestErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Logger.e("NewMeasureFragment", "TormenixCase.getBannerRequest:请求失败")
        BannerViewModel.setLoading(true)
    }
}
