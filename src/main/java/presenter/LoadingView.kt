/*
 * Declares view callbacks for toggling a loading indicator and showing messages.
 */
package presenter

import com.tormenix.app.base.BasePresenter.BaseView

interface LoadingView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(msg: String)
}
