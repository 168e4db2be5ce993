/*
 * Builds the rows of a sectioned Android list of UnKnownData records, using Anko view builders.
 * ResultAdapter passes SectionAdapter an empty starting list, a lambda that maps a view type
 * number to a holder, and ViewTypeResolver, which maps each item to that number. Each holder
 * builds its views in createView, keeps them in lateinit fields, and fills them in bind, so
 * createView must run before bind or onItemClick touch those fields. Selection state is stored on
 * each UnKnownData item and reported through selectListener.
 */
package unknowndata

import adapter.ItemHolder
import adapter.SectionAdapter
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.measure.result.UnKnownData
import com.tormenix.app.other.image.ImageUtils
import dateformat.LocaleUtils
import localize.TextLocalizer
import org.jetbrains.anko._LinearLayout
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
import span.colorize
import unitsetting.UnitSettings
import viewid.ViewIdGenerator
import viewstyle.TextStyler
import viewstyle.ViewFactory
import weight.WeightConverter
import weight.WeightFormatter
import java.util.Date

/**
 * @description: 未知数据列表适配器
 */
class ResultAdapter(
    private val type: Int,
    private val selectListener: (UnKnownData, position: Int) -> Unit
) : SectionAdapter<Any, Any>(
    emptyList(),
    {
        /**
         * These numbers must match ViewTypeResolver's results. Any other value, including 0, falls
         * back to DistributeHolder. The adapter's type value is passed on as the holder's tint
         * color.
         */
        when (it) {
            1 -> DateHolder()
            2 -> UnKnownDataHolder(type, selectListener)
            else -> DistributeHolder()
        }
    },
    ViewTypeResolver
) {
    // Cases are checked in order, and the position argument is ignored. For example, a String item
    // yields 0 and is drawn by DistributeHolder, which binds a String.
    object ViewTypeResolver : (Any, Int) -> Int {
        override fun invoke(data: Any, pos: Int): Int {
            return when (data) {
                is UnKnownData -> 2
                is Date -> 1
                else -> 0
            }
        }
    }

    // Section header that shows a year and month in a 28dp gray strip, indented 15dp.
    class DateHolder : ItemHolder<Date>() {
        lateinit var timeTv: TextView

        override fun createView(context: Context): _LinearLayout = with(context) {
            ankoView(ViewFactory.linearLayoutFactory(), theme = 1) {
                layoutParams = ViewGroup.LayoutParams(matchParent, dip(28))
                backgroundColor = context.resources.getColor(R.color.color_gray_f2f2f2)
                timeTv = textView {
                    TextStyler.dateTitle(this)
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                    marginStart = dip(15)
                }
            }
        }

        override fun bind(data: Date, position: Int) {
            with(data) {
                // Uses the calendar year-month pattern from resources, so any two dates in the
                // same month give the same header text.
                val date = LocaleUtils.formatDate(this, context.getString(R.string.date_format_calendar_year_month))
                timeTv.text = date

            }
        }
    }

    // Row that shows a plain string, centred in a white row 60dp high.
    class DistributeHolder : ItemHolder<String>() {
        lateinit var distributeTv: TextView
        override fun createView(context: Context): RelativeLayout = with(context) {
            relativeLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, dip(60))
                backgroundColor = Color.WHITE
                distributeTv = textView {
                    TextStyler.distributeText(this)
                }.lparams {
                    centerInParent()
                }
            }
        }

        override fun bind(data: String, position: Int) {
            distributeTv.text = data
        }
    }

    // Row for one UnKnownData item, showing its weight, its time, and a check mark that is visible
    // only while the item is selected.
    class UnKnownDataHolder(private val color: Int, private val selectListener: (UnKnownData, position: Int) -> Unit) :
        ItemHolder<UnKnownData>() {
        lateinit var weightTv: TextView
        lateinit var timeTv: TextView
        lateinit var chooseIv: ImageView
        override fun createView(context: Context): RelativeLayout = with(context) {
            relativeLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, dip(55))
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                weightTv = textView {
                    // Generated ids let the later RelativeLayout rules below and sameLeft point at
                    // this view.
                    id = ViewIdGenerator.generateId()
                    TextStyler.weightValue(this, 15f, Color.BLACK)
                }.lparams {
                    marginStart = dip(15)
                }
                timeTv = textView {
                    id = ViewIdGenerator.generateId()
                    TextStyler.timeLabel(this)
                }.lparams {
                    below(weightTv)
                    sameLeft(weightTv)
                }
                chooseIv = imageView {
                    id = ViewIdGenerator.generateId()
                    visibility = View.GONE
                    // The check mark bitmap is decoded for each holder and recolored with the
                    // holder's color through ImageUtils before it is shown.
                    val src = BitmapFactory.decodeResource(context.resources, R.drawable.choose_blue_background)
                    setImageBitmap(ImageUtils.replaceColorPixExceptWhite(src, color))
                }.lparams {
                    alignParentEnd()
                    marginEnd = dip(15)
                    centerVertically()
                }
            }
        }

        override fun bind(data: UnKnownData, position: Int) {
            with(data) {
                // Converts the weight from the record's own unit to the unit currently chosen in
                // UnitSettings, then formats and localizes it.
                val weightUnitLength1 = WeightConverter.convert(weight, unit, UnitSettings.unit())
                var weightText = WeightFormatter.format(weightUnitLength1)
                weightText = TextLocalizer.localize(weightText, context)
                weightTv.text = with(weightText) {
                    colorize(Color.BLACK)
                }
                // timestamp is treated as seconds and scaled to the milliseconds Date expects. For
                // example, 90 becomes 90000 ms.
                val date = Date(timestamp * 1000)
                timeTv.text = LocaleUtils.formatDate(date, context.resources.getString(R.string.date_format_second))
                // Both branches are set, so the check mark always matches the item's current
                // isSelected value.
                chooseIv.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
        }

        override fun onItemClick(data: UnKnownData, position: Int) {
            // The flag is flipped on the data object itself, so a later bind of this item keeps
            // the state. The view is updated here directly, and the listener then receives the
            // item with its new state.
            data.isSelected = !data.isSelected
            chooseIv.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            selectListener(data, position)
        }
    }


}
