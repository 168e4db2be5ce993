package app.ui.callback

import android.content.Context
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.MeasuredDataModel
import report.ReportBuilder as ReportData

/**
 * A screen that measures with a scale (through ScaleDataReceiver): loading and message display,
 * the measured data and its report.
 */
interface MeasureView : BasePresenter.MvpView {

    fun showLoading()

    fun showMessage(msg: String?)

    fun showEmptyState2()

    fun getViewContext(): Context

    /** The report of a finished measurement; isFat tells whether it carries body-fat values. */
    fun setUserSelected(reportData: ReportData, isFat: Boolean)

    fun getReportData(): ReportData?

    fun showConfirmDialog()

    fun showLatestData(md: MeasuredDataModel)

    fun clearData()
}
