/*
 * View that the presenter can tell to show or hide a progress indicator.
 */
package presenter

import com.tormenix.app.base.BasePresenter

interface ProgressView : BasePresenter.BaseView {
    fun showProgress()
    fun hideProgress()
}
