/*
 * Shows a line chart of one girth measurement type for a user, over a week, month or year tab or a
 * custom date range, with a horizontal index list above it that picks which type is plotted.
 * loadData passes userId, typeIndex and dateRangeType to the presenter, and the list comes back
 * through the GirthListView callback showGirthList. That callback applies any custom range, then
 * setChartData builds dateArray, axes, limit lines and entries, and updateChartOrEmpty draws the
 * chart or the empty state. The chart gesture callbacks and the date label read the shared fields
 * dateArray, dataNum, showNum and rangeStart/rangeEnd, so setChartData must have run before a drag
 * is handled. A local broadcast receiver is registered in onViewCreated and unregistered in
 * onDestroyView, and it triggers reloads and repaints between those two calls.
 */
package girthchart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChartWithClick
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.history.view.NewHistoryActivity
import com.tormenix.app.measure.model.DataModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import chart.ChartHelper
import java.text.DateFormat
import trendchart.ChartValueFormatter
import chart.DateAxisValueFormatter
import girthconst.GirthConst
import util.DateUtils
import datepicker.HotelDatePopup
import girth.GirthListPresenter
import girth.GirthListView
import girthhelper.GirthHelper
import repository.GirthRepository
import indexadapter.GirthIndexAdapter
import indexitem.GirthIndexItem
import language.LanguageManager
import utils.LocaleUtils
import logging.AppLog
import marker.TopMarkerView
import prefs.SpStore
import section.SectionAdapter
import settings.UnitSettings
import style.TextStyler
import units.UnitConverter
import app.account.UserManager
import java.util.Calendar
import java.util.Date

/**
 * Serves as its own presenter view and as the click listener for the week, month and year tabs.
 */
class GirthChartFragment :
    BaseFragment<GirthListPresenter, GirthListView>(),
    GirthListView,
    View.OnClickListener {

    companion object {
        /**
         * The flag and id are stored under the same keys that loadData reads back; when isFriend
         * is false the stored id is ignored there.
         */
        fun newInstance(isFriend: Boolean, userId: Long) = GirthChartFragment().apply {
            arguments = Bundle().apply {
                putBoolean("key_is_friend", isFriend)
                putLong("key_user_id", userId)
            }
        }
    }

    lateinit var mChartRl: RelativeLayout
    lateinit var dateValueTv: TextView
    lateinit var weekTv: TextView
    lateinit var monthTv: TextView
    lateinit var yearTv: TextView
    lateinit var mChart: LineChartWithClick
    lateinit var emptyRl: RelativeLayout
    lateinit var emptyTip: TextView
    lateinit var indexRlv: RecyclerView
    /**
     * Assigned only in setChartData, and read by the drag listener, updateDateText, setupMarker
     * and updateChartOrEmpty, so those need a completed data load first.
     */
    lateinit var dateArray: Array<Date>
    lateinit var xAxisFormatter: DateAxisValueFormatter

    private val presenter = GirthListPresenter(this)

    private var isFriend = false
    private var userId = 0L
    /**
     * Selected measurement type, forwarded to the presenter, GirthHelper.getGirthValue, the marker
     * and the limit lines; type 12 skips unit conversion of the goal and uses a smaller goal-line
     * offset.
     */
    var typeIndex = 0
    /**
     * Number of points in the list currently charted, after the custom-range filter, set in
     * setChartData.
     */
    var dataNum = 0

    /**
     * 0, 1 and 2 match the week, month and year tabs in onClick; an active custom range forces it
     * to 1 in updateTabBackgrounds.
     */
    var dateRangeType = 0
    /**
     * Points visible at once: capped at 7 for week, 30 for month and 12 for year, or dataNum when
     * there are fewer.
     */
    var showNum = 0
    private var visibleCount = 7
    /**
     * Custom range in epoch milliseconds; both zero means no custom range, and rangeEnd is the
     * last millisecond covered by the chosen end day.
     */
    var rangeStart = 0L
    var rangeEnd = 0L
    /**
     * Month and day positions returned by the date popup and handed back through setSelection so
     * the popup reopens on the same choice; -1 means nothing selected.
     */
    private var selectedIndex1 = -1
    private var selectedIndex2 = -1
    private var selectedIndex3 = -1
    private var selectedIndex4 = -1
    /**
     * Date handed to the history screen by openHistory; set to the first point on each draw, moved
     * while dragging and cleared when there is no data.
     */
    var selectedDate: Date? = null

    /**
     * Replaced only by a non-empty week-tab load and used as the source of selectable dates for
     * the range popup.
     */
    private var girthDataAll: List<OnGirthModel> = mutableListOf()
    private var girthDataList: List<OnGirthModel> = mutableListOf()
    private var dataModels: Array<DataModel> = emptyArray()

    private lateinit var indexRlyAdapter: SectionAdapter<GirthIndexItem>
    /**
     * Its metric type is reset to typeIndex before every draw in updateChartOrEmpty.
     */
    private val chartRenderer = ChartValueFormatter(context, true) { null }

    /**
     * Reused list, cleared and refilled by setChartData; each entry's x is the point's index in
     * dateArray, so skipped values leave gaps rather than shifting later dates.
     */
    val entries by lazy { ArrayList<Entry>() }
    private var markerView: TopMarkerView? = null

    init {
        // Provisional value; loadData recomputes userId from the arguments before every query.
        userId = UserManager.getCurUser()?.serverId ?: 0L
    }

    override fun getPresenter() = presenter

    /**
     * The views must be bound before the last three calls, which dereference them; initChart also
     * captures the dateRangeType current at this moment in the axis formatter.
     */
    override fun createView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_circumference, null)

        mChartRl = view.findViewById(R.id.chart_ll)
        dateValueTv = view.findViewById(R.id.dateValueTv)
        TextStyler.setRoundBackground(dateValueTv, 16f, TextStyler.getThemeColor(context))
        dateValueTv.setOnClickListener { onDateRangeClick(view, dateValueTv) }

        weekTv = view.findViewById(R.id.weekTv)
        monthTv = view.findViewById(R.id.monthTv)
        yearTv = view.findViewById(R.id.yearTv)
        weekTv.setOnClickListener(this)
        monthTv.setOnClickListener(this)
        yearTv.setOnClickListener(this)

        mChart = view.findViewById(R.id.chart)
        emptyRl = view.findViewById(R.id.empty_ll)
        emptyTip = view.findViewById(R.id.empty_tip)
        indexRlv = view.findViewById(R.id.indexRlv)

        updateTabBackgrounds()
        initIndexList()
        initChart()
        return view
    }

    /**
     * The first query is sent only after the receiver is registered, so updates broadcast while it
     * is pending still trigger a reload.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = IntentFilter().apply {
            addAction("broadcast_girth_data_update")
            addAction("broadcast_custom_girth_data_update")
            addAction("broadcast_girth_data_delete")
            addAction("action_height_unit")
            addAction("action_themecolor")
            addAction("action_change_user")
            addAction("broadcast_girth_goal_data_update")
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver, filter)
        loadData(dateRangeType)
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(actionReceiver)
        super.onDestroyView()
    }

    /**
     * Data, unit and goal changes reload the current type and range; a custom-type change also
     * rebuilds the index sections; a theme change repaints; a user change rebuilds only the index
     * list.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "broadcast_girth_data_update",
                "broadcast_girth_data_delete",
                "action_height_unit",
                "broadcast_girth_goal_data_update" -> loadData(dateRangeType)
                "broadcast_custom_girth_data_update" -> {
                    loadData(dateRangeType)
                    indexRlyAdapter.setSections(GirthHelper.build(context))
                }
                "action_themecolor" -> onThemeChanged()
                "action_change_user" -> initIndexList()
            }
        }
    }

    /**
     * A new marker color, a redraw and a freshly built index adapter pick up the new theme color
     * from getAppVersion.
     */
    fun onThemeChanged() {
        markerView?.applyThemeColor(getAppVersion())

        updateChartOrEmpty()

        initIndexList()

        indexRlyAdapter.notifyDataSetChanged()
    }

    private fun initChart() {
        xAxisFormatter = DateAxisValueFormatter(context, mChart, dateRangeType)

        ChartHelper.setupChart(context, mChart, xAxisFormatter, object :
            OnChartGestureListener {

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                // Only when no custom range is active, because the custom range text must not be
                // overwritten by the visible window.
                if (rangeStart == 0L && rangeEnd == 0L) {
                    updateDateText()
                }
            }
            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent?) {}
            override fun onChartSingleTapped(me: MotionEvent?) {}
            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                // Track the date of the visible window while the chart is dragged
                val rawHigh = mChart.highestVisibleX.toInt()
                val rawLow = mChart.lowestVisibleX
                var highIndex = rawHigh
                var lowIndex = if (rawLow > rawLow.toInt()) rawLow.toInt() + 1 else rawLow.toInt()

                // Once the right edge reaches the last point, the window is treated as the final
                // showNum points.
                if (highIndex >= dataNum - 1) {
                    highIndex = dataNum - 1
                    lowIndex = highIndex - showNum + 1
                }

                val targetIndex = when {
                    // At the left edge, the last date of the first window is chosen; for a span of
                    // -0.5 to 6.4, lowIndex is 0, so index showNum - 1 = 6 is used.
                    lowIndex <= 0 -> showNum - 1
                    else -> highIndex
                }
                selectedDate = dateArray[targetIndex]
            }
        })
        // Eight labels match the week tab's seven visible points plus one.
        mChart.xAxis.setLabelCount(8)
    }

    private fun initIndexList() {
        // A new adapter is built on every call, so its listener and theme color are current;
        // getViewType reports the selected type for every position.
        indexRlyAdapter = SectionAdapter(emptyList<GirthIndexItem>()) {
            GirthIndexAdapter(context, getAppVersion(), object : GirthIndexAdapter.Listener {
                override fun getViewType(position: Int): Int = typeIndex
                override fun onItemSelected(item: GirthIndexItem, position: Int) {
                    // Selecting an item switches the plotted type and reloads through
                    // refreshAdapter.
                    typeIndex = item.type
                    refreshAdapter()
                }
            })
        }
        indexRlv.layoutManager = LinearLayoutManager(indexRlv.context, LinearLayoutManager.HORIZONTAL, false)
        indexRlyAdapter.setSections(GirthHelper.build(indexRlv.context))
        indexRlv.adapter = indexRlyAdapter
    }

    private fun loadData(dateRangeType: Int) {
        // Arguments are read on every call; friends use the stored id, falling back to the current
        // user, and otherwise the current user's id is used.
        arguments?.let { args ->
            isFriend = args.getBoolean("key_is_friend", false)
            userId = if (isFriend) {
                args.getLong("key_user_id", UserManager.getCurUser()?.serverId ?: 0L)
            } else {
                UserManager.getCurUser()?.serverId ?: 0L
            }
        }

        getPresenter().filterGirths(userId, typeIndex, dateRangeType)
    }

    /**
     * Every tab click leaves custom-range mode and clears the popup selection; an unknown id keeps
     * the old dateRangeType but still resets these.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.weekTv -> dateRangeType = 0
            R.id.monthTv -> dateRangeType = 1
            R.id.yearTv -> dateRangeType = 2
        }
        rangeStart = 0L
        rangeEnd = 0L
        selectedIndex1 = -1
        selectedIndex2 = -1
        selectedIndex3 = -1
        selectedIndex4 = -1
        updateTabBackgrounds()
        loadData(dateRangeType)
    }

    private fun onDateRangeClick(root: View, selector: TextView) {
        // Without week data there are no dates to offer, so the popup is not opened.
        if (girthDataAll.isEmpty()) return
        // Keys are formatted date strings, so several measurements on the same key collapse to one
        // entry, the last one winning in toMap.
        val dateMap = girthDataAll.map { LocaleUtils.formatDateKey(it.getDate()) to it.getDate() }.toMap()
        val minDate = girthDataAll.first().getDate()
        HotelDatePopup.Builder(activity, minDate, root, getAppVersion(),
            dateMap)
            .setSelection(selectedIndex1, selectedIndex2, selectedIndex3, selectedIndex4)
            .setRangeListener { startDate, endDate, month1, day1, month2, day2 ->
                onRangeSelected(startDate, endDate, month1, day1, month2, day2)
            }
            .build()
    }

    /**
     * Stores the popup's selection, turns the two date strings into a custom range and reloads.
     */
    private fun onRangeSelected(
        startDate: String,
        endDate: String,
        month1: Int,
        day1: Int,
        month2: Int,
        day2: Int
    ) {
        selectedIndex1 = month1
        selectedIndex2 = day1
        selectedIndex3 = month2
        selectedIndex4 = day2
        val startCal = DateUtils.parseCalendar(startDate)
        val endCal = DateUtils.parseCalendar(endDate)
        if (startCal != null && endCal != null) {
            val startText = LocaleUtils.formatDateStyle(startCal.time, DateFormat.SHORT)
            val endText = LocaleUtils.formatDateStyle(endCal.time, DateFormat.SHORT)
            rangeStart = startCal.time.time
            // Adding one day and subtracting one millisecond makes the end inclusive: every
            // timestamp before the next day's start passes the check in showGirthList.
            endCal.add(Calendar.DATE, 1)
            rangeEnd = endCal.time.time - 1
            dateValueTv.text = if (startText == endText) startText else "$startText ~ $endText"
        } else {
            // An unparsable start or end clears the custom range instead of keeping half of one.
            rangeStart = 0L
            rangeEnd = 0L
        }
        // This must come before loadData because, with a range set, it switches dateRangeType to 1
        // so the month data is queried.
        updateTabBackgrounds()
        loadData(dateRangeType)
    }

    /**
     * Builds every per-draw structure from girthDataList; dateArray and dataModels are assigned
     * before setupMarker, which copies them into the marker.
     */
    private fun setChartData() {
        dateArray = Array(girthDataList.size) { i -> girthDataList[i].getDate() }
        selectedDate = dateArray.firstOrNull()
        xAxisFormatter.setDateArray(dateArray)
        val valueList =
            Array(girthDataList.size) { i -> GirthHelper.getGirthValue(typeIndex, girthDataList[i]) }
        dataModels = girthDataList.toTypedArray()
        setupMarker(typeIndex)
        val rightAxis = mChart.axisRight
        rightAxis.xOffset = 20f
        rightAxis.axisLineColor = context.resources.getColor(R.color.color_gray_999999)
        rightAxis.setDrawGridLines(false)
        rightAxis.removeAllLimitLines()
        // Right-axis labels are blanked; that axis exists to carry the limit lines and goal line.
        rightAxis.setValueFormatter { _, _ -> "" }
        // Min and max come from every value, including the zero values that are not plotted.
        val minValue = valueList.minOrNull() ?: 0f
        val maxValue = valueList.maxOrNull() ?: 0f

        // Padding is 5% each way: values from 80 to 100 give 76 to 105 on the right axis, and the
        // left axis uses the same bounds rounded outward to one decimal.
        rightAxis.axisMaximum = maxValue * 1.05f
        rightAxis.axisMinimum = minValue * 0.95f
        mChart.axisLeft.axisMaximum = UnitConverter.roundUpToOneDecimal(maxValue * 1.05)
        mChart.axisLeft.axisMinimum = UnitConverter.roundDownToOneDecimal(minValue * 0.95)
        buildGoalLimitLines(minValue, maxValue, typeIndex).forEach { rightAxis.addLimitLine(it) }
        dataNum = girthDataList.size
        // Half a slot of margin on both sides keeps the first and last points off the chart edges.
        mChart.xAxis.axisMinimum = -0.5f
        mChart.xAxis.axisMaximum = dataNum - 0.5f

        // Week shows at most 7 points with one extra label; month and year use computeLabelCount
        // with windows of 30 and 12.
        when (dateRangeType) {
            0 -> {
                if (dataNum >= 7) {
                    mChart.xAxis.setLabelCount(8)
                    showNum = 7
                } else {
                    showNum = dataNum
                    mChart.xAxis.setLabelCount(dataNum + 1)
                }
            }
            1 -> {
                mChart.xAxis.setLabelCount(computeLabelCount(dataNum))
                if (dataNum >= 30) {
                    showNum = 30
                    visibleCount = 30
                } else {
                    visibleCount = dataNum
                    showNum = dataNum
                }
            }
            else -> {
                mChart.xAxis.setLabelCount(computeLabelCount(dataNum))
                if (dataNum >= 12) {
                    showNum = 12
                    visibleCount = 12
                } else {
                    visibleCount = dataNum
                    showNum = dataNum
                }
            }
        }

        entries.clear()
        valueList.forEachIndexed { index, value ->
            if (value > 0) {
                entries.add(Entry(index.toFloat(), value))
            }
        }

        updateChartOrEmpty()
    }

    /**
     * A new marker is created on each draw so it carries the current type, data and dates.
     */
    private fun setupMarker(type: Int) {
        mChart.setDrawMarkers(true)
        markerView = TopMarkerView(context, R.layout.marker_view_top, getAppVersion(), isFriend, userId, true).apply {
            indexType = type
            dataArray = dataModels
            dateArray = this@GirthChartFragment.dateArray
        }
        markerView?.chartView = mChart
        markerView?.let { mChart.setMarker(it) }
    }

    private fun buildGoalLimitLines(minValue: Float, maxValue: Float, type: Int): ArrayList<LimitLine> {
        val list = ChartHelper.buildLimitLines(context, minValue, maxValue, type, true, false)
        val limitRange = ChartHelper.axisRange(type, maxValue, minValue)
        val gap = limitRange.first - limitRange.second
        val goalValue = getGoalValue(UnitSettings.getLengthUnit(), type)
        // A zero goal is treated as no goal, so only the base limit lines are returned.
        if (goalValue == 0F) return list
        addGoalLimitLine(goalValue, list, maxValue, minValue, gap, type)
        return list
    }

    /**
     * Places the goal line at the goal value, or, if the goal lies outside the existing lines,
     * just past the outermost line with its icon flipped. This needs at least two lines already in
     * the list.
     */
    private fun addGoalLimitLine(
        goalValue: Float,
        list: ArrayList<LimitLine>,
        maxValue: Float,
        minValue: Float,
        gap: Float,
        type: Int
    ) {
        var tempValue = goalValue
        val newMax = UnitConverter.roundUpToOneDecimal(maxValue * 1.05f.toDouble())
        val newMin = UnitConverter.roundDownToOneDecimal(minValue * 0.95f.toDouble())
        var alignment = LimitLine.LimitBitmapPosition.LEFT_TOP
        // After sorting, indexes 0 and 1 are the lowest pair and the last two are the highest
        // pair, which sets the spacing used for the offset.
        if (list.size > 1) list.sortBy { it.limit }
        val listMax = list.map { it.limit }.maxOrNull() ?: 0f
        val listMin = list.map { it.limit }.minOrNull() ?: 0f
        val bt2 = list[list.size - 1].limit - list[list.size - 2].limit
        val bt1 = list[1].limit - list[0].limit
        // For lines at 60, 70 and 80 with a goal of 95: bt2 is 10, so the line is drawn at 80 + 10
        // × 0.08 = 80.8 with the icon below it. A goal of 50 gives 60 − 0.8 = 59.2, never below 0.
        if (goalValue >= listMax) {
            alignment = LimitLine.LimitBitmapPosition.LEFT_BOTTOM
            tempValue = listMax + bt2 * if (type == 12) 0.05f else 0.08f
        } else if (goalValue <= listMin) {
            tempValue = listMin - bt1 * if (type == 12) 0.05f else 0.08f
            if (tempValue < 0f) {
                tempValue = 0f
            }
        }
        AppLog.d("GirthChartFragment", "limitMax--${listMax}   limitMin--${listMin}     maxDiff--${bt2}    minDiff--${bt1}    tempValue--${tempValue}")
        val goalLine = LimitLine(tempValue, "").apply {
            enableDashedLine(10f, 10f, 0f)
            lineColor = resources.getColor(R.color.color_gray_999999)
            lineWidth = 1f
            bitmapPosition = alignment
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.chart_weight_goal_icon)
        }
        list.add(goalLine)
    }

    /**
     * Both branches use the current entries; the date label shows either the visible window from
     * ChartHelper or the custom range, which prints the end day itself because rangeEnd falls
     * within it.
     */
    private fun updateChartOrEmpty() {
        if (entries.isEmpty()) {
            mChart.setNoDataText(context.resources.getString(R.string.no_data_for_now))
            mChart.data = null
            selectedDate = null
            // The no-data text takes the app's theme color.
            mChart.setNoDataTextColor(getAppVersion())
            dateValueTv.text = ""
            dateValueTv.visibility = View.INVISIBLE
            mChartRl.visibility = View.GONE
            emptyRl.visibility = View.VISIBLE
            mChart.invalidate()
        } else {
            mChart.visibility = View.VISIBLE
            emptyRl.visibility = View.GONE
            dateValueTv.visibility = View.VISIBLE
            AppLog.d(
                GirthChartFragment::class.java.simpleName,
                "setChartData--showNum${showNum},dataNum${dataNum}"
            )
            chartRenderer.setMetricType(typeIndex)
            ChartHelper.showLineData(
                mChart,
                getAppVersion(),
                entries,
                dataNum,
                showNum,
                chartRenderer,
                dateRangeType == 0
            )
            if (rangeStart == 0L && rangeEnd == 0L) {
                dateValueTv.text =
                    ChartHelper.getDateRangeText(dateArray, dataNum, showNum)
            } else {
                val startText =
                    LocaleUtils.formatDateStyle(Date(rangeStart), DateFormat.SHORT)
                val endText =
                    LocaleUtils.formatDateStyle(Date(rangeEnd), DateFormat.SHORT)
                dateValueTv.text =
                    if (startText == endText) startText else "$startText ~ $endText"
            }
        }
    }

    /**
     * Looks up the stored goal for the type's string key. Type 12 is used as stored. Otherwise,
     * with a "cm" display unit the value goes through convertCmGoal unless goalUnit is 0, and with
     * any other unit it goes through convertImperialGoal only when goalUnit is 0. A missing goal
     * gives 0.
     */
    private fun getGoalValue(unit: String?, type: Int): Float {
        val goal = GirthRepository.getGirthGoal(userId, GirthConst.typeStrValues[type])
        var goalValue = 0f
        if (goal != null) {
            val goalUnit = goal.goalUnit
            val tempValue = goal.goalValue
            goalValue = when {
                type == 12 -> goal.goalValue
                else -> {
                    when (unit) {
                        "cm" -> if (goalUnit == null || goalUnit != 0) {
                            UnitConverter.convertCmGoal(tempValue)
                        } else {
                            tempValue
                        }
                        else -> if (goalUnit == null || goalUnit != 0) {
                            tempValue
                        } else {
                            UnitConverter.convertImperialGoal(tempValue)
                        }
                    }
                }
            }
        }
        return goalValue
    }

    /**
     * Never yields more than seven labels: 40 gives 7, 28 gives 28/5 + 1 = 6, 20 gives 6, 15 gives
     * 6, 10 gives 6 and 4 gives 5.
     */
    fun computeLabelCount(count: Int): Int {
        val value = when {
            count >= 30 -> 6
            count > 24 -> count / 5
            count > 18 -> count / 4
            count > 12 -> count / 3
            count > 6 -> count / 2
            else -> count
        }
        return value + 1
    }

    /**
     * Redraws the index list with the new selection, then queries data for the new type.
     */
    fun refreshAdapter() {
        indexRlyAdapter.notifyDataSetChanged()
        loadData(dateRangeType)
    }

    /**
     * Resets all three tabs to the unselected look, then highlights the active one with a themed
     * bitmap; the week and year drawables are swapped when the stored language is Arabic.
     */
    private fun updateTabBackgrounds() {
        val isArabic = SpStore.getInstance()
            .getString("sp_key_language", "", true)
            .let { it == LanguageManager.LanguageType.ARABIC_TRAD_TYPE.languageTag || it == "ar" }
        val weekDrawable = if (isArabic) R.drawable.chart_year_bg else R.drawable.chart_week_bg
        val yearDrawable = if (isArabic) R.drawable.chart_week_bg else R.drawable.chart_year_bg

        weekTv.background = weekTv.context.resources.getDrawable(weekDrawable)
        TextStyler.setRoundBackground(weekTv, 15f, TextStyler.getThemeColor(weekTv.context))
        monthTv.background = monthTv.context.resources.getDrawable(R.drawable.chart_month_bg)
        TextStyler.setRoundBackground(monthTv, 15f, TextStyler.getThemeColor(monthTv.context))
        yearTv.background = yearTv.context.resources.getDrawable(yearDrawable)
        TextStyler
            .setRoundBackground(yearTv, 15f, TextStyler.getThemeColor(yearTv.context))

        // With a custom range active, no tab is highlighted and month data is used.
        if (rangeStart != 0L && rangeEnd != 0L) {
            dateRangeType = 1
            return
        }
        when (dateRangeType) {
            0 -> {
                val backgroundBitmap =
                    TextStyler.createBackgroundBitmap(context, getAppVersion(), weekDrawable)
                weekTv.background = BitmapDrawable(context.resources, backgroundBitmap)
                TextStyler.setRoundBackground(weekTv, 15f, Color.WHITE)
            }
            1 -> {
                val backgroundBitmap =
                    TextStyler.createBackgroundBitmap(context, getAppVersion(), R.drawable.chart_month_bg)
                monthTv.background = BitmapDrawable(context.resources, backgroundBitmap)
                TextStyler.setRoundBackground(monthTv, 15f, Color.WHITE)
            }
            2 -> {
                val backgroundBitmap =
                    TextStyler.createBackgroundBitmap(context, getAppVersion(), yearDrawable)
                yearTv.background = BitmapDrawable(context.resources, backgroundBitmap)
                TextStyler.setRoundBackground(yearTv, 15f, Color.WHITE)
            }
        }
    }

    /**
     * Shows the dates of the visible window after a drag ends.
     */
    private fun updateDateText() {
        if (dateArray.isEmpty()) {
            dateValueTv.text = ""
            dateValueTv.visibility = View.INVISIBLE
            return
        }
        dateValueTv.visibility = View.VISIBLE
        // Adding 1 before truncating skips the half slot of margin: a lowest visible x of -0.5
        // gives 0 and 12.5 gives 13, and the result is then clamped to a valid index.
        var firstIndex = (mChart.lowestVisibleX + 1).toInt()
        val lastIndex = mChart.highestVisibleX.toInt()
        AppLog.d("setDataTime", "firstX   $firstIndex   lastX  $lastIndex    dateArray.lastIndex  ${dateArray.lastIndex}")
        firstIndex = if (firstIndex >= 0) {
            if (firstIndex > dateArray.lastIndex) dateArray.lastIndex else firstIndex
        } else {
            0
        }
        val safeLast = if (lastIndex > dateArray.lastIndex) dateArray.lastIndex else lastIndex
        val startDate = dateArray[firstIndex]
        val endDate = dateArray[safeLast]
        val startText = LocaleUtils.formatDateStyle(startDate, DateFormat.SHORT)
        val endText = LocaleUtils.formatDateStyle(endDate, DateFormat.SHORT)
        dateValueTv.text = if (startText == endText) startText else "$startText ~ $endText"
    }

    fun openHistory() {
        val dateStr = LocaleUtils.dateToString(
            selectedDate ?: Date()
        )
        startActivity(NewHistoryActivity.newIntent(context, dateStr, userId, isFriend, true))
    }

    /**
     * An empty result shows the empty state directly, without calling setChartData, so entries are
     * cleared here to keep later redraws empty too.
     */
    override fun showGirthList(girthList: ArrayList<OnGirthModel>) {
        girthDataList = girthList
        if (girthDataList.isEmpty()) {
            entries.clear()
            mChart.data = null
            mChart.setNoDataText(resources.getString(R.string.no_data_for_now))
            dateValueTv.text = ""
            dateValueTv.visibility = View.INVISIBLE
            mChart.setNoDataTextColor(getAppVersion())
            mChartRl.visibility = View.GONE
            emptyRl.visibility = View.VISIBLE
            mChart.invalidate()
        } else {
            mChartRl.visibility = View.VISIBLE
            emptyRl.visibility = View.GONE
            dateValueTv.visibility = View.VISIBLE
            // Only week loads refresh the popup's date source.
            if (dateRangeType == 0) {
                girthDataAll = girthDataList
            }
            // The custom range is applied on the client with inclusive bounds on each
            // measurement's timestamp.
            if (rangeStart != 0L && rangeEnd != 0L) {
                val currentDataList = mutableListOf<OnGirthModel>()
                girthDataList.forEach { model ->
                    if (rangeStart <= model.getMeasureTimeStamp() && model.getMeasureTimeStamp() <= rangeEnd) {
                        currentDataList.add(model)
                    }
                }
                girthDataList = currentDataList
            }
            mChart.setDragEnabled(true)
            // visibleCount only shrinks here, down to the number of points received.
            if (girthDataList.size <= visibleCount) {
                visibleCount = girthDataList.size
            }
            setChartData()
        }
    }
}
