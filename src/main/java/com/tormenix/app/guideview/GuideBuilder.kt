package com.tormenix.app.guideview

import android.view.View

/**
 * Collects what a [Guide] highlights (the target view, its padding and shape), how long it fades
 * in, the pieces shown next to it and who hears it show and close.
 */
class GuideBuilder {
    interface GuideListener {
        fun onShow()
        fun onDismiss()
    }

    internal var targetView: View? = null
    internal var duration: Long = 0
    internal val padding = IntArray(4)
    /** 0 draws the cut-out as a rounded rectangle, 1 as a circle. */
    internal var shape: Int = 0
    internal var listener: GuideListener? = null
    internal val components = ArrayList<GuideLayer>()
    private var built = false

    fun setTargetView(view: View): GuideBuilder = apply { targetView = view }

    fun setDuration(millis: Int): GuideBuilder = apply { duration = millis.toLong() }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int): GuideBuilder = apply {
        padding[0] = left
        padding[1] = top
        padding[2] = right
        padding[3] = bottom
    }

    fun setShape(shape: Int): GuideBuilder = apply { this.shape = shape }

    fun setGuideListener(listener: GuideListener): GuideBuilder = apply { this.listener = listener }

    fun addComponent(component: GuideLayer): GuideBuilder = apply { components.add(component) }

    /** A builder makes one guide; the target view must be set first. */
    fun build(): Guide {
        check(!built) { "Already built" }
        checkNotNull(targetView) { "Target view is not set" }
        built = true
        return Guide(this)
    }
}
