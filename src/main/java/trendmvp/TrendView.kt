package trendmvp

import com.tormenix.app.base.BasePresenter

/**
 * View of the trend (weight trend) tab; TrendPresenter only needs the base view (its context).
 */
interface TrendView : BasePresenter.BaseView
