package o00o0Ooo

import presenter.LoadingView

/**
 * Marker view that adds no members beyond BasePresenter.LoadingView.
 */
interface EvreVikView : LoadingView
