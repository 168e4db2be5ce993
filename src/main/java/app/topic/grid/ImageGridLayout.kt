/*
 * Shows up to nine image thumbnails in a three-column grid of square cells. setData rebuilds one
 * ImageView per image and asks for a new layout. onMeasure sizes the cells from the given width
 * and the height from the row count. onLayout places each child by its index.
 */
package app.topic.grid

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.tormenix.health.clubcircle.apiresult.ImageData
import imageloader.ImageLoader

/**
 * Thumbnails of up to nine images in square cells, three to a row. Tapping one reports the
 * layout, the whole list, the tapped view and its position.
 */
class ImageGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    var onItemClickListener: ((ImageGridLayout, List<ImageData>, ImageView, Int) -> Unit)? = null

    private var images: List<ImageData> = emptyList()
    private val spacing = (4 * resources.displayMetrics.density).toInt()

    fun setData(images: List<ImageData>) {
        // Only the first nine images are kept. The old views are removed so click positions match
        // the new list.
        this.images = images.take(MAX_IMAGES)
        removeAllViews()
        this.images.forEachIndexed { position, image ->
            val view = ImageView(context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.load(view, image.thumb)
            // The listener is read when the tap happens, so setting it after setData still works.
            view.setOnClickListener { onItemClickListener?.invoke(this, this.images, view, position) }
            addView(view)
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cell = cellSize(width)
        val spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(spec, spec)
        // Rounds the row count up: four children give (4+2)/3 = 2 rows.
        val rows = (childCount + COLUMNS - 1) / COLUMNS
        // With cells of 100, spacing 8 and two rows, the height is 208 plus padding.
        val height = paddingTop + paddingBottom + if (rows == 0) 0 else rows * cell + (rows - 1) * spacing
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cell = cellSize(r - l)
        for (i in 0 until childCount) {
            // Index 4 lands in column 1 of row 1.
            val left = paddingLeft + (i % COLUMNS) * (cell + spacing)
            val top = paddingTop + (i / COLUMNS) * (cell + spacing)
            getChildAt(i).layout(left, top, left + cell, top + cell)
        }
    }

    /**
     * A width of 316 with no padding and spacing 8 gives (316-16)/3 = 100. The floor of zero keeps
     * very narrow widths from going negative.
     */
    private fun cellSize(width: Int): Int =
        ((width - paddingLeft - paddingRight - (COLUMNS - 1) * spacing) / COLUMNS).coerceAtLeast(0)

    private companion object {
        const val COLUMNS = 3
        const val MAX_IMAGES = 9
    }
}
