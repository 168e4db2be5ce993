package com.tormenix.app.guideview

import android.view.LayoutInflater
import android.view.View

/**
 * A piece shown on a guide's dimmed overlay next to the highlighted view. Offsets are in dp from
 * the bottom-left corner of the highlighted area; radius is the corner radius of the cut-out.
 */
interface GuideLayer {
    fun createView(inflater: LayoutInflater): View
    fun getRadius(): Int
    fun getPadding(): Int
    fun getOffsetX(): Int
    fun getOffsetY(): Int
}
