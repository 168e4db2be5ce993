/*
 * Receives a list of SystemModel entries to show.
 */
package app.settings2

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.system.model.SystemModel

interface SystemListView: BasePresenter.BaseView {
    fun showSystemList(list: List<SystemModel>)
}
