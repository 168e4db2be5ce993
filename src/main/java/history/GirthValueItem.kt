/*
 * Builds a list cell in code with Anko and fills it for each item. createView lays out a centred
 * column with a value text above a grey single-line label and keeps both views, and bindData
 * writes a label/value pair into them. MeasureIndexItem reuses this cell by handing its own view
 * creation and binding to an instance.
 */
package history

import adapter.AdapterItem
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/** One cell of a record's horizontal list: the value (in the item's tint) above its label. */
open class GirthValueItem(private val tintColor: Int) : AdapterItem<Pair<String, String>>() {

    /**
     * Set only in createView, so bindData must run after createView.
     */
    lateinit var valueTv: TextView
    lateinit var nameTv: TextView

    override fun createView(context: Context): View = context.verticalLayout {
        layoutParams = ViewGroup.LayoutParams(wrapContent, matchParent)
        minimumWidth = dip(80)
        padding = dip(2)
        gravity = Gravity.CENTER
        valueTv = textView {
            textSize = 16f
            textColor = tintColor
        }.lparams {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        nameTv = textView {
            textSize = 11f
            textColor = Color.parseColor("#949894")
            singleLine = true
            padding = dip(4)
        }.lparams {
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * The pair's first element is the label and the second is the value.
     */
    override fun bindData(data: Pair<String, String>, position: Int) {
        nameTv.text = data.first
        valueTv.text = data.second
    }
}
