/*
 * Builds and fills one cell of an index list in the same way as the down variant, except that the
 * marker image sits above the circle. createView places the up_triangle marker at the top edge, a
 * 40dp round icon below it and a name label under that, keeping them in lateinit fields that bind
 * later restyles. bind compares the listener's current index with the item's index: the selected
 * item gets an opaque tinted circle, a white icon, the marker and its name, and every other item
 * gets an outlined circle using the alternate stroke color and a grey icon. createView must
 * precede bind.
 */
package indexholder

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils

import viewid.IdGenerator

import indexmodel.IndexItem

import textstyle.TextStyler

import viewdsl.ViewFactories
import viewdsl.ViewUtils
import viewdsl.Views

import viewdslinternal.ViewHelper

import itemconverter.ItemConverter

/**
 * The nested listener is a separate type from the down converter's listener, even with identical
 * methods, so a caller implements each one separately.
 */
class UpIndexRlyHolderConverter(private val context: Context, private val color: Int, private val listener: OnIndexRlyHolderConverterListener) : ItemConverter<IndexItem>() {

    override fun getContext(): Context {
        return this.context
    }

    interface OnIndexRlyHolderConverterListener {
        fun onIndexClick(item: IndexItem, position: Int)
        /**
         * The returned value is matched against IndexItem.index(), not against the position passed
         * in.
         */
        fun getCurrentIndex(position: Int): Int
    }

    override fun bind(data: IndexItem,position: Int) {
        val bitmap = BitmapFactory.decodeResource(context.resources, data.imageRes())
        val currentIndex = listener.getCurrentIndex(position)
        // The selected index gets a filled circle, a marker image and its name; the others only an outlined grey icon
        if (currentIndex == data.index()) {
            val replaceColorPix = ImageUtils.replaceColorPix(context, R.drawable.up_triangle, color)
            ViewUtils.setImage(topImage, replaceColorPix)
            topImage.visibility = View.VISIBLE
            indexImage.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // OR-ing in 0xFF000000 forces full alpha, so 0x3366CC is drawn as 0xFF3366CC.
                setColor(0xFF000000.toInt() or this@UpIndexRlyHolderConverter.color)
            }
            ViewUtils.setImage(indexImage, ImageUtils.replaceColorPix(Color.WHITE, bitmap))
            indexNameTv.text = data.name()
            ViewUtils.setTextColor(indexNameTv, color)
            indexNameTv.visibility=View.VISIBLE
        } else {
            indexImage.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The alternate stroke color is the only styling difference from the down
                // converter's unselected state, and with no fill set only the 1dp ring shows.
                setStroke(DimensionUtils.dp2px(context, 1f), TextStyler.getAltStrokeColor(context))
            }
            ViewUtils.setImage(indexImage, ImageUtils.replaceColorPix(Color.GRAY, bitmap))
            // The marker and name are hidden explicitly because an earlier bind may have made
            // these shared views visible.
            topImage.visibility = View.GONE
            indexNameTv.visibility=View.GONE
        }
    }

    override fun onItemClick(item: IndexItem, position: Int) {
        listener.onIndexClick(item, position)
    }

    /**
     * These are set only by createView, and bind throws UninitializedPropertyAccessException if it
     * runs first.
     */
    lateinit var indexImage: ImageView
    lateinit var topImage: ImageView
    lateinit var indexNameTv: TextView

    /**
     * The context parameter shadows the field, so the views are built with the caller's context.
     */
    override fun createView(context: Context): View {
        val layout = Views.frameLayoutFactory(ViewHelper.wrapContext(context, 0))
        // A 60dp minimum width keeps the cell wider than the 40dp circle.
        layout.minimumWidth = DimensionUtils.dp2px(layout.context, 60f)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val topImageView = ViewFactories.imageViewFactory(ViewHelper.wrapContext(ViewHelper.contextOf(layout), 0))
        topImageView.id = IdGenerator.generateId()
        topImageView.visibility = View.GONE
        ViewHelper.addChild(layout, topImageView)
        topImageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // With no top margin the marker sits at the cell's top edge, in the 10dp gap left
            // above the circle.
            gravity = Gravity.CENTER_HORIZONTAL
        }
        topImage = topImageView

        val indexImageView = ViewFactories.imageViewFactory(ViewHelper.wrapContext(ViewHelper.contextOf(layout), 0))
        indexImageView.id = IdGenerator.generateId()
        indexImageView.scaleType = ImageView.ScaleType.CENTER
        ViewHelper.addChild(layout, indexImageView)
        indexImageView.layoutParams = FrameLayout.LayoutParams(DimensionUtils.dp2px(layout.context, 40f), DimensionUtils.dp2px(layout.context, 40f)).apply {
            // A 10dp margin places the circle between 10dp and 50dp from the top.
            topMargin = DimensionUtils.dp2px(layout.context, 10f)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        indexImage = indexImageView

        val nameView = ViewFactories.textViewFactory(ViewHelper.wrapContext(ViewHelper.contextOf(layout), 0))
        nameView.id = IdGenerator.generateId()
        TextStyler.setTextStyle(nameView, 13F, color)
        nameView.visibility = View.GONE
        nameView.gravity = Gravity.CENTER_HORIZONTAL
        ViewHelper.addChild(layout, nameView)
        nameView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The name starts at 52dp, which is 2dp under the circle's bottom edge at 50dp.
            topMargin = DimensionUtils.dp2px(layout.context, 52f)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        indexNameTv = nameView

        ViewHelper.addToContext(context, layout)
        return layout
    }

}
