// Stand-in for Anko's CardView support (org.jetbrains.anko.cardview.v7), which no registry here
// serves. Written from the app's callers: a cardView builder whose children set FrameLayout params.
package org.jetbrains.anko.cardview.v7

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.wrapContent

open class _CardView(ctx: Context) : CardView(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.cardView(init: _CardView.() -> Unit = {}): CardView =
    ankoView(::_CardView, 0, init)
