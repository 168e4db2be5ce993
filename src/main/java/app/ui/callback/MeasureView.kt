package app.ui.callback

import android.content.Context
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.MeasuredDataModel
import report.ReportBuilder as ReportData

/**
 * A screen that measures with a scale (through ScaleDataReceiver): loading and message display,
 * the measured data and its report. Every callback does nothing unless the screen overrides it,
 * so each screen handles only the ones it shows.
 */
interface MeasureView : BasePresenter.MvpView {

    fun showLoading() {}

    fun hideLoading() {}

    fun showMessage(msg: String?) {}

    fun showEmptyState() {}

    fun showEmptyState2() {}

    fun showNoNetwork() {}

    fun getViewContext(): Context = context

    /** The report of a finished measurement; isFat tells whether it carries body-fat values. */
    fun setUserSelected(reportData: ReportData, isFat: Boolean) {}

    fun getReportData(): ReportData? = null

    fun showConfirmDialog() {}

    fun showMeasuredData(model: MeasuredDataModel) {}

    fun showLatestData(md: MeasuredDataModel) {}

    fun clearData() {}
}
