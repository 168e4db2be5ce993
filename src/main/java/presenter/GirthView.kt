/*
 * View callback invoked once girth values have been saved and broadcast.
 */
package presenter

import com.tormenix.app.base.BasePresenter

interface GirthView : BasePresenter.BaseView {
    fun onGirthSaved()
}
