/*
 * Builds one month of a history calendar from MonthData: a title row with previous and next
 * arrows, a row of short weekday names and a seven-column grid of day cells. createView must run
 * before bind, because bind writes into the title text and the grid layout params that createView
 * creates. The arrows only shift curMonth and report it through monthChangeListener; a new month
 * appears only when the caller binds fresh MonthData. Day cells are inner DayHolder instances that
 * share the outer themeColor, cellHeight, selectedDays and isMultiSelect. A tap either moves the
 * single selection or toggles one day in multi-select mode, then reports through dayClickListener
 * or multiSelectListener.
 */
package calendar

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils

import java.util.Calendar
import java.util.Date

import dateutil.LocaleUtils

import common.CommonUtils

import drawable.CustomDrawable

import layout.ViewFactory

import model.DayData
import model.MonthData

import rtl.RtlHelper

import ui.LayoutRules
import ui.LayoutSizes
import ui.ViewColorUtils
import ui.ViewFactories
import ui.ViewGroupFactories

import viewutil.ViewUtils

import log.Logger

import internals.ViewManagerHelper

import recycler.RecyclerViewFactory

import adapter.BaseHolder
import adapter.SectionedAdapter

class HistoryCalendarHolder : BaseHolder<MonthData> {

    /**
     * Colour used for the arrows, the first and last weekday labels, the data dots, the selection
     * circles and today's text.
     */
    val themeColor :Int
    lateinit var leftArrow: ImageView
    lateinit var rightArrow:ImageView
    lateinit var dateTv:TextView
    lateinit var calendarRey: RecyclerView
    /**
     * Receives curMonth after an arrow tap; nothing in this class rebinds the grid on its own.
     */
    var monthChangeListener:((Date)->Unit)?=null
    /**
     * Called only in single-select mode, after the old and new selected cells are refreshed.
     */
    var dayClickListener:((DayData)->Unit)?=null
    /**
     * Called only in multi-select mode, with true when the tapped day becomes checked and false
     * when it is unchecked.
     */
    var multiSelectListener:((DayData,Boolean)->Unit)?=null
    /**
     * Starts at the constructor value (the current date by default) and is shifted by
     * getDifferMonth with -1 or 1 per arrow tap; bind never reads or updates it.
     */
    var curMonth:Date
    /**
     * Checked days keyed by index: bind uses the index in data.dataList, DayHolder uses the
     * adapter position. Cleared by each bind that gets new data.
     */
    val selectedDays = hashMapOf<Int,DayData>()
    /**
     * Built on first use by tinting the correct image with themeColor, then shared by every cell
     * that shows a correct result.
     */
    val correctBitmap by lazy {
        ImageUtils.replaceColorPix(context,R.drawable.correct_image,themeColor)
    }
    /**
     * Last bound data; bind returns early when the next data equals it, so rebinding the same
     * month keeps all cell state.
     */
    private var monthData:MonthData?=null
    val isMultiSelect:Boolean

    constructor (themeColor: Int, curMonth: Date=LocaleUtils.getCurrentDate(),isMultiSelect:Boolean=false) :super(){
        this.themeColor = themeColor
        this.curMonth  = curMonth
        this.isMultiSelect = isMultiSelect
    }

    val sectionAdapter = SectionedAdapter<DayData> {
        DayHolder()
    }
    /**
     * 45dp in pixels, used both as each cell's height and as the row height when bind sizes the
     * grid.
     */
    val cellHeight by lazy {
        DimensionUtils.dp2px(context,45f)
    }

    override fun createView(context: Context): View {
        val root = ViewGroupFactories.relativeLayoutFactory(ViewManagerHelper.wrapContext(context, 0))
        // Short weekday names for the current locale, reordered by LocaleUtils; this order decides
        // the column order of the header row.
        val weekDays = LocaleUtils.invertAndSortByValue(LocaleUtils.getCalendarDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT))
        var weekName = arrayListOf<String>()

        Logger.debug("HistoryCalendarHc","大小: ${weekDays.size}")

        // Only the values (the display names) are kept, in the iteration order of the returned
        // map.
        for(weeK  in weekDays.entries){
            Logger.debug("HistoryCalendarHc","  周:  ${weeK.key}")
            weekName.add(weeK.value)
        }

        ViewColorUtils.setBackgroundColor(root, Color.WHITE)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutSizes.wrapContent())

        // Initial title text; bind replaces it with the year and short month name.
        dateTv = ViewFactories.textViewFactory(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(root), 0)).apply {
            id = CommonUtils.newId()
            text = "2016年10月"
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            ViewManagerHelper.addView(root, this)
            layoutParams = RelativeLayout.LayoutParams(LayoutSizes.wrapContent(), DimensionUtils.dp2px(root.context,40f)).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }

        leftArrow = ViewFactories.imageViewFactory(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(root), 0)).apply {
            id = CommonUtils.newId()
            scaleType = ImageView.ScaleType.CENTER

            // In right-to-left layouts the start-side arrow shows the next image so it points
            // outward, but its tap still moves back one month.
            if(RtlHelper.isRtl()){
                setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.history_next, themeColor))
            }else{
                setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.history_prev, themeColor))
            }

            setOnClickListener {
                curMonth = LocaleUtils.getDifferMonth(curMonth, -1)
                monthChangeListener?.invoke(curMonth)
            }
            ViewManagerHelper.addView(root, this)
            layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(root.context,40f), DimensionUtils.dp2px(root.context,40f)).apply {
                // marginStart rather than a left margin, so the arrow sits 50dp in from the start
                // edge and mirrors under RTL.
                marginStart = DimensionUtils.dp2px(root.context,50f)
            }
        }

        rightArrow  = ViewFactories.imageViewFactory(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(root), 0)).apply {
            id = CommonUtils.newId()
            scaleType = ImageView.ScaleType.CENTER

            // Mirrors the left arrow: the images swap under RTL while the tap still moves forward
            // one month.
            if(RtlHelper.isRtl()){
                setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.history_prev, themeColor))
            }else{
                setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.history_next, themeColor))
            }

            setOnClickListener {
                curMonth = LocaleUtils.getDifferMonth(curMonth, 1)
                monthChangeListener?.invoke(curMonth)
            }
            ViewManagerHelper.addView(root, this)
            layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(root.context,40f),DimensionUtils.dp2px(root.context,40f)).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                marginEnd = DimensionUtils.dp2px(root.context,50f)
            }
        }

        //星期栏，首尾两天用主题色
        val weekLayout = ViewFactory.linearLayoutFactory()(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(root), 1))
        weekLayout.id = CommonUtils.newId()

        for(i in 0..weekName.size-1) {
            ViewFactories.textViewFactory(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(weekLayout), 0)).apply {
                id = CommonUtils.newId()
                text = weekName[i]
                textSize = 14f
                // Index 0 and the last index; with seven names these are grid columns 1 and 7.
                if(i==0||i==weekName.size-1){
                    ViewColorUtils.setTextColor(this, themeColor)
                }else{
                    ViewColorUtils.setTextColor(this, Color.BLACK)
                }

                gravity = Gravity.CENTER
                setLines(1)
                ViewManagerHelper.addView(weekLayout, this)
                // Zero width with weight 1 splits the row equally, so each label lines up over one
                // grid column.
                layoutParams = LinearLayout.LayoutParams(0, LayoutSizes.matchParent()).apply {
                    weight = 1f
                }
            }
        }

        ViewManagerHelper.addView(root, weekLayout)
        weekLayout.layoutParams = RelativeLayout.LayoutParams(LayoutSizes.matchParent(), DimensionUtils.dp2px(root.context,30f)).apply {
            LayoutRules.below(this, dateTv)
        }

        calendarRey = RecyclerViewFactory.recyclerViewFactory(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(root), 0)).apply {
            id = CommonUtils.newId()
            // Seven columns, one per weekday, matching the header row.
            layoutManager  = GridLayoutManager(context,7)
            adapter = sectionAdapter
            ViewManagerHelper.addView(root, this)
            layoutParams = RelativeLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent()).apply {
                LayoutRules.below(this, weekLayout)
            }
        }

        ViewManagerHelper.addRootView(context, root)
        return root
    }

    override fun bind(data: MonthData, position: Int) {
        // Equal data skips the whole rebind, including the clearing of selectedDays.
        if(monthData==data)return
        monthData = data
        var year = LocaleUtils.getCalendarField(data.date,Calendar.YEAR)
        var moth = LocaleUtils.getCalendarField(data.date,Calendar.MONTH)
        // Month names are fetched the same way as weekday names; the zero-based Calendar.MONTH
        // value is used as the lookup key.
        val monthNames =  LocaleUtils.invertAndSortByValue(LocaleUtils.getCalendarDisplayNames(Calendar.MONTH,Calendar.SHORT))
        // Example: year 2020 and month 5 give "2020", three spaces, then the short name stored
        // under key 5.
        val str = "$year   ${monthNames[moth]}"
        Logger.debug("HistoryCalendarHc","year$year    moth$moth    str$str")
        dateTv.text = str
        // Only the first entry of dataList on the same day as data.date is preselected, stored
        // under its list index; the loop stops there.
        selectedDays.clear()
        for(i in 0..data.dataList.size-1) {
            val dayData = data.dataList[i]
            if (LocaleUtils.isSameDay(data.date, dayData.date)) {
                selectedDays.put(i, dayData)
                break
            }
        }
        // Grid height is cellHeight times the row count rounded up: 35 days give 35/7 = 5 rows, 36
        // days give 5 + 1 = 6 rows. The height is written into the existing layout params after
        // setSections.
        sectionAdapter.setSections(data.dataList)
        //按每行7天计算行数
        calendarRey.layoutParams.height = cellHeight*(data.dataList.size/7+if(data.dataList.size%7==0) 0 else 1)
    }

    /**
     * One day cell: the number centred, with either the correct image or an 8dp themed dot below
     * it, and a drawn circle as background when selected or checked.
     */
    inner class DayHolder : BaseHolder<DayData>() {
        lateinit var dayTv : TextView
        lateinit var compareImage :ImageView
        lateinit var hasDataDotView:ImageView

        override fun createView(context: Context): RelativeLayout {
            val view = ViewGroupFactories.relativeLayoutFactory(ViewManagerHelper.wrapContext(context, 0))
            // Width fills the grid column and height is cellHeight, so rows times cellHeight
            // equals the grid height set by bind.
            view.layoutParams = ViewGroup.LayoutParams(LayoutSizes.matchParent(), cellHeight)

            dayTv = ViewFactories.textViewFactory(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(view), 0)).apply {
                id = CommonUtils.newId()
                ViewColorUtils.setTextColor(this, Color.BLACK)
                ViewManagerHelper.addView(view, this)
                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }

            // No id is given; it sits below dayTv like the dot, and bind never makes both visible
            // at once.
            compareImage = ViewFactories.imageViewFactory(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(view), 0)).apply {
                visibility = View.GONE
                ViewManagerHelper.addView(view, this)
                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    LayoutRules.below(this, dayTv)
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }

            hasDataDotView = ViewFactories.imageViewFactory(ViewManagerHelper.wrapContext(ViewManagerHelper.contextOf(view), 0)).apply {
                id = CommonUtils.newId()
                setImageDrawable(GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(themeColor)
                })
                ViewManagerHelper.addView(view, this)
                layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(view.context,8f), DimensionUtils.dp2px(view.context,8f)).apply {
                    LayoutRules.below(this, dayTv)
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }

            ViewManagerHelper.addRootView(context, view)
            return view
        }

        override fun bind(data: DayData, position: Int) {
            // Days outside the month pass the item view to ViewUtils.doOnHide with a block that
            // hides it and clears its background; nothing else in the cell is touched before
            // returning.
            if(!data.isInMonth){
                ViewUtils.doOnHide(itemView) {
                    it.visibility = View.GONE
                    it.background = null
                }
                return
            }
            // About 3dp inset that shrinks the selection circle from the cell edge.
            val margin = DimensionUtils.dp2px(context,3f)
            dayTv.text = CommonUtils.format (data.date,"d")
            // Text colour and indicators are reset first because RecyclerView reuses cells that
            // may still show a previous day's state.
            ViewColorUtils.setTextColor(dayTv, Color.BLACK)
            hasDataDotView.visibility = View.GONE
            compareImage.visibility = View.GONE
            var bg: CustomDrawable? = null
            if(isMultiSelect){
                // A day counts as checked if its flag is set or its position is in selectedDays
                // (such as the day preselected by the outer bind); both are then made to agree.
                if(data.isChecked||selectedDays.containsKey(position)){
                    data.isChecked = true
                    selectedDays.put(position,data)
                    // Radius = min(width, cell height)/2 - margin in integer pixels: width 150,
                    // height 135 and margin 9 give 67 - 9 = 58.
                    bg =  CustomDrawable {
                    it,canvas,width,height ->
                        val r = Math.min(width,itemView.height)/2-margin
                        it.color = themeColor
                        canvas.drawCircle(width/2f, height/2f,r.toFloat(),it)
                    }
                    ViewColorUtils.setTextColor(dayTv, Color.WHITE)
                }else{
                    // Unchecked days: today gets the theme text colour, otherwise a day with data
                    // gets the dot; multi-select never shows the correct image.
                    if(data.isToday){
                        data.isChecked=false
                        ViewColorUtils.setTextColor(dayTv, themeColor)
                    }else if(data.hasData){
                        data.isChecked=false
                        compareImage.visibility = View.GONE
                        hasDataDotView.visibility = View.VISIBLE
                    }
                }

            }else{
                // Single-select ignores isChecked and selectedDays and follows isSelectedDay,
                // which onItemClick maintains.
                if (data.isSelectedDay) {
                    //设置为选中
                    bg = CustomDrawable { it, canvas, width, height ->
                        //绘制圆
                        val r = Math.min(width, itemView.height) / 2 - margin
                        it.color = themeColor
                        canvas.drawCircle(width / 2f, height / 2f, r.toFloat(), it)
                    }
                    //设置文字颜色
                    ViewColorUtils.setTextColor(dayTv, Color.WHITE)
                } else {
                    if (data.isToday) {
                        //设置为当前天
                        ViewColorUtils.setTextColor(dayTv, themeColor)
                    } else if (data.hasData) {
                        //有数据
                        if (data.isCorrect) {
                            // Correct days show the shared tinted bitmap instead of the dot.
                            compareImage.setImageBitmap(correctBitmap)
                            compareImage.visibility = View.VISIBLE
                        } else {
                            compareImage.visibility = View.GONE
                            hasDataDotView.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // A null bg clears any circle left from a previously bound day.
            itemView.background = bg
        }



        /**
         * Walks every section, so one tap rewrites isSelectedDay across the whole month.
         */
        override fun onItemClick(data: DayData, position: Int) {
            var oldSelectedDay = -1
            var selectedDay = -1
            var index =0
            for(element in sectionAdapter.getSections()){
                // Read before the flag is overwritten, so oldSelectedDay ends as the last index
                // that was selected before this tap.
                if (element.isSelectedDay) {
                    oldSelectedDay=index
                }
                // Only days on the same calendar day as the tapped one become selected;
                // selectedDay ends as the last such index, or -1.
                element.isSelectedDay = LocaleUtils.isSameDay(element.date,data.date)
                if (element.isSelectedDay) {
                    selectedDay=index
                }
                index++
            }
            if(!isMultiSelect) {
                // Only the old and new cells are redrawn; the -1 checks skip a refresh when no
                // cell matched, and tapping the selected day again refreshes it twice.
                if(oldSelectedDay>=0) sectionAdapter.refreshItem(oldSelectedDay)
                if(selectedDay>=0) sectionAdapter.refreshItem(selectedDay)
                dayClickListener?.invoke(data)
            }else{
                // Toggle: the checked flag flips, selectedDays follows using the index found in
                // the loop, then the listener gets the new state.
                if(data.isChecked){
                    data.isChecked = false
                    selectedDays.remove(selectedDay)
                    multiSelectListener?.invoke(data,false)
                }else{
                    data.isChecked=true
                    selectedDays.put(selectedDay,data)
                    multiSelectListener?.invoke(data,true)
                }
                // Redraws only the tapped cell so its bind shows or clears the circle.
                sectionAdapter.refreshItem(selectedDay)
            }
        }
    }
}
