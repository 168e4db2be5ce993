package app.ui.callback

import android.content.Context
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.MeasuredDataModel
import report.ReportBuilder

/**
 * A screen that measures with a scale (through ScaleDataReceiver): loading and message display,
 * the measured data and its report. Every callback does nothing unless the screen overrides it,
 * so each screen handles only the ones it shows.
 */
interface MeasureView : BasePresenter.MvpView {

    override fun showLoading() {}

    override fun hideLoading() {}

    fun showMessage(msg: String?) {}

    override fun showEmptyState() {}

    override fun showEmptyState2() {}

    override fun showNoNetwork() {}

    override fun getViewContext(): Context = context

    /** The report of a finished measurement; isFat tells whether it carries body-fat values. */
    override fun setUserSelected(reportData: ReportBuilder, isFat: Boolean) {}

    override fun getReportData(): ReportBuilder? = null

    override fun showConfirmDialog() {}

    override fun showMeasuredData(model: MeasuredDataModel) {}

    override fun showLatestData(md: MeasuredDataModel) {}

    override fun clearData() {}
}
