package app.ui.callback

import com.tormenix.app.base.BasePresenter

/** The Bluetooth check screen as ScanHelpPresenter sees it; it needs nothing beyond BaseView. */
interface ScanHelpView : BasePresenter.BaseView
