/*
 * View contract for showing a comparison: a head model, its item rows and a compare type string,
 * plus error display.
 */
package presenter

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.CompareHeadModel
import com.tormenix.app.measure.model.CompareItemModel

interface CompareView : BasePresenter.BaseView, BasePresenter.ErrorView {
    fun showCompare(compareHeadModel: CompareHeadModel, items: ArrayList<CompareItemModel>, compareType: String)
}
