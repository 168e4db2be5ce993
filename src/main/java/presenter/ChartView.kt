package presenter

import com.tormenix.app.base.BasePresenter

/** A trend chart screen; it reads the lists it plots from its [ChartPresenter]. */
interface ChartView : BasePresenter.BaseView
