package presenter

import com.tormenix.app.base.BasePresenter

/**
 * A chart tab; ChartPresenter only needs the base view (its context).
 */
interface ChartView : BasePresenter.BaseView
