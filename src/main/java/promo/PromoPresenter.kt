/*
 * Presenter bound to a PromoView, with no behaviour beyond BasePresenter.
 */
package promo

import com.tormenix.app.base.BasePresenter

class PromoPresenter(view: PromoView) : BasePresenter<PromoView>(view) {

}
