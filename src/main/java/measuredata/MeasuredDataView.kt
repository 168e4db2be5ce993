/*
 * Callbacks a presenter uses to drive a measured-data screen: data display, network, empty,
 * loading and saving states, user selection, a confirmation dialog, the measurement result, the
 * step index and page dismissal.
 */
package measuredata

import com.tormenix.app.base.BaseContract
import com.tormenix.app.measure.model.MeasuredDataModel
import holder.ValueHolder
import userinfo.UserInfo

interface MeasuredDataView : BaseContract.BaseView {
    fun showLatestData(data: MeasuredDataModel)
    /**
     * Members with an empty body, like this one, need no override; all others must be implemented.
     */
    fun showMeasuredData(md: MeasuredDataModel) {}
    fun showNoNetwork()
    fun showEmptyState()
    fun showEmptyState2() {}
    fun hideNoNetwork()
    fun showLoading() {}
    fun hideLoading()
    fun clearData() {}
    fun showRetry()
    fun hideEmptyState()
    fun showMessage(msg: String)
    fun showSaving()
    fun hideSaving() {}

    fun getUser(): UserInfo?
    fun setUserSelected(user: UserInfo?, isSelected: Boolean)
    fun showConfirmDialog()
    fun hideConfirmDialog()
    fun showMeasureResult(result: Float, result_unit_is_kg: Boolean, protocol_type: Int)
    fun hideMeasureResult()
    fun getSavedFlag(): ValueHolder<Boolean>?
    fun showStepIndex(index: Int)
    fun dismissPage()
    fun showWeightRuler()
}
