package addmeasure

/** The add-measurement screen: shows saving progress and closes once the data is stored. */
interface AddMeasureDataView : com.tormenix.app.base.BasePresenter.BaseView {
    fun showProgress()

    fun closePage()
}
