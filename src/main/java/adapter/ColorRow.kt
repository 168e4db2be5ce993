/*
 * A selectable row that shows an entry's name and, only while the entry is selected, a check image
 * built from the row's color. createView builds the views once and stores the text and image views
 * in the lateinit fields. bind then fills those fields, so bind must not run before createView.
 * Taps are passed on to the constructor's callback.
 */
package adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import app.settings2.UnitData
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import section.SectionRow
import views.styleText
import views.verticalLayoutFactory

class ColorRow(context: Context, color: Int, private val clickListener: (UnitData, Int) -> Unit) : SectionRow<UnitData>() {

    /**
     * Built on first use, when createView sets the image, then kept for this row's lifetime.
     */
    val themeBitmap: Bitmap by lazy {
        ImageUtils.replaceColorPix(
            context,
            R.drawable.system_persinalize_themecolor_cricle_red,//指定要修改颜色的图片
            color
        )
    }
    override fun bind(data: UnitData, position: Int) {
        nameTv.text = data.name
        // Visibility is set again on every bind, so a reused row hides the image for an unselected
        // entry.
        chooseIv.visibility = if (data.selected) View.VISIBLE else View.GONE
    }

    override fun onItemClick(data: UnitData, position: Int) {
        clickListener(data, position)
    }

    lateinit var nameTv: TextView
    lateinit var chooseIv: ImageView

    /**
     * 在这里设计item的布局。
     */
    override fun createView(context: Context): _LinearLayout = context.ankoView(verticalLayoutFactory, 1) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(50))
        orientation = LinearLayout.HORIZONTAL
        nameTv = textView { styleText() }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            marginStart = dip(40)
            gravity = Gravity.CENTER_VERTICAL
        }

        // The weighted zero-width space takes all spare width, which pushes the check image to the
        // row's end.
        space().lparams(0, matchParent) {
            weight = 1f

        }

        chooseIv = imageView {
            visibility = View.GONE
            setImageBitmap(themeBitmap)
        }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            marginEnd = dip(30)
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
        }
    }

}
