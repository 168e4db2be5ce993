/*
 * A dialog that lists names with icons in a vertical list and reports which row is tapped. The
 * constructor builds the RecyclerView, and setupList must be called afterwards to attach the
 * adapter. Each IconItem row reads the dialog's names and imageRes arrays by its position. The
 * preselected row is tinted with the given color, and tapping any row sends its position to
 * onSelected and closes the dialog.
 */
package picker

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager

import dialog.BaseDialog

import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding

import recycler.ItemAdapter
import recycler.LinearDivider
import recycler.SimpleItem
import recycler.linearDivider

/**
 * Text color for every row except the selected one; toInt() is needed because the hex literal is a
 * Long beyond Int's positive range.
 */
private const val UNSELECTED_TXT_COLOR = 0xff999999.toInt()

class IconPickerDialog(context: Context, val imageRes: Array<Int>, val names: Array<String>) : BaseDialog() {
    lateinit var recycleView: RecyclerView
    // Gets the tapped row's position; while null, a tap only dismisses the dialog.
    var onSelected: ((selected: Int) -> Unit)? = null

    init {
        setContentView(context.relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            recycleView = recyclerView {
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = ExtendLinearLayoutManager(context).withSpacing(dip(1))
            }.lparams(matchParent, matchParent) {
                centerHorizontally()
            }
        })
    }

    // The list shows nothing until this runs. addItemDecoration appends, so each further call adds
    // another divider decoration.
    fun setupList(color: Int, selected: Int) {
        val adapter = ItemAdapter(names.asList()) {
            // Every row gets its own IconItem that shares the same selected index and color.
            IconItem(selected, color)
        }
        recycleView.adapter = adapter
        recycleView.addItemDecoration(linearDivider(adapter) { position, position1, view, rv ->
            // no divider below the last entry
            if (position1 == names.lastIndex) {
                LinearDivider.none()
            } else {
                LinearDivider.DividerStyle(recycleView.dip(1), recycleView.dip(10), recycleView.dip(10), 0x7ddfdfdf)
            }
        })
    }

    // Inner so rows can reach imageRes, onSelected and dismiss on the dialog.
    inner class IconItem(private val selected: Int, private val color: Int) : SimpleItem<String>() {
        lateinit var tv: TextView
        override fun createView(context: Context): RelativeLayout {
            return context.relativeLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                gravity = Gravity.CENTER_HORIZONTAL
                tv = textView {
                    textColor = UNSELECTED_TXT_COLOR
                    textSize = 14f
                    gravity = Gravity.CENTER
                    minWidth = dip(122)
                    leftPadding = dip(8)
                    topPadding = dip(5)
                    rightPadding = dip(5)
                    singleLine = true
                    compoundDrawablePadding = dip(5)
                }.lparams(matchParent, dip(30)) {
                    centerHorizontally()
                }
            }
        }

        override fun bind(data: String, position: Int) {
            tv.text = data
            // The bitmap is decoded again on every bind and picked by row position, so imageRes
            // needs an entry for each index of names.
            val bitmap = BitmapFactory.decodeResource(context.resources, imageRes[position])
            val newBtMap = if (selected == position) {
                // tint with the chosen color, forced opaque
                tv.textColor = color or 0xff000000.toInt()
                ImageUtils.replaceColorPix(color, bitmap)
            } else {
                // Reset explicitly, because a recycled view may still carry the selected color
                // from an earlier bind.
                tv.textColor = UNSELECTED_TXT_COLOR
                bitmap
            }
            val drawable = BitmapDrawable(context.resources, newBtMap)
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        override fun onClick(data: String, position: Int) {
            // The callback runs before the dialog is dismissed.
            onSelected?.invoke(position)
            dismiss()
        }
    }
}
