/*
 * Supplies a list section whose rows show a sync entry's name next to a right-aligned arrow. Each
 * row's holder builds its view in code, binds the name, and forwards clicks, along with the row
 * position, to the caller's listener.
 */
package syncsection

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tormenix.app.R

import ids.IdGenerator

import sync.SyncData

import textstyle.TextStyler

import section.SectionDefaults

import adapter.BaseHolder
import adapter.SectionAdapter

import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class SyncSection(context: Context, index: Int, clickListener: (SyncData, Int) -> Unit) :
    SectionAdapter(SectionDefaults.layout(), { SyncHolder(clickListener) }) {
    // createView must run before bind, because bind writes to the lateinit nameTv.
    class SyncHolder(private val clickListener: (SyncData, Int) -> Unit) :
        BaseHolder<SyncData>() {

        lateinit var nameTv: TextView
        lateinit var arrowIv: ImageView

        override fun createView(context: Context) = context.relativeLayout {
            // Each row fills the parent's width at a fixed 50dp height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dip(50)
            )
            // The arrow is pinned to the right edge, centered vertically and inset 20dp.
            arrowIv = imageView {
                id = IdGenerator.next()
                imageResource = R.drawable.system_item_arrow
            }.lparams(wrapContent, wrapContent) {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = dip(20)
            }
            // The label is centered vertically and inset 30dp from the start, with no rule placing
            // it relative to the arrow.
            nameTv = textView {
                id = IdGenerator.next()
                TextStyler.applyStyle(this)
            }.lparams(wrapContent, wrapContent) {
                // gravity of the enclosing RelativeLayout
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginStart = dip(30)
            }
        }

        override fun bind(data: SyncData, position: Int) {
            // Only the name is shown, and the open flag is never read.
            nameTv.text = data.name
        }

        override fun onItemClick(data: SyncData, position: Int) {
            // The row's data and position go unchanged to the listener given to SyncSection.
            clickListener(data, position)
        }
    }
}
