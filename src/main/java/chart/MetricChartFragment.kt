/*
 * Draws a day part label and a row of metric cells for a chart, and feeds both choices to the
 * onRefresh callback. Clicking the label opens a PopupPicker with three images and the dayPartStrs
 * labels; a pick stores its index, rewrites the label and redraws. Each ItemView shows one
 * IndexData metric, highlighted when its type equals metricType, and a click on it stores that
 * type and redraws. The nested classes read and write the fragment's metricType, curDayPartIndex
 * and labelMax, so createView must run before any pick because it assigns labelMax and the
 * lateinit dayPartAnchor.
 */
package chart

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.other.image.ImageUtils
import ids.IdGenerator
import picker.PopupPicker
import baby.IndexData
import style.TextStyler
import dsl.DimensUtil
import dsl.FrameFactories
import dsl.ViewFactories
import viewutil.ViewUtils
import internals.ViewHelper
import adapter.AdapterItem

class MetricChartFragment : BaseFragment<BasePresenter<BasePresenter.BaseView>, BasePresenter.BaseView>() {
    /** The metric whose chart is shown, and the picked day part (an index into dayPartStrs). */
    var metricType = 0
    var curDayPartIndex = 0
    /** The day part labels the picker shows (morning, afternoon, all day). */
    var dayPartStrs: Array<String> = arrayOf()
    /** The highlight colour of the picker and the selected metric. */
    var labelMax = 0
    /** The view showing the picked day part; the picker pops up at it. */
    lateinit var dayPartAnchor: TextView
    /** Redraws the chart for metricType and curDayPartIndex. */
    var onRefresh: ((metricType: Int, dayPart: Int) -> Unit)? = null

    /**
     * Throws if createView has not yet assigned dayPartAnchor; otherwise the label change and the
     * redraw happen together.
     */
    fun setDayPartText(str: String) {
        dayPartAnchor.text = str
        refreshChart()
    }

    /**
     * Does nothing while onRefresh is null, so choices made before a callback is set are only
     * drawn at a later call.
     */
    fun refreshChart() {
        onRefresh?.invoke(metricType, curDayPartIndex)
    }

    /** The day part label; a click opens the day part picker. */
    override fun createView(context: Context, inflater: LayoutInflater): View {
        // Taken before any view is built, so the picker and later-created cells use the theme
        // colour.
        labelMax = themeColor
        dayPartAnchor = TextView(context)
        // Guarded because an empty dayPartStrs would make the lookup throw; with labels set,
        // curDayPartIndex must be a valid index, e.g. 0 to 2 for three labels.
        if (dayPartStrs.isNotEmpty()) dayPartAnchor.text = dayPartStrs[curDayPartIndex]
        // One MetricPickerClick serves every click, and each click builds a fresh picker.
        val click = MetricPickerClick(context, this)
        dayPartAnchor.setOnClickListener { click(it) }
        return dayPartAnchor
    }

    /**
     * Returns a new, empty entry list on each call.
     */
    private object EntryListFactory : Function0<ArrayList<Entry>> {
        override fun invoke(): ArrayList<Entry> {
            return ArrayList()
        }
    }

    private class ItemViewFactory(private val fragment: MetricChartFragment) : Function0<AdapterItem<IndexData>> {
        override fun invoke(): AdapterItem<IndexData> {
            return ItemView(this.fragment)
        }
    }

    /**
     * Gets the picked position from the picker and indexes dayPartStrs directly, so a position
     * past its end throws; setDayPartText then does the single redraw.
     */
    private class MetricSelectListener(private val fragment: MetricChartFragment) : Function1<Int, Unit> {
        override fun invoke(index: Int) {
            this.fragment.curDayPartIndex = index
            val str = this.fragment.dayPartStrs[index]
            this.fragment.setDayPartText(str)
        }
    }

    /**
     * Reads labelMax and curDayPartIndex at click time, so the picker opens on the current day
     * part, not the one set at creation.
     */
    private class MetricPickerClick(private val context: Context, private val fragment: MetricChartFragment) : Function1<View, Unit> {
        override fun invoke(view: View) {
            val picker = PopupPicker(
                this.context, arrayOf(R.drawable.morning_image, R.drawable.afternoon_image, R.drawable.all_day_image), this.fragment.dayPartStrs
            )
            picker.setColorAndSelection(this.fragment.labelMax, this.fragment.curDayPartIndex)
            picker.setOnItemSelected(MetricSelectListener(this.fragment))
            picker.showAt(this.fragment.dayPartAnchor)
        }
    }

    /**
     * One selectable metric cell; its look depends on the fragment's metricType, not on state of
     * its own.
     */
    class ItemView(private val fragment: MetricChartFragment) : AdapterItem<IndexData>() {
        lateinit var indexImage: ImageView
        lateinit var indexNameTv: TextView
        lateinit var topImage: ImageView

        public override fun bind(data: IndexData, position: Int) {
            // Decoded again on every bind, then recoloured for the selected or unselected state.
            val bitmap = BitmapFactory.decodeResource(this.fragment.getResources(), data.imageRes)
            // The selected metric gets a pointer, a filled circle and its label; the others are outlined and grey
            if (this.fragment.metricType == data.type) {
                val bitmap1 = ImageUtils.replaceColorPix(this.getContext(), R.drawable.up_triangle, this.fragment.labelMax)
                ViewUtils.setImage(topImage, bitmap1)
                topImage.setVisibility(View.VISIBLE)
                val drawable1 = GradientDrawable()
                drawable1.setShape(1)
                // ORing with 0xff000000 sets the alpha byte, so a translucent labelMax still gives
                // an opaque circle.
                drawable1.setColor(this.fragment.labelMax or 0xff000000.toInt())
                indexImage.setBackground(drawable1)
                // The icon is drawn white on the coloured circle.
                ViewUtils.setImage(indexImage, ImageUtils.replaceColorPix(Color.WHITE, bitmap))
                indexNameTv.setText(data.name)
                ViewUtils.setTextColor(indexNameTv, this.fragment.labelMax)
                indexNameTv.setVisibility(View.VISIBLE)
                return
            }
            val drawable1 = GradientDrawable()
            drawable1.setShape(1)
            val stroke = DimensUtil.dp(this.getContext(), 1)
            drawable1.setStroke(stroke, TextStyler.strokeColor(this.getContext()))
            indexImage.setBackground(drawable1)
            ViewUtils.setImage(indexImage, ImageUtils.replaceColorPix(-7829368, bitmap))
            // Hiding these again matters when bind runs on a cell that was drawn as selected
            // before.
            topImage.setVisibility(View.GONE)
            indexNameTv.setVisibility(View.GONE)
        }

        /**
         * Only stores the type and asks for a chart redraw; this method changes no cell's look,
         * which comes from bind.
         */
        public override fun onItemClick(data: IndexData, position: Int) {
            this.fragment.metricType = data.type
            this.fragment.refreshChart()
        }

        /**
         * Children of a FrameLayout do not stack, so top margins place them: the icon is 40 high
         * from margin 10, ending at 50, and the label starts at margin 52, two units below it.
         */
        public override fun createView(context: Context): View {
            // Pointer image on top, circular icon below it, label underneath
            val linearLayout2 = FrameFactories.frameLayout(ViewHelper.createView(context, 0))
            // Keeps every cell at least 60 wide, more than the 40-wide icon, so hiding the label
            // does not narrow an unselected cell below that.
            linearLayout2.setMinimumWidth(DimensUtil.dp(linearLayout2.getContext(), 60))
            linearLayout2.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val view3 = ViewFactories.imageView(ViewHelper.createView(ViewHelper.ownerOf(linearLayout2), 0))
            view3.setId(IdGenerator.next())
            // Hidden until bind marks this cell as the selected metric.
            view3.setVisibility(View.GONE)
            ViewHelper.addView(linearLayout2, view3)
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            view3.setLayoutParams(layoutParams)
            this.topImage = view3
            val view6 = ViewFactories.imageView(ViewHelper.createView(ViewHelper.ownerOf(linearLayout2), 0))
            view6.setId(IdGenerator.next())
            view6.setScaleType(ImageView.ScaleType.CENTER)
            ViewHelper.addView(linearLayout2, view6)
            val size1 = DimensUtil.dp(linearLayout2.getContext(), 40)
            val size2 = DimensUtil.dp(linearLayout2.getContext(), 40)
            val layoutParams2 = FrameLayout.LayoutParams(size1, size2)
            layoutParams2.topMargin = DimensUtil.dp(linearLayout2.getContext(), 10)
            layoutParams2.gravity = Gravity.CENTER_HORIZONTAL
            view6.setLayoutParams(layoutParams2)
            this.indexImage = view6
            val view9 = ViewFactories.textView(ViewHelper.createView(ViewHelper.ownerOf(linearLayout2), 0))
            view9.setId(IdGenerator.next())
            // Uses labelMax as it stands now, which may still be its initial 0 if this runs before
            // the fragment's createView; bind sets the text colour again anyway.
            TextStyler.style(view9, 13.0f, this.fragment.labelMax)
            view9.setVisibility(View.GONE)
            view9.setGravity(Gravity.CENTER_HORIZONTAL)
            ViewHelper.addView(linearLayout2, view9)
            val layoutParams3 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams3.topMargin = DimensUtil.dp(linearLayout2.getContext(), 52)
            layoutParams3.gravity = Gravity.CENTER_HORIZONTAL
            view9.setLayoutParams(layoutParams3)
            this.indexNameTv = view9
            ViewHelper.addToContext(context, linearLayout2)
            return linearLayout2
        }
    }
}
