package o00o0Ooo

import o00Ooo00.LoadingView

/**
 * Marker view that adds no members beyond BasePresenter.LoadingView.
 */
interface EvreVikView : LoadingView
