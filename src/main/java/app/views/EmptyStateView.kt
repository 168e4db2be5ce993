/*
 * View contract with a single callback that a presenter calls to show an empty state.
 */
package app.views

import com.tormenix.app.base.BasePresenter

interface EmptyStateView : BasePresenter.BaseView {

    fun showEmptyState()

}
