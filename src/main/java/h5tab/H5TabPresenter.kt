package h5tab

import com.tormenix.app.base.BasePresenter

/** Presenter of the H5 (web page) tab; the page itself does the work, so it only holds the view. */
class H5TabPresenter(view: H5TabView) : BasePresenter<H5TabView>(view)
