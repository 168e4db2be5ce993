// Stand-in for Anko's RecyclerView support (org.jetbrains.anko.recyclerview.v7), which no registry
// here serves. Written from the app's callers.
package org.jetbrains.anko.recyclerview.v7

import android.app.Activity
import android.content.Context
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView(::RecyclerView, 0, init)
inline fun Context.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView(::RecyclerView, 0, init)
inline fun Activity.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView(::RecyclerView, 0, init)
