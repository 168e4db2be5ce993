package app.ui.callback

import view.LoadingView

interface SoundToggleView : LoadingView {
    /**
     * Sets the sound toggle's selected state.
     */
    fun enableSound(isSelected: Boolean)
}
