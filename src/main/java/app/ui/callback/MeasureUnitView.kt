/*
 * View contract shown a measured value with its unit label and an Int type.
 */
package app.ui.callback

import com.tormenix.app.base.BasePresenter

interface MeasureUnitView : BasePresenter.MvpView {

    fun showMeasure(value: String, unit: String, type: Int)
}
