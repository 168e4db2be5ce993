package mvp

import com.tormenix.app.measure.model.DataModel

/**
 * The history screen, as HistoryPresenter drives it.
 */
interface HistoryView : com.tormenix.app.base.BasePresenter.BaseView {

    /** Reloads the shown month (after a deletion); refreshData is true for girth records. */
    fun showLoading(refreshData: Boolean)

    /** The records of one month, oldest first. */
    fun showHistoryData(list: List<DataModel>)
}
