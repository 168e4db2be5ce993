/*
 * Receives the presenter's filtered and grouped girth records for display.
 */
package girth

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.OnGirthModel

interface GirthListView : BasePresenter.BaseView {
    fun showGirthList(girthList: ArrayList<OnGirthModel>)
}
