package app.ui.callback

/**
 * The Bluetooth check screen as ScanHelpPresenter sees it: the screen is a MeasureView (it also
 * hears the scale as a ScaleCallback), so this is that view under the presenter's name.
 */
typealias ScanHelpView = MeasureView
