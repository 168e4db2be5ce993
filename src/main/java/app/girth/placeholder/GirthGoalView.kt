/*
 * Callbacks through which the girth goal presenter reports save outcomes.
 */
package app.girth.placeholder

import com.tormenix.app.base.BasePresenter

interface GirthGoalView : BasePresenter.BaseView {
    fun showUnchangedGoal()
    fun showEmptyState()
    fun onGoalSaved()
}
