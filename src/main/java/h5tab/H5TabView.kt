package h5tab

import com.tormenix.app.base.BasePresenter

/**
 * View of the H5 (web page) tab; H5TabPresenter only needs the base view (its context).
 */
interface H5TabView : BasePresenter.BaseView
