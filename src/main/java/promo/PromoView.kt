/*
 * View contract for PromoPresenter; adds no members to BasePresenter.BaseView.
 */
package promo

import com.tormenix.app.base.BasePresenter

interface PromoView : BasePresenter.BaseView {

}
