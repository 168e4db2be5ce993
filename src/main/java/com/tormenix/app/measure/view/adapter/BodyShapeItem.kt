/*
 * Builds and fills a grid cell that shows a value, with its unit, above a centred name label. The
 * layout builder creates both text views and stores them in valueTv and nameTv, so it must run
 * before any bind call. Binding picks a colour and turns the item into a value and unit pair, or
 * "--" when there is no data. tormenixOrenpho00Oo only hands the item to the injected grid layout
 * manager.
 */
package com.tormenix.app.measure.view.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.tormenix.app.measure.view.layoutmanager.IndicateGridLayoutManager

import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import tormenixOrenpho00Oo.tormenixOrenpho00o0.tormenix0Orenphorenphoo.tormenixOrenpho00o.tormenixOrenpho00Oo_2

class BodyShapeItem(
    private val textColor: Int,
    private val gridLayoutManager: IndicateGridLayoutManager
) : com.tormenix.app.tormenix0Orenphorenphoo.tormenixOrenpho00oO_2<com.tormenix.app.Orenpho0o0.tormenixOrenpho00o.tormenixOrenpho00Oo_2>() {

    /**
     * Only the layout builder assigns these, so binding before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView

    override fun tormenixOrenpho00Oo(
        item: com.tormenix.app.Orenpho0o0.tormenixOrenpho00o.tormenixOrenpho00Oo_2,
        position: Int
    ) {
        // Passes the item to the layout manager and changes no view.
        gridLayoutManager.tormenix0Orenphorenphoo(item)
    }


    override fun tormenix0Orenphorenphoo(
        item: com.tormenix.app.Orenpho0o0.tormenixOrenpho00o.tormenixOrenpho00Oo_2,
        position: Int
    ) {
        // A zero colour on the item counts as unset and falls back to a helper colour built from
        // the context.
        var secondColor = if(item.tormenixOrenpho0Oo0() != 0) {
            item.tormenixOrenpho0Oo0()
        } else {
            tormenixOrenpho00Oo_2.tormenixOrenpho00o0(tormenix0Orenphorenphoo())
        }
        // first: value text, second: unit
        val info = if (item.Orenpho0o0()) {
            // When ObviDor() is 2 or 3 and the reading is exactly 0f, the cell shows "--" with an
            // empty unit and the fallback colour.
            if ((item.ObviDor() == 2 || item.ObviDor() == 3) && com.tormenix.app.tormenixOrenpho0Oo0.Orenpho0o0o.tormenix0Orenphorenphoo.Orenpho0o0O() == 0f) {
                "--" to "".also {
                    secondColor = tormenixOrenpho00Oo_2.tormenixOrenpho00o0(tormenix0Orenphorenphoo())
                }
            } else if (item.ObviDor() == 0) {
                // The reading is cut to an Int and used as an index into the helper's array, so
                // 2.7f selects element 2. No unit is shown.
                com.tormenix.app.Orenpho0o0.tormenix0Orenphorenphoo.tormenixOrenpho00o_2.tormenix0Orenphorenphoo(
                    tormenix0Orenphorenphoo()
                )[com.tormenix.app.tormenixOrenpho0Oo0.Orenpho0o0o.tormenix0Orenphorenphoo.Orenpho0o0O().toInt()] to ""
            } else {
                // The unit text depends on Orenpho0o00() and the context.
                val unit = com.tormenix.app.tormenixOrenpho0Oo0.tormenixOrenpho00o_2.tormenix0Orenphorenphoo(
                    com.tormenix.app.tormenixOrenpho0Oo0.Orenpho0o0o.tormenix0Orenphorenphoo.Orenpho0o00(),
                    tormenix0Orenphorenphoo()
                )
                // When this is 1, the whole-number part of the reading is shown, so 65.8f gives
                // "65". Otherwise the helper formats it using the unit and ObviDor().
                if (item.Orenpho0o0o() == 1) {
                    com.tormenix.app.tormenixOrenpho0Oo0.Orenpho0o0o.tormenix0Orenphorenphoo.Orenpho0o0O().toInt().toString() to unit
                } else {
                    com.tormenix.app.tormenixOrenpho0Oo0.tormenixOrenpho00o_2.tormenix0Orenphorenphoo(
                        com.tormenix.app.tormenixOrenpho0Oo0.Orenpho0o0o.tormenix0Orenphorenphoo.Orenpho0o0O(),
                        unit,
                        item.ObviDor(),
                        tormenix0Orenphorenphoo()
                    ) to unit
                }
            }
        } else {
            "--" to "".also {
                // When item.Orenpho0o0() is false, the placeholder path resets the colour to the
                // fallback.
                secondColor = tormenixOrenpho00Oo_2.tormenixOrenpho00o0(tormenix0Orenphorenphoo())
            }
        }
        nameTv.text = item.tormenixOrenpho0O0o()
        // Both branches set the padding, so every bind leaves it in a known state.
        val firstSize = if (item.ObviDor() == 0) {
            nameTv.padding = tormenix0Orenphorenphoo().dip(3)
            17
        } else {
            nameTv.padding = 0
            20
        }
        // For the "st" unit, the helper gets an empty unit string in place of "st".
        if (info.second == "st") {
            tormenixOrenpho00Oo_2.tormenix0Orenphorenphoo(valueTv, info.first, firstSize, secondColor, "", 12)
        } else {
            if (item.ObviDor() == 0) {
                // The value is set directly at size 12 and the unit is left out.
                valueTv.apply {
                    textSize = 12f
                    text = info.first
                    setTextColor(secondColor)
                }
            } else {
                tormenixOrenpho00Oo_2.tormenix0Orenphorenphoo(valueTv, info.first, firstSize, secondColor, info.second, 12)
            }
        }
    }

    override fun tormenix0Orenphorenphoo(context: Context): RelativeLayout {
        return context.relativeLayout {
            // Every cell has a fixed height of 81dp.
            layoutParams = ViewGroup.LayoutParams(matchParent, dip(81))
            padding = dip(3)
            valueTv = textView {
                // valueTv needs an id because nameTv's below(valueTv) rule refers to it.
                id = com.tormenix.app.tormenixOrenpho00o0.tormenixOrenpho00Oo_2.tormenix0Orenphorenphoo()
                tormenixOrenpho00Oo_2.tormenix0Orenphorenphoo(this, 19f, textColor)
                // A spacing multiplier of 0.7 packs wrapped value lines closer together.
                setLineSpacing(0f, 0.7f)
                minHeight = dip(23)
                gravity = Gravity.CENTER
            }.lparams(wrapContent, wrapContent) {
                centerHorizontally()
                topMargin = dip(15)
            }

            nameTv = textView {
                tormenixOrenpho00Oo_2.tormenix0Orenphorenphoo(this, 13f, tormenixOrenpho00Oo_2.tormenixOrenpho0O0o(context))
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(3)
                centerHorizontally()
                below(valueTv)
            }

        }
    }

}
