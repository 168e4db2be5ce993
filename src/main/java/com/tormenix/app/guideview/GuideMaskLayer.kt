/*
 * Builds a guide-overlay layer: the constructors store resource ids, a click listener and
 * geometry, the overriding getters report offset, radius and padding, and createView builds the
 * overlay view from a fixed layout using the stored resources. Each longer constructor chains to
 * the shorter one, so any field it doesn't take keeps its default.
 */
package com.tormenix.app.guideview

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tormenix.app.R

class GuideMaskLayer : GuideLayer {
    private var offsetX = 0
    private var offsetY = 0
    private var radius = 32
    private var imageRes = 0
    private var textRes = 0
    /**
     * No constructor sets padding, so getPadding always returns 4.
     */
    private var padding = 4
    private var clickListener: View.OnClickListener? = null

    constructor()

    constructor(imageRes: Int, textRes: Int, listener: View.OnClickListener?) {
        this.imageRes = imageRes
        this.textRes = textRes
        this.clickListener = listener
    }

    constructor(imageRes: Int, textRes: Int, listener: View.OnClickListener?, offsetX: Int, offsetY: Int) : this(imageRes, textRes, listener) {
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    constructor(imageRes: Int, textRes: Int, listener: View.OnClickListener?, offsetX: Int, offsetY: Int, radius: Int) : this(imageRes, textRes, listener, offsetX, offsetY) {
        this.radius = radius
    }

    override fun getRadius(): Int = radius
    override fun getPadding(): Int = padding
    override fun getOffsetX(): Int = offsetX
    override fun getOffsetY(): Int = offsetY

    override fun createView(inflater: LayoutInflater): View {
        // Because the layout is inflated with a null parent, its root's layout_ attributes are not
        // applied here.
        val root = inflater.inflate(R.layout.activity_tab_mask, null) as RelativeLayout
        val maskIv = root.findViewById<ImageView>(R.id.maskIv)
        val guideTv = root.findViewById<TextView>(R.id.guideTv)
        maskIv.setBackgroundResource(imageRes)
        // A textRes of 0 keeps whatever text the layout already defines.
        if (textRes != 0) guideTv.setText(textRes)
        // The listener is read at click time, so a null listener simply ignores the click
        root.setOnClickListener(View.OnClickListener {
            clickListener?.onClick(it)
        })
        return root
    }
}
