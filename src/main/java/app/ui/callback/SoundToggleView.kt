/*
 * Loading view with a context, told whether sound is selected or not.
 */
package app.ui.callback

import view.LoadingView

interface SoundToggleView : LoadingView, ui.ContextView {
    fun enableSound(isSelected: Boolean)
}
