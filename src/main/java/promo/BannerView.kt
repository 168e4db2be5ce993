/*
 * Marker view contract for BannerPresenter, adding nothing to BasePresenter.BaseView.
 */
package promo

import com.tormenix.app.base.BasePresenter

interface BannerView : BasePresenter.BaseView {

}
