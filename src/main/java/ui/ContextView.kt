package ui

import android.content.Context

/** A view (screen) that gives its presenter or observer the context to work in. */
interface ContextView {
    val context: Context
}
