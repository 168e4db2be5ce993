/*
 * Builds and binds one name/value cell in a section list. create lays out a centred column with a
 * large black value above a single-line styled name. bindTexts fills both views, and bindClick
 * asks the owner fragment to show detail. create must run before either bind call, because the
 * lateinit views are assigned only there. While the views are built, the owner's shared receiver
 * is registered, so that selection broadcasts can reach the fragment.
 */
package history

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import textstyle.defaultColor
import textstyle.styleText
import textstyle.textStyle

import holder.SectionHolder

class ValueHolder(private val owner:HistoryMeasureDataFragment) : SectionHolder<Pair<String, String>>() {

    lateinit var valueTv: TextView
    lateinit var nameTv: TextView
    lateinit var container: LinearLayout

    override fun create(context: Context): View = with(context) {
        verticalLayout {
            layoutParams = ViewGroup.LayoutParams(wrapContent, matchParent)
            container = verticalLayout {
                layoutParams = ViewGroup.LayoutParams(wrapContent, matchParent)
                // An 80dp minimum width keeps short values from shrinking the cell.
                minimumWidth = dip(80)
                padding = dip(2)
                gravity = Gravity.CENTER
                valueTv = textView {
                    textSize = 16f
                    textColor = Color.BLACK
                }.lparams{
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                nameTv = textView {
                    this.textStyle()
                    singleLine = true
                    padding = dip(10)
                }.lparams{
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            // Each call to create registers the same receiver instance for CAN_SELECTED_ACTION, so
            // every created cell adds a registration for it.
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(owner.canSelectedReceiver, IntentFilter("CAN_SELECTED_ACTION"))
        }
    }

    override fun bindTexts(data: Pair<String, String>, position: Int){
        nameTv.text = data.first
        // The value gets the shared text styling, while the name keeps the style set in create.
        valueTv.styleText(data.second, 15, context.defaultColor(), "", 10)
    }

    override fun bindClick(data: Pair<String, String>, position: Int){
        owner.showDetail()
    }

}
