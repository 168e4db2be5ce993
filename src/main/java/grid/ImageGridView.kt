/*
 * Shows up to maxSize pictures from a list of ImageData, either as one picture sized from its
 * bitmap's proportions or as a grid of square cells. setData copies the list, picks the column and
 * row counts, creates or hides child views, asks for a new layout and starts loading. onMeasure
 * derives the cell size and total size from those counts, and onLayout places the visible
 * children. For one picture the bitmap is downloaded directly, and onSingleImageLoaded stores its
 * width and height in the ImageData so later measuring can use the real proportions.
 */
package grid

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.gallery.MaskedTextImageView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.health.clubcircle.apiresult.ImageData
import imageloader.SimpleImageLoadingListener

class ImageGridView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    // Width/height ratio below which a single image counts as a long image
    private val longImageRatio = 0.4f
    // Ratio used for the single image's width when it is a long image
    private val fitRatio = 0.8f
    // Set false by setData and true once the single picture's bitmap arrives.
    private var hasLongImage = false

    // Upper bound on how many cells are shown; extra items in the list stay in imageDataList but
    // get no view.
    var maxSize = 9
    // Given in dp here; the init block converts it once to pixels, so a value assigned later is
    // used as pixels.
    var gridSpacing = 3
    // Child views are created on demand and reused across setData calls; surplus ones are hidden
    // with GONE rather than removed.
    private var imageViews = ArrayList<MaskedTextImageView>()
    // Used only when the list has exactly one item; it uses MATRIX scaling and setImageSize,
    // unlike the CENTER_CROP grid cells.
    private var singleImageView: MaskedTextImageView? = null
    private var columnCount = 0
    private var rowCount = 0
    private var cellWidth = 0
    private var cellHeight = 0
    // Capped at maxSize. The grid's views, loading, layout and row and column counts use this cap.
    val imageCount: Int
        get() = if (imageDataList.size < maxSize) imageDataList.size else maxSize
    private val imageDataList = ArrayList<ImageData>()
    // Receives the clicked view, the whole data list, the view list matching the current mode and
    // the clicked index.
    var onItemClickListener: ((view: MaskedTextImageView, imageDataList: List<ImageData>, imageViews: List<ImageView>, index: Int) -> Unit)? =
        null

    init {
        val metrics = context.resources.displayMetrics
        // Example: 3 dp on a screen with density 3 gives 9 px, which replaces the field's value.
        val gridSpacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.gridSpacing.toFloat(), metrics
        ).toInt()
        this.gridSpacing = gridSpacing
        imageViews = ArrayList()
    }

    // The index is captured when the view is created, so a reused view always reports its grid
    // position.
    private fun createImageView(index: Int): MaskedTextImageView {
        val imageView = MaskedTextImageView(context)
        imageView.setOnClickListener {
            if (imageDataList.size == 0) {
                return@setOnClickListener
            }
            onItemClickListener?.invoke(
                imageView, imageDataList,
                if (imageDataList.size == 1) listOf(singleImageView!!) else imageViews, index
            )
        }
        return imageView
    }

    private fun refreshImageViews() {
        val imageCount = this.imageCount
        if (imageDataList.size == 1) {
            if (singleImageView == null) {
                singleImageView = createImageView(0).apply {
                    scaleType = ImageView.ScaleType.MATRIX
                    addView(this, generateDefaultLayoutParams())
                }
            }
            singleImageView!!.visibility = VISIBLE
            imageViews.forEach {
                it.visibility = GONE
            }
        } else {
            singleImageView?.let {
                it.visibility = GONE
            }
            // Creates only the views that are missing, e.g. 4 existing views and 7 items create
            // indexes 4 to 6.
            if (imageViews.size <= imageCount - 1) {
                (imageViews.size..imageCount - 1).forEach {
                    val imageView = createImageView(it).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        addView(this, generateDefaultLayoutParams())
                    }
                    imageViews.add(imageView)
                }
            }
            (0..imageCount - 1).forEach {
                imageViews[it].visibility = VISIBLE
            }
            // Hides leftover views from an earlier, larger list, e.g. 7 views and 2 items hide
            // indexes 2 to 6.
            if (imageCount <= imageViews.size - 1) {
                (imageCount..imageViews.size - 1).forEach {
                    imageViews[it].visibility = GONE
                }
            }
        }
    }

    private fun loadImages() {
        if (imageDataList.isEmpty()) return
        val imageCount = this.imageCount
        if (imageDataList.size == 1) {
            // Shows the placeholder until the download finishes and onSingleImageLoaded sets the
            // bitmap.
            singleImageView?.let {
                it.setImageResource(R.drawable.topic_default_bg)
            }
            ImageUtils.downloadImage(imageDataList[0].enlargeUrl,
                object : SimpleImageLoadingListener() {
                    override fun onLoadingComplete(
                        imageUri: String, view: View?, loadedImage: Bitmap
                    ) {
                        onSingleImageLoaded(loadedImage, imageUri)
                    }
                })
        } else {
            (0..imageCount - 1).forEach {
                val imageView = imageViews[it]
                ImageUtils.displayImage(
                    imageDataList[it].enlargeUrl,
                    imageView, R.drawable.topic_default_bg
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (imageDataList.isEmpty()) {
            return
        }
        val imageCount = this.imageCount
        if (imageDataList.size == 1) {
            singleImageView!!.layout(
                paddingLeft, paddingTop,
                paddingLeft + (r - l), paddingTop + (b - t)
            )
            return
        }
        (0..imageCount - 1).forEach {
            val childView = imageViews[it]
            // Fills row by row, e.g. index 4 with 3 columns is row 1, column 1, so its left edge
            // is paddingLeft + cellWidth + gridSpacing.
            val rowNum = it / columnCount
            val columnNum = it % columnCount
            val left = paddingLeft + columnNum * (cellWidth + gridSpacing)
            val top = paddingTop + rowNum * (cellHeight + gridSpacing)
            val right = left + cellWidth
            val bottom = top + cellHeight
            childView.layout(left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (width == 0 || imageDataList.isEmpty()) {
            setMeasuredDimension(width, height)
            return
        }
        // Two spacings are always subtracted, e.g. width 1080, no padding, spacing 9: three
        // columns give 354 px cells and one column gives 1062 px.
        cellWidth = (width - paddingLeft - paddingRight - gridSpacing * 2) / columnCount
        cellHeight = cellWidth

        var operationWidth: Int
        val operationHeight: Int
        if (imageDataList.size <= 1 && imageDataList[0].bmWidth != 0) {
            val imageData = imageDataList[0]
            if (imageData.bmWidth == 0) {
                operationWidth = cellWidth
                operationHeight = paddingTop + cellHeight + paddingBottom
            } else {
                val bmWidth = imageData.bmWidth
                val bmHeight = imageData.bmHeight
                var ratio = bmWidth.toFloat() / bmHeight
                // Wide picture: width is one cell and height follows the ratio, e.g. 800×400 with
                // a 1062 px cell gives 531 px plus padding.
                if (bmWidth > bmHeight) {
                    operationWidth = cellWidth
                    operationHeight = (operationWidth / ratio).toInt() + paddingTop + paddingBottom
                } else {
                    // Tall picture: height is one cell and width is cellHeight × ratio; a ratio
                    // under 0.4, e.g. 300×1000 (0.3), is replaced by 0.8.
                    if (ratio < longImageRatio) {
                        ratio = fitRatio
                    }
                    operationHeight = cellHeight + paddingTop + paddingBottom
                    operationWidth = (cellHeight * ratio).toInt()
                    singleImageView?.setImageSize(bmWidth, bmHeight, operationWidth, operationHeight)
                }
            }
            operationWidth += paddingLeft + paddingRight
        } else {
            operationWidth = width
            // Example: 7 items give 3 rows of 354 px cells with spacing 9, so the height is 3·354
            // + 2·9 = 1080 plus padding.
            operationHeight = cellHeight * rowCount + gridSpacing * (rowCount - 1) +
                paddingTop + paddingBottom
        }
        setMeasuredDimension(operationWidth, operationHeight)
    }

    fun onSingleImageLoaded(bitmap: Bitmap, url: String) {
        if (imageDataList.isEmpty()) {
            return
        }
        val imageData = imageDataList[0]
        // Compares the callback's URL with the current first item, so a download started for a
        // previous list does not change this one.
        if (imageData.enlargeUrl.contains(url)) {
            hasLongImage = true
            imageData.bmWidth = bitmap.width
            imageData.bmHeight = bitmap.height
            singleImageView!!.setImageBitmap(bitmap)
            val ratio = imageData.bmWidth.toFloat() / imageData.bmHeight
            singleImageView!!.setLongImage(ratio < longImageRatio)
        }
    }

    fun setData(imageData: List<ImageData>) {
        hasLongImage = false
        imageDataList.clear()
        if (imageData.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        imageDataList.addAll(imageData)
        // One item gives 1 column, 2 or 4 give a 2×1 or 2×2 grid, and any other count uses 3
        // columns.
        columnCount = when (imageCount) {
            1 -> 1
            2, 4 -> 2
            else -> 3
        }
        // Rounds up, e.g. 7 items in 3 columns give 2 + 1 = 3 rows.
        rowCount = imageCount / columnCount + if (imageCount % columnCount != 0) 1 else 0
        refreshImageViews()
        requestLayout()
        // Views must exist before loading, because loadImages indexes imageViews and
        // singleImageView.
        loadImages()
    }
}
