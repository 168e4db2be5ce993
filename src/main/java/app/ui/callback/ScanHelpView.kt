package app.ui.callback

/**
 * The Bluetooth check screen as ScanHelpPresenter sees it: the screen passes itself as its
 * ScaleCallback, so this is that interface under the presenter's name.
 */
typealias ScanHelpView = ScaleCallback
