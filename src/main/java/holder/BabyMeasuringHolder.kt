/*
 * Shows one measuring-step tile: createView caches the child views and gives the mask a rounded
 * background, and bind fills the tile from a MeasureItem. The same number and label go to both the
 * left and right blocks, and the value's parity picks which block is visible. The style given to
 * the constructor is applied to both numbers on every bind.
 */
package holder

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormenix.app.R
import com.yolanda.health.qnbaselibrary.utils.ScreenUtils
import measure.MeasureItem
import numbertext.NumberTextHelper
import base.BaseHolder

class BabyMeasuringHolder(private val style: Int) : BaseHolder<MeasureItem>() {
    private var leftLayout: LinearLayout? = null
    private var leftNum: TextView? = null
    private var leftDesc: TextView? = null
    private var rightLayout: LinearLayout? = null
    private var rightNum: TextView? = null
    private var rightDesc: TextView? = null
    private var bgImage: ImageView? = null
    private var mask: View? = null

    override fun createView(context: Context): View = LayoutInflater.from(context).inflate(R.layout.item_baby_measuring, null).apply {
        bgImage = findViewById(R.id.iv_bg_img)
        leftLayout = findViewById(R.id.ll_left)
        leftNum = findViewById(R.id.tv_left_num)
        leftDesc = findViewById(R.id.tv_left_desc)
        rightLayout = findViewById(R.id.ll_right)
        rightNum = findViewById(R.id.tv_right_num)
        rightDesc = findViewById(R.id.tv_right_desc)
        mask = findViewById(R.id.mask)

        val drawable = GradientDrawable()
        // dp2px converts 5dp for the current screen density; this background is built once per
        // created view, not on each bind.
        drawable.setCornerRadius(DimensionUtils.dp2px(5f).toFloat())
        drawable.setColor(context.resources.getColor(R.color.color_80000000))
        mask?.background = drawable
    }

    override fun bind(data: MeasureItem, position: Int) {
        bgImage?.setImageResource(data.imageRes)
        leftNum?.text = data.value.toString()
        leftNum?.let { NumberTextHelper.applyStyle(it, style) }
        rightNum?.text = data.value.toString()
        rightNum?.let { NumberTextHelper.applyStyle(it, style) }
        leftDesc?.text = data.label
        rightDesc?.text = data.label
        // Odd values show the left block and even ones the right; Kotlin's % keeps the sign, so -3
        // gives -1 and still counts as odd. INVISIBLE keeps the hidden block's space so the
        // visible one stays in place.
        if (data.value % 2 != 0) {
            leftLayout?.visibility = View.VISIBLE
            rightLayout?.visibility = View.INVISIBLE
        } else {
            leftLayout?.visibility = View.INVISIBLE
            rightLayout?.visibility = View.VISIBLE
        }
        // isHidden true removes the mask with GONE; false shows it over the image.
        if (data.isHidden) {
            mask?.visibility = View.GONE
        } else {
            mask?.visibility = View.VISIBLE
        }
    }
}
