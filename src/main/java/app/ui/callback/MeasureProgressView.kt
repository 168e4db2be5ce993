/*
 * Loading view with a context that can also be told to hide progress.
 */
package app.ui.callback

import view.LoadingView

interface MeasureProgressView : LoadingView, ui.ContextView {

    fun hideProgress()

}
