package app.ui.callback

/** The screen a ViewBinder is attached to; the binder only keeps it. */
interface BinderView
