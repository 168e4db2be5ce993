// Stand-in for the Anko library (org.jetbrains.anko.custom), which no registry here serves.
// Written from the app's callers: ankoView for views made by the app's own factories.
package org.jetbrains.anko.custom

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.ankoView as build

inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T =
    build(factory, theme, init)

inline fun <T : View> Context.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T =
    build(factory, theme, init)

inline fun <T : View> Activity.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T =
    build(factory, theme, init)
