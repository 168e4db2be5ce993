/*
 * View contract for a chart screen that toggles loading and displays measure items.
 */
package presenter

import com.tormenix.app.base.BasePresenter
import o0o0Oo.MeasureItem

interface BabyChartView : BasePresenter.LoadingView {
    fun showLoading(loading: Boolean)
    fun showItems(items: List<MeasureItem>)
}
