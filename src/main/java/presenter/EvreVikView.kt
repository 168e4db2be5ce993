/*
 * View contract for EvreVikPresenter, declaring no members beyond LoadingView.
 */
package presenter

interface EvreVikView : LoadingView
