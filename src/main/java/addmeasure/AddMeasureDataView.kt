package addmeasure

import com.tormenix.app.base.BasePresenter

/** The add-measurement screen: shows saving progress and closes once the data is stored. */
interface AddMeasureDataView : BasePresenter.BaseView {
    fun showProgress()

    fun closePage()
}
