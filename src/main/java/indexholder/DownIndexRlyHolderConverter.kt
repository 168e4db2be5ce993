/*
 * Builds and fills one cell of an index list for an ItemConverter. createView stacks a 40dp round
 * icon, a marker image below it and a name label in a FrameLayout and stores them in the lateinit
 * fields, and bind then restyles those same views for one IndexItem. bind asks the listener for
 * the current index at the position and compares it with the item's own index: a match gets a
 * filled circle in the tint color, a white icon, the down_triangle marker and the visible name,
 * while any other item gets an outlined circle with a grey icon. createView must run before bind,
 * because bind writes to the views it stores.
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
 * color is used both for the selected circle fill and for the label text, and the listener
 * supplies the current index as well as click handling.
 */
class DownIndexRlyHolderConverter(private val context: Context, private val color: Int,private val listener: OnIndexRlyHolderConverterListener) : ItemConverter<IndexItem>() {

    override fun getContext(): Context {
        return this.context
    }

    /**
     * bind compares the value from getCurrentIndex with IndexItem.index(), so it must use the same
     * numbering as index() rather than the adapter position it receives.
     */
    interface OnIndexRlyHolderConverterListener {
        fun onIndexClick(item: IndexItem, position: Int)
        fun getCurrentIndex(position: Int): Int
    }

    override fun bind(data: IndexItem,position: Int) {
        val bitmap = BitmapFactory.decodeResource(context.resources, data.imageRes())
        val currentIndex = listener.getCurrentIndex(position)
        // The selected index gets a filled circle, a marker image and its name; the others only an outlined grey icon
        if (currentIndex == data.index()) {
            val replaceColorPix = ImageUtils.replaceColorPix(context, R.drawable.down_triangle, color)
            ViewUtils.setImage(topImage, replaceColorPix)
            topImage.visibility = View.VISIBLE
            indexImage.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // Forcing the alpha byte to FF makes an alpha-less color opaque, for example
                // 0x3366CC becomes 0xFF3366CC, so the circle never draws transparent.
                setColor(0xFF000000.toInt() or this@DownIndexRlyHolderConverter.color)
            }
            ViewUtils.setImage(indexImage, ImageUtils.replaceColorPix(Color.WHITE, bitmap))
            indexNameTv.text = data.name()
            ViewUtils.setTextColor(indexNameTv, color)
            indexNameTv.visibility=View.VISIBLE
        } else {
            indexImage.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // No fill color is set here, so only a 1dp ring is drawn around the grey icon.
                setStroke(DimensionUtils.dp2px(context, 1f), TextStyler.getStrokeColor(context))
            }
            ViewUtils.setImage(indexImage, ImageUtils.replaceColorPix(Color.GRAY, bitmap))
            // Both branches set every view's visibility, so the result does not depend on what an
            // earlier bind call left on these shared views.
            topImage.visibility = View.GONE
            indexNameTv.visibility=View.GONE
        }
    }

    override fun onItemClick(item: IndexItem, position: Int) {
        listener.onIndexClick(item, position)
    }

    /**
     * These are assigned only in createView, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var indexImage: ImageView
    lateinit var topImage: ImageView
    lateinit var indexNameTv: TextView

    /**
     * The context parameter shadows the field, so the views are built from the parameter while
     * bind uses the constructor's context.
     */
    override fun createView(context: Context): View {
        val layout = Views.frameLayoutFactory(ViewHelper.wrapContext(context, 0))
        // The 60dp minimum keeps each cell wider than its 40dp circle even though the width is
        // WRAP_CONTENT.
        layout.minimumWidth = DimensionUtils.dp2px(layout.context, 60f)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val indexImageView = ViewFactories.imageViewFactory(ViewHelper.wrapContext(ViewHelper.contextOf(layout), 0))
        indexImageView.id = IdGenerator.generateId()
        // CENTER draws the icon at its own size in the middle of the 40dp box, with no scaling.
        indexImageView.scaleType = ImageView.ScaleType.CENTER
        ViewHelper.addChild(layout, indexImageView)
        indexImageView.layoutParams = FrameLayout.LayoutParams(DimensionUtils.dp2px(layout.context, 40f), DimensionUtils.dp2px(layout.context, 40f)).apply {
            topMargin = DimensionUtils.dp2px(layout.context, 5f)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        indexImage = indexImageView

        val topImageView = ViewFactories.imageViewFactory(ViewHelper.wrapContext(ViewHelper.contextOf(layout), 0))
        topImageView.id = IdGenerator.generateId()
        topImageView.visibility = View.GONE
        ViewHelper.addChild(layout, topImageView)
        topImageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The marker starts at 46dp, just under the circle's bottom edge (5 + 40 = 45dp), and
            // the name follows at 55dp.
            topMargin = DimensionUtils.dp2px(layout.context, 46f)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        topImage = topImageView

        val nameView = ViewFactories.textViewFactory(ViewHelper.wrapContext(ViewHelper.contextOf(layout), 0))
        nameView.id = IdGenerator.generateId()
        // bind sets the same text color again when an item is selected.
        TextStyler.setTextStyle(nameView, 13F, color)
        nameView.visibility = View.GONE
        nameView.gravity = Gravity.CENTER_HORIZONTAL
        ViewHelper.addChild(layout, nameView)
        nameView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = DimensionUtils.dp2px(layout.context, 55f)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        indexNameTv = nameView

        ViewHelper.addToContext(context, layout)
        return layout
    }

}
