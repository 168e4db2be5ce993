package base

/**
 * Common parent of the screen callbacks a presenter reports to (load, user load ...), so a
 * presenter can hold any of them. The screen gives its context, as a BasePresenter.BaseView does.
 */
interface BaseCallback : ui.ContextView
