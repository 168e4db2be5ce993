/*
 * Shows a popup with a vertical list of options, each an optional icon resource id paired with a
 * label. The init block builds a padded RelativeLayout holding a RecyclerView, sets it as the
 * popup content, then attaches an adapter whose holders draw each pair. The row whose label equals
 * selectedItem is tinted with the given color. Clicking a row dismisses the popup and passes that
 * row's label to onItemSelected. Selection is matched by label text, so two options with the same
 * label are both tinted.
 */
package app.ui.picker

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormenix.app.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager

import viewid.newId

import popup.BasePopup

import textstyle.defaultTypeface
import textstyle.style

import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import org.jetbrains.anko.recyclerview.v7.recyclerView

import adapter.DelegateAdapter
import holder.BaseHolder

/**
 * 列表选项弹出框
 */
class ItemPickerPopup(
    context: Context,
    val color: Int,
    private val items: List<Pair<Int, String>>,
    defaultItem: String
) : BasePopup() {

    /**
     * Assigned inside init while the layout is built, and setupAdapter reads it, so setupAdapter
     * must run only after that block.
     */
    lateinit var recycleView: RecyclerView

    /** 选中回调 */
    var onItemSelected: ((String) -> Unit)? = null

    /**
     * bind compares this by string equality to choose which row gets the accent color.
     */
    var selectedItem = defaultItem
        private set

    /** 仅文字的选项，图标为 0 */
    constructor(context: Context, color: Int, defaultItem: String, itemNames: List<String>) :
        this(context, color, itemNames.map { 0 to it }, defaultItem)

    /**
     * setupAdapter runs last because reading recycleView before the recyclerView builder assigns
     * it would throw for an uninitialized lateinit property.
     */
    init {
        val container = context.relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            padding = dip(15)

            recycleView = recyclerView {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                layoutManager = ExtendLinearLayoutManager(context).withItemSpace(dip(1))
            }.lparams(matchParent, matchParent)
        }

        setContentView(container)
        setupAdapter()
    }

    fun show(anchor: View) {
        show(anchor, true)
    }

    /**
     * The vertical flag goes unchanged to the base popup's showAt, and show(anchor) passes true.
     */
    fun show(anchor: View, vertical: Boolean) {
        showAt(anchor, -1, vertical)
    }

    fun setupAdapter() {
        // toMutableList gives the adapter its own copy of the list, so changes made through the
        // adapter do not touch items.
        val adapter = DelegateAdapter(items.toMutableList()) {
            object : BaseHolder<Pair<Int, String>>() {
                lateinit var iv: ImageView
                lateinit var tv: TextView

                override fun createView(context: Context): LinearLayout {
                    return with(context) {
                        linearLayout {
                            gravity = Gravity.NO_GRAVITY
                            horizontalPadding = dip(5)
                            layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
                            minimumWidth = dip(120)

                            iv = imageView {
                                id = newId()
                            }.lparams(wrapContent, matchParent) {
                                marginStart = dip(10)
                                topMargin = dip(5)
                                bottomMargin = dip(5)
                            }

                            tv = textView {
                                id = newId()
                                style(14f, defaultTypeface(context))
                                singleLine = true
                            }.lparams(matchParent, matchParent) {
                                marginStart = dip(10)
                                marginEnd = dip(10)
                                topMargin = dip(5)
                                bottomMargin = dip(5)
                            }
                        }
                    }
                }

                override fun bind(data: Pair<Int, String>, position: Int) {
                    tv.text = data.second
                    tv.textColor =
                        if (selectedItem == data.second) {
                            // Sets the alpha byte to full opacity so a color given as plain RGB
                            // still shows, e.g. 0x336699 becomes 0xFF336699.
                            0xFF000000.toInt() or color
                        } else {
                            Color.BLACK
                        }

                    // Icon id 0 means no icon, which is what the text-only constructor produces.
                    // GONE removes the image so it takes no space in the row.
                    if (data.first != 0) {
                        iv.visibility = View.VISIBLE
                        iv.imageResource = data.first
                    } else {
                        iv.visibility = View.GONE
                    }
                }

                override fun onItemClick(data: Pair<Int, String>, position: Int) {
                    // The popup closes before the callback runs, and the callback receives only
                    // the label, not the icon id.
                    dismiss()
                    onItemSelected?.invoke(data.second)
                }
            }
        }

        recycleView.adapter = adapter
    }
}
