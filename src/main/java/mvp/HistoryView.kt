package mvp

import history.HistoryItem

/**
 * The history screen, as HistoryPresenter drives it.
 */
interface HistoryView : com.tormenix.app.base.BasePresenter.BaseView {

    fun showLoading(refreshData: Boolean)

    fun showHistoryData(list: List<HistoryItem>)
}
