/*
 * Callbacks that fire after records are deleted or allocated to a user.
 */
package presenter

import com.tormenix.app.base.BasePresenter

interface DeleteAllocateView : BasePresenter.BaseView, BasePresenter.ErrorView {
    fun onDeleteSuccess()
    fun showAllocated()
}
