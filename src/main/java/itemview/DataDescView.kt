/*
 * Shows one line of remark text beside a fixed description icon, in a vertically centered row
 * inset 20dp from both sides. createView builds the icon and text views and keeps the text view in
 * a lateinit field. bind later fills that field with the string it receives, so createView has to
 * run first.
 */
package itemview

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseItemView
import com.tormenix.app.R
import customview.customLinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import util.IdHelper

class DataDescView (context: Context): BaseItemView<String>() {

    lateinit var descIcon: ImageView
    lateinit var tv_remark: TextView

    override fun createView(context: Context): RelativeLayout {
        return  with(context) {
            relativeLayout {
                gravity = Gravity.CENTER_VERTICAL
                customLinearLayout {
                    gravity = Gravity.CENTER_VERTICAL

                    descIcon = imageView { imageResource = R.drawable.measure_data_desc_icon }.lparams(wrapContent, wrapContent)

                    // 14sp gray text, placed 10dp after the icon.
                    tv_remark = textView {
                        id = IdHelper.generateId()
                        textSize = 14f
                        textColor = 0xFF808080.toInt()
                        gravity = Gravity.CENTER_HORIZONTAL
                    }.lparams(wrapContent, wrapContent) {
                        marginStart = dip(10)
                    }
                }.lparams(matchParent, wrapContent) {

                    marginStart = dip(20)
                    marginEnd = dip(20)

                    padding = dip(8)
                }
            }
        }
    }

    /**
     * Writes the string as it is; position is not used, so rows given the same string look the
     * same.
     */
    override fun bind(data: String, position: Int) {
        tv_remark.text = data
    }
}
