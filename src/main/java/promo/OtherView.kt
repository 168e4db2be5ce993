/*
 * Empty view contract extending BasePresenter.BaseView with no members of its own.
 */
package promo

import com.tormenix.app.base.BasePresenter

interface OtherView : BasePresenter.BaseView {

}
