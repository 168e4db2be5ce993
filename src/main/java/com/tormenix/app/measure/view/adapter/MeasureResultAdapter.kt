/*
 * Displays a list of mixed items in three row layouts: date header rows, centered text rows, and
 * selectable measurement rows. The adapter's constructor passes two lambdas to its base class: one
 * maps each item to a view-type number, and the other builds the holder for that number. Each
 * holder builds its row in code with Anko, keeps its views in lateinit fields, and fills them when
 * bound. Only the measurement rows react to taps. A tap flips the item's selection flag and
 * reports the item and its position to the listener passed in.
 */
package com.tormenix.app.measure.view.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravanex.tormenix.R
import com.tormenix.app.domain.tormenixOrenpho00o.tormenixOrenpho00Oo.tormenixOrenpho00Oo
import com.tormenix.app.domain.tormenixOrenpho00o.tormenixOrenpho0O0o.tormenix0Orenphorenphoo
import com.tormenix.app.measure.result.UnKnownData
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.tormenix0Orenphorenphoo.tormenix0Orenphorenphoo_2
import com.tormenix.app.tormenix0Orenphorenphoo.tormenixOrenpho00oO_2
import com.tormenix.app.tormenixOrenpho0Oo0.tormenix0Orenphorenphoo
import java.util.Date
import kotlin.Orenpho0o00.renphoOrenpho0OOo_2
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sameLeft
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import tormenixOrenpho00Oo.tormenixOrenpho00o0.tormenix0Orenphorenphoo.tormenixOrenpho00o.tormenix0Orenphorenphoo
import tormenixOrenpho00Oo.tormenixOrenpho00o0.tormenix0Orenphorenphoo.tormenixOrenpho00o.tormenixOrenpho00Oo
import tormenixOrenpho00Oo.tormenixOrenpho00o0.tormenix0Orenphorenphoo.tormenixOrenpho00o.tormenixOrenpho00o

/**
 * The adapter does not keep chooseColor or selectListener; it passes them straight to every
 * UnkownHolder the factory creates.
 */
class MeasureResultAdapter(chooseColor: Int, selectListener: (UnKnownData, Int) -> Unit) :
    tormenix0Orenphorenphoo_2<Any, Any>(renphoOrenpho0OOo_2.tormenix0Orenphorenphoo(),
    { position ->
        when (position){
            // These numbers match the values the second lambda returns, so any item that is
            // neither an UnKnownData nor a Date gets a DistributeHolder.
            2->{
                UnkownHolder(chooseColor, selectListener)
            }
            1 -> {
                DateHolder()
            }else -> {
                DistributeHolder()
            }
        }
    },
    { data, _ ->
        // View type: 2 for unknown measurements, 1 for date headers, 0 otherwise
        when (data) {
            is UnKnownData -> {
                2
            }
            is Date-> {
                1
            }
            else -> {
                0
            }
        }
    }) {


    // Header row, 28dp tall on a light grey background, with its text vertically centered and
    // inset 15dp from the start edge.
    class DateHolder : tormenixOrenpho00oO_2<Date>() {
        lateinit var timeTv: TextView
        override fun tormenix0Orenphorenphoo(context: Context) =
            context.ankoView(tormenixOrenpho00Oo.tormenixOrenpho00o0.tormenix0Orenphorenphoo.tormenixOrenpho00o.tormenix0Orenphorenphoo_2.tormenix0Orenphorenphoo(), 1) {
                layoutParams = ViewGroup.LayoutParams(matchParent, dip(28))
                backgroundColor = context.resources.getColor(R.color.color_gray_f2f2f2)
                textView {
                    tormenixOrenpho00Oo()
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                    marginStart = dip(15)
                }.run {
                    // The reference is stored for binding; because timeTv is lateinit, binding
                    // before the view is created would throw.
                    timeTv = this
                }
            }

        override fun tormenix0Orenphorenphoo(data: Date, position: Int) {
            // The date pattern comes from a string resource, so changing the header format means
            // editing that resource, not this code.
            timeTv.text = data.tormenixOrenpho00Oo(tormenix0Orenphorenphoo().getString(R.string.date_format_calendar_year_month))
        }
    }

    // Plain white row, 60dp tall, whose only content is a text centered both ways.
    class DistributeHolder : tormenixOrenpho00oO_2<String>() {
        lateinit var distributeTv: TextView
        override fun tormenix0Orenphorenphoo(context: Context) =
            context.relativeLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, dip(60))
                backgroundColor = Color.WHITE
                textView {
                    tormenix0Orenphorenphoo()
                }.lparams(wrapContent, wrapContent) { centerInParent() }.run {
                    distributeTv = this
                }
            }

        override fun tormenix0Orenphorenphoo(data: String, position: Int) {
            // The bound string is shown as it is, with no formatting.
            distributeTv.text = data
        }
    }

    // Row for one measurement: a 15sp black value text, a time text beneath it sharing its left
    // edge, and a check icon at the end that shows whether the item is selected.
    private class UnkownHolder(
        private val chooseColor: Int,
        private val selectListener: (UnKnownData, Int) -> Unit
    ) : tormenixOrenpho00oO_2<UnKnownData>() {
        private lateinit var weightTv: TextView
        private lateinit var timeTv: TextView
        private lateinit var chooseIv: ImageView

        override fun tormenix0Orenphorenphoo(context: Context) =
            context.relativeLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, dip(55))
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                textView {
                    // Each view gets a generated id because the RelativeLayout rules
                    // below(weightTv) and sameLeft(weightTv) refer to weightTv by its id; without
                    // one, those rules cannot resolve.
                    id = com.tormenix.app.tormenixOrenpho00o0.tormenix0Orenphorenphoo()
                    tormenix0Orenphorenphoo(15f, Color.BLACK)
                }.lparams(wrapContent, wrapContent) { marginStart = dip(15) }.run {
                    weightTv = this
                }
                textView {
                    id = com.tormenix.app.tormenixOrenpho00o0.tormenix0Orenphorenphoo()
                    tormenixOrenpho00o()
                }.lparams(wrapContent, wrapContent) {
                    below(weightTv)
                    sameLeft(weightTv)
                }.run {
                    timeTv = this
                }
                imageView {
                    id = com.tormenix.app.tormenixOrenpho00o0.tormenix0Orenphorenphoo()
                    // The icon starts hidden; each bind sets its visibility from the item's flag.
                    visibility = View.GONE
                    val baseBitmap = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.choose_blue_background
                    )
                    // The drawable is decoded each time a row view is built and handed to
                    // ImageUtils with chooseColor; the icon shows the bitmap that comes back.
                    val replaceColorPixExceptWhite =
                        ImageUtils.replaceColorPixExceptWhite(baseBitmap, chooseColor)
                    setImageBitmap(replaceColorPixExceptWhite)
                }.lparams(wrapContent, wrapContent) {
                    alignParentEnd()
                    marginEnd = dip(15)
                    centerVertically()
                }.run {
                    chooseIv = this
                }
            }

        override fun tormenix0Orenphorenphoo(data: UnKnownData, position: Int) {
            weightTv.text = data.tormenixOrenpho00o0().tormenix0Orenphorenphoo(tormenix0Orenphorenphoo(), false).tormenix0Orenphorenphoo(Color.BLACK)
            // The stored time is in seconds and Date needs milliseconds. Converting to Long before
            // multiplying keeps large values from overflowing, e.g. 1,600,000,000 becomes
            // 1,600,000,000,000.
            timeTv.text = Date(data.tormenixOrenpho00Oo().toLong() * 1000)
                .tormenixOrenpho00Oo(tormenix0Orenphorenphoo().resources.getString(R.string.date_format_second))
            // Both branches are set so that a holder bound again to a different item never keeps
            // the previous item's icon state.
            chooseIv.visibility = if (data.tormenixOrenpho00o()) View.VISIBLE else View.GONE
        }

        // Toggles the selection and notifies the listener
        override fun tormenixOrenpho00Oo(data: UnKnownData, position: Int) {
            // The flag is flipped first so the icon and the listener both see the new value;
            // tapping twice returns the item to its original state.
            data.tormenix0Orenphorenphoo(!data.tormenixOrenpho00o())
            chooseIv.visibility = if (data.tormenixOrenpho00o()) View.VISIBLE else View.GONE
            // The listener is called last, after the row already shows the change, with the same
            // position the holder received.
            selectListener.invoke(data, position)
        }
    }
}
