package addmeasure

/** The add-measurement screen: shows saving progress and closes once the data is stored. */
interface AddMeasureDataView {
    fun showProgress()

    fun closePage()
}
