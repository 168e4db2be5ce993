/*
 * Shows a user's measurement history as a scrollable line chart, with a week, month or year
 * period, a part-of-day source picker, an optional custom date range and a horizontal list of
 * metrics. loadData reads the arguments and queries the presenter for four adult record lists, or
 * for baby records. In the year view it trims each list to one record per month, then stores the
 * lists in fields. filterDataByType picks and filters the list for curDataType, and
 * updateChartData turns it into points, axes, limit lines and entries before refreshChart draws
 * them. Broadcasts, period buttons, the date popup, the day-part dialog and metric taps re-enter
 * this chain at loadData, updateChartData or refreshChart. startTime and endTime are zero when no
 * custom range is set, and most branches choose baby data by isBabyMode() together with isFriend.
 */
package chart

import action.DataActions
import adapter.DelegateAdapter
import analytics.AnalyticsTracker
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart.ChartHelper
import chartutil.MinAge
import com.github.mikephil.charting.charts.LineChartWithClick
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.history.view.NewHistoryActivity
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import util.DateUtils
import datatype.DataType
import datavalue.DataValueUtils
import trendchart.ChartValueFormatter
import chart.DateAxisValueFormatter
import indexbinder.IndexItemBinder
import indexitem.BabyDataType
import indexitem.IndexItem
import conversion.ConverterProvider
import language.LanguageManager
import logging.LogUtils
import marker.TopMarkerView
import mathutil.AxisMath
import datepicker.HotelDatePopup
import chart.ChartData
import prefs.SpStore
import presenter.ChartPresenter
import presenter.ChartView
import settings.IndexItemProvider
import settings.UnitSettings
import tag.ValueTagFactory
import sync.DataSyncNotifier
import app.account.UserManager
import util.ViewColorUtils
import viewutil.ViewUtils
import java.util.Calendar
import java.util.Date

/**
 * Serves as its own ChartView for the presenter and as the click listener of the three period
 * buttons.
 */
class WeightChartFragment : BaseFragment<ChartPresenter, ChartView>(), ChartView, View.OnClickListener {

    /**
     * Reread from the arguments on every loadData. When true, the adult lists and the userId from
     * the arguments are used even if the logged-in account is a baby account, and no goal lines
     * are added.
     */
    private var isFriend = false

    private val defaultDayCount = 7

    /**
     * Epoch milliseconds of a custom range picked in the date popup. Both zero means no range;
     * every range check in this class treats a nonzero pair as active.
     */
    var startTime: Long = 0
        private set
    var endTime: Long = 0
        private set

    /**
     * Assigned in createView and used by onViewCreated and onDestroyView, so createView must run
     * before either.
     */
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Period index, 0 week, 1 month, 2 year. It indexes timeStrs for the queries and chooses label
     * counts and window sizes. updateRangeButtons forces it to 1 while a custom range is active.
     */
    private var curTimeIndex = 0

    /**
     * Starts as the logged-in user's serverId, or 0 with no user; loadData replaces it whenever
     * arguments are present.
     */
    private var userId: Long = UserManager.currentUser()?.serverId ?: 0L

    /**
     * Measurement, data-change and baby-update actions requery and rebuild the metric list. Unit
     * and user-list updates only redraw from the lists already stored. Delete, sync and
     * user-change actions requery without rebuilding the list.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d(
                javaClass.simpleName,
                "broadcastReceiver--intent?.action===${intent?.action}"
            )
            when {
                intent?.action == DataActions.measureDataAction() ||
                        intent?.action == DataActions.dataChangedAction() ||
                        intent?.action == "broadcast_baby_measure_data_update" -> {
                    // Reloads with the selected day-part label, so the source choice survives the
                    // refresh.
                    loadData(oneDayPartStrs[curDayPartIndex])
                    setupIndexList()
                }
                intent?.action == "action_themecolor" -> {
                    onThemeChanged()
                }
                intent?.action == "action_weight_unit" -> {
                    // Redraws without a query; the new unit reaches the chart through the
                    // conversion in updateChartData.
                    updateChartData()
                }
                intent?.action == "action_user_list_update" -> {
                    updateChartData()
                }
                intent?.action == "action_delete_history_data" -> {
                    loadData(oneDayPartStrs[curDayPartIndex])
                }
                intent?.action == DataSyncNotifier.syncAction() -> {
                    loadData(oneDayPartStrs[curDayPartIndex])
                }
                intent?.action == "action_change_user" -> {
                    loadData(oneDayPartStrs[curDayPartIndex])
                }
            }
        }
    }

    /**
     * Built with this fragment as its view; createView calls initialize before any query runs.
     */
    private val presenter: ChartPresenter = ChartPresenter(this)
    /**
     * Localized labels passed to the presenter as the period, so their order must match
     * curTimeIndex. Lazy because the resources need an attached context.
     */
    val timeStrs by lazy {
        arrayOf(
            context.resources.getString(R.string.ChartViewController_week),
            context.resources.getString(R.string.ChartViewController_month),
            context.resources.getString(R.string.ChartViewController_year)
        )
    }
    /**
     * Source labels indexed by curDayPartIndex. The label string itself, not its index, is what
     * goes to the presenter.
     */
    val oneDayPartStrs by lazy {
        arrayOf(
            context.resources.getString(R.string.ChartViewController_am),
            context.resources.getString(R.string.ChartViewController_pm),
            context.resources.getString(R.string.ChartViewController_day)
        )
    }

    /**
     * Defaults to the third label, and only the day-part dialog changes it.
     */
    var curDayPartIndex = 2

    // 當前資料類型
    var curDataType = DataType.primaryTypes[0]

    /**
     * Distinct from the local of the same name in loadData. Only filterDataByType assigns it, in
     * the week period, and it gates the date popup.
     */
    private var dataList: List<MeasuredDataModel> = ArrayList()

    //过滤后的资料
    private var filterDatatList: List<MeasuredDataModel> = ArrayList()

    /**
     * Holds the queryBodyFatData records, month-summarized in the year view, for the body-fat
     * metric. summaryList serves weight and BMI, dayDataList the heart metrics, and detailDataList
     * every other metric.
     */
    private var weekDatatList: List<MeasuredDataModel> = ArrayList()

    private var dayDataList: List<MeasuredDataModel> = ArrayList()

    private var detailDataList: List<MeasuredDataModel> = ArrayList()

    private var summaryList: List<MeasuredDataModel> = ArrayList()
    /**
     * Its lambda reads chartItems by index when a label is drawn, so chartItems must be rebuilt
     * before the chart is redrawn.
     */
    private var dataTypeHelper = ChartValueFormatter(
        context,
        false
    ) { index: Int -> chartItems[index].formatResult }
    /**
     * Baby records after the type and range filters of filterDataByType; this is what baby mode
     * plots.
     */
    private var evreVikDataList: List<EvreVikDataModel> = ArrayList()
    // Unfiltered baby records from the last query.
    private var babyDataList: List<EvreVikDataModel> = ArrayList()
    /**
     * One point per plotted record, in the same order as dateArray, so an entry's x value indexes
     * both arrays.
     */
    private var chartItems = arrayOf<ChartData>()
    /**
     * Only positive values become entries and each keeps its record index as x. A skipped record
     * therefore leaves a gap rather than shifting later points.
     */
    val chartEntries: ArrayList<Entry> by lazy { ArrayList<Entry>() }
    /**
     * Popup selection positions, handed back to the date popup to restore its state. -1 means
     * none, and every period-button press resets them to -1.
     */
    private var startTimeIndex: Int = -1
    private var dataTypeIndex: Int = -1
    private var endTimeIndex: Int = -1
    private var timeIndex: Int = -1
    /**
     * loadData shrinks it to the filtered list size, and updateChartData sets it together with
     * showNum in the month and year views.
     */
    private var showCount = 7

    lateinit var weekTv: TextView
    lateinit var monthTv: TextView
    lateinit var yearTv: TextView
    lateinit var dateValueTv: TextView
    lateinit var dayPartTv: TextView
    lateinit var chartRl: RelativeLayout
    lateinit var emptyRl: RelativeLayout
    lateinit var emptyTip: TextView
    lateinit var chart: LineChartWithClick
    lateinit var indexRlv: RecyclerView
    /**
     * Created in setupChart; updateChartData gives it the current dateArray.
     */
    lateinit var xAxisFormatter: DateAxisValueFormatter
    /**
     * Set only in updateChartData after its empty check, so it is never empty once assigned. The
     * gesture handlers and the marker read it.
     */
    lateinit var dateArray: Array<Date>
    lateinit var indexAdapter: DelegateAdapter<IndexItem>
    private lateinit var topMarkerView: TopMarkerView
    /**
     * After each chart update it is the newest plotted date; after a pan it is the rightmost shown
     * date. openHistory opens the history screen on it.
     */
    var selectedDate: Date? = null
    /**
     * dataCount is the number of records plotted. showNum is the number of x slots visible at once
     * and is passed to ChartHelper.showLineData.
     */
    var dataCount = 0
        private set
    var showNum = 0
        private set
    private var hasChartData = false

    /**
     * Binds every lateinit view used by loadData and the chart methods, which onViewCreated relies
     * on when it loads data right after this.
     */
    override fun createView(context: Context, inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.fragment_weight, null)
        localBroadcastManager = LocalBroadcastManager.getInstance(context)
        presenter.initialize()
        chartRl = root.findViewById(R.id.chart_ll)
        weekTv = root.findViewById(R.id.weekTv)
        monthTv = root.findViewById(R.id.monthTv)
        yearTv = root.findViewById(R.id.yearTv)
        weekTv.setOnClickListener(this)
        monthTv.setOnClickListener(this)
        yearTv.setOnClickListener(this)
        // No range can be set yet, so this only highlights the button for curTimeIndex.
        updateRangeButtons()

        /*日期範圍 */
        dateValueTv = root.findViewById(R.id.dateValueTv)
        ViewUtils.setTextStyle(dateValueTv, 16.0f, ViewUtils.defaultTextColor(context))
        dateValueTv.setOnClickListener {
            onDateValueClick(root)
        }

        /*数据来源 */
        dayPartTv = root.findViewById<TextView>(R.id.dayPartTv)
        // OR-ing with 0xff000000 forces the alpha byte to opaque, whatever alpha the theme color
        // has.
        ViewUtils.setTextStyle(dayPartTv, 16.0f, themeColor() or 0xff000000.toInt())
        dayPartTv.setText(context.resources.getString(R.string.ChartViewController_dataSourch) + ":" + oneDayPartStrs[curDayPartIndex])
        dayPartTv.setOnClickListener { showDayPartPicker(context) }
        chart = root.findViewById<LineChartWithClick>(R.id.chart)
        emptyRl = root.findViewById(R.id.empty_ll)
        emptyTip = root.findViewById(R.id.empty_tip)
        setupChart()
        indexRlv = root.findViewById(R.id.indexRlv)
        // The adapter must exist here, because onResumeView refreshes it.
        setupIndexList()
        return root
    }

    /**
     * Requeries, refreshes the metric list and scrolls it to the item whose dataType equals
     * curDataType, if there is one.
     */
    override fun onResumeView() {
        super.onResumeView()
        loadData(oneDayPartStrs[curDayPartIndex])
        indexAdapter.refresh()
        val findDataType =
            indexAdapter.items.firstOrNull { it.dataType == curDataType }
        if (findDataType != null) {
            val position = indexAdapter.items.indexOf(findDataType)
            indexRlv.scrollToPosition(position)
        }
    }

    /**
     * Receives the popup's date strings and selection positions, sets startTime and endTime, then
     * reloads. If either string fails to parse, both times become 0, which clears the custom
     * range.
     */
    private fun onDateRangeSelected(
        startDate: String,
        endDate: String,
        startIdx: Int,
        endIdx: Int,
        dataIdx: Int,
        timeIdx: Int
    ) {
        startTimeIndex = startIdx
        endTimeIndex = endIdx
        dataTypeIndex = dataIdx
        timeIndex = timeIdx
        val startCalendar = DateUtils.parseCalendar(startDate)
        val endCalendar = DateUtils.parseCalendar(endDate)
        if (startCalendar != null && endCalendar != null) {
            val startStr = DateUtils.formatDate(startCalendar.time, 3)
            val endStr = DateUtils.formatDate(endCalendar.time, 3)
            startTime = startCalendar.time.time
            // 结束时间取当天最后一毫秒
            endCalendar.add(Calendar.DATE, 1)
            // Example: if the end date parses to midnight on the 5th, adding a day and subtracting
            // 1 ms gives 23:59:59.999 on the 5th. The inclusive filter in filterDataByType then
            // keeps that whole day.
            endTime = endCalendar.time.time - 1L
            // A single-day range shows one date rather than the same date twice.
            if (startStr == endStr) {
                dateValueTv.text = startStr
            } else {
                dateValueTv.text = "$startStr ~ $endStr"
            }
        } else {
            startTime = 0L
            endTime = 0L
        }
        // With a range set, this switches curTimeIndex to 1 and clears every button highlight. The
        // reload that follows queries with the month label.
        updateRangeButtons()
        loadData(oneDayPartStrs[curDayPartIndex])
    }

    /**
     * Queries the records for userId, the current period label and choseStr, stores them, filters
     * them for curDataType and redraws. It returns early with the empty layout when the list it
     * checks is empty: baby records in baby mode, otherwise the weight records.
     */
    fun loadData(choseStr: String) {
        val arguments: Bundle? = arguments
        // Without arguments, the fragment keeps its initial non-friend state and its current
        // userId.
        if (arguments != null) {
            isFriend = arguments.getBoolean("key_is_friend", false)
            if (isFriend) {
                userId =
                    arguments.getLong("key_user_id", UserManager.currentUser()?.serverId ?: 0L)
            } else {
                userId = UserManager.currentUser()?.serverId ?: 0L
            }
        }
        dayPartTv.text =
            context.resources.getString(R.string.ChartViewController_dataSourch) + ": " + choseStr
        // These locals are stored under other field names: weight goes to summaryList, body fat to
        // weekDatatList, heart to dayDataList and composition to detailDataList.
        val dataList: List<MeasuredDataModel> = presenter.queryWeightData(userId, timeStrs[curTimeIndex], choseStr)

        val detailDataList: java.util.ArrayList<MeasuredDataModel> =
            presenter.queryBodyFatData(userId, timeStrs[curTimeIndex], choseStr)
        val dayDataList: List<MeasuredDataModel> =
            presenter.queryHeartData(userId, timeStrs[curTimeIndex], choseStr)
        val fullDataList: java.util.ArrayList<MeasuredDataModel> =
            presenter.queryCompositionData(userId, timeStrs[curTimeIndex], choseStr)

        // Baby records are queried only when a baby account views itself; friends always use the
        // adult lists.
        val evreVikDataList: List<EvreVikDataModel> = if (isBabyMode() && !isFriend) {
            presenter.queryBabyData(userId, timeStrs[curTimeIndex], choseStr, curDataType)
        } else {
            emptyList()
        }
        // Kept unfiltered, so a metric change can refilter without a new query.
        babyDataList = evreVikDataList

        hasChartData = dayDataList.isNotEmpty()

        // In baby mode only the baby records decide whether the chart shows, so the adult lists
        // may be empty.
        if (isBabyMode() && !isFriend) {
            if (evreVikDataList.isEmpty()) {
                this.evreVikDataList = evreVikDataList
                chart.data = null
                chart.setNoDataText(resources.getString(R.string.no_data_for_now))
                dateValueTv.text = ""
                dateValueTv.visibility = View.INVISIBLE
                chart.setNoDataTextColor(themeColor())
                chart.invalidate()
                chartRl.visibility = View.GONE
                emptyRl.visibility = View.VISIBLE
                return
            } else {
                chartRl.visibility = View.VISIBLE
                emptyRl.visibility = View.GONE
            }
        } else {
            // The fields are replaced even on empty results, so a later filter cannot reuse
            // records from an earlier query.
            if (dataList.isEmpty()) {
                this.detailDataList = fullDataList
                this.weekDatatList = detailDataList
                this.summaryList = dataList
                this.dayDataList = dayDataList
                chart.data = null
                chart.setNoDataText(resources.getString(R.string.no_data_for_now))
                dateValueTv.text = ""
                dateValueTv.visibility = View.INVISIBLE
                chart.setNoDataTextColor(themeColor())
                chartRl.visibility = View.GONE
                emptyRl.visibility = View.VISIBLE
                chart.invalidate()
                return
            } else {
                chartRl.visibility = View.VISIBLE
                emptyRl.visibility = View.GONE
            }
        }

        dateValueTv.visibility = View.VISIBLE
        this.evreVikDataList = evreVikDataList

        // 数据处理：年视图每月只保留该月最后一条
        if (curTimeIndex == 2 && dataList.size > 0) {
            // Each list keeps element i only when element i+1 falls in another month, plus its
            // last element. Example: Jan 3, Jan 20 and Feb 5 give Jan 20 and Feb 5. Only
            // neighbours are compared, so the result has one record per month when the list is in
            // date order.
            val summaryDataList: MutableList<MeasuredDataModel> = ArrayList<MeasuredDataModel>()
            fullDataList.forEachIndexed { i, _ ->
                if (i < fullDataList.lastIndex && !DateUtils.isSameMonth(
                        fullDataList[i + 1].date,
                        fullDataList[i].date
                    )
                ) {
                    summaryDataList.add(fullDataList[i])
                }
            }
            // Added separately because the loop never adds the last element.
            if (fullDataList.size != 0) {
                summaryDataList.add(fullDataList[fullDataList.lastIndex])
            }
            this.detailDataList = summaryDataList

            val weightSummaryList: MutableList<MeasuredDataModel> = ArrayList<MeasuredDataModel>()
            for (i in 0..dataList.lastIndex) {
                if (i + 1 <= dataList.lastIndex && !DateUtils.isSameMonth(
                        dataList[i + 1].date,
                        dataList[i].date
                    )
                ) {
                    weightSummaryList.add(dataList[i])
                }
            }
            if (dataList.size > 0) {
                weightSummaryList.add(dataList[dataList.lastIndex])
            }
            this.summaryList = weightSummaryList

            val bodyFatSummaryList: MutableList<MeasuredDataModel> = ArrayList<MeasuredDataModel>()
            for (i in 0..detailDataList.lastIndex) {
                if (i + 1 <= detailDataList.lastIndex && !DateUtils.isSameMonth(
                        detailDataList[i + 1].date,
                        detailDataList[i].date
                    )
                ) {
                    bodyFatSummaryList.add(detailDataList[i])
                }
            }
            if (detailDataList.size > 0) {
                bodyFatSummaryList.add(detailDataList[detailDataList.lastIndex])
            }

            this.weekDatatList = bodyFatSummaryList

            val heartSummaryList: MutableList<MeasuredDataModel> = ArrayList<MeasuredDataModel>()
            for (i in 0..dayDataList.lastIndex) {
                if (i + 1 <= dayDataList.lastIndex && !DateUtils.isSameMonth(
                        dayDataList[i + 1].date,
                        dayDataList[i].date
                    )
                ) {
                    heartSummaryList.add(dayDataList[i])
                }
            }
            if (dayDataList.size > 0) {
                heartSummaryList.add(dayDataList[dayDataList.lastIndex])
            }
            this.dayDataList = heartSummaryList

        } else {
            // The week and month views keep every record.
            this.detailDataList = fullDataList
            this.weekDatatList = detailDataList
            this.summaryList = dataList
            this.dayDataList = dayDataList
        }

        // Must run after the fields above are set, since it chooses among them by curDataType.
        filterDataByType()

        // 强制设置拖拽可用
        chart.setDragEnabled(true)

        // Only shrinks showCount to the filtered size; nothing in this method raises it again.
        if (filterDatatList.size <= showCount) {
            showCount = filterDatatList.size
        }

        updateChartData()
    }

    /**
     * Builds the chart from the filtered lists without querying. It checks for emptiness, then
     * builds dates, points, unit conversion, marker, axes, limit lines, window size and entries,
     * and ends in refreshChart. Unit and user-list broadcasts and metric taps call it directly.
     */
    fun updateChartData() {
        if (isBabyMode() && !isFriend) {
            if (evreVikDataList.isEmpty()) {
                chart.setNoDataText(context.resources.getString(R.string.no_data_for_now))
                chart.data = null
                selectedDate = null
                chart.setNoDataTextColor(themeColor())
                dateValueTv.text = ""
                chart.invalidate()
                dateValueTv.visibility = View.INVISIBLE
                chartRl.visibility = View.GONE
                emptyRl.visibility = View.VISIBLE
                chart.invalidate()
                return
            }
            chartRl.visibility = View.VISIBLE
            emptyRl.visibility = View.GONE
        } else {
            if (filterDatatList.isEmpty()) {
                chart.setNoDataText(context.resources.getString(R.string.no_data_for_now))
                chart.data = null
                selectedDate = null
                chart.setNoDataTextColor(themeColor())
                dateValueTv.text = ""
                chart.invalidate()
                dateValueTv.visibility = View.INVISIBLE
                chartRl.visibility = View.GONE
                emptyRl.visibility = View.VISIBLE
                chart.invalidate()
                return
            }
            chartRl.visibility = View.VISIBLE
            emptyRl.visibility = View.GONE
        }
        dateValueTv.visibility = View.VISIBLE
        dateArray = if (isBabyMode() && !isFriend) {
            Array(evreVikDataList.size) { i -> evreVikDataList[i].date }
        } else {
            Array(filterDatatList.size) { i -> filterDatatList[i].date }
        }
        // The non-null assertion holds because the empty case returned above.
        selectedDate = dateArray.maxOrNull()!!
        xAxisFormatter.setDates(dateArray)
        chartItems = if (isBabyMode() && !isFriend) {
            evreVikDataList.map { ChartData(it, DataValueUtils.getIndexValue(it, curDataType), null) }.toTypedArray()
        } else {
            filterDatatList.map { ChartData(it, DataValueUtils.getIndexValue(it, curDataType), null) }.toTypedArray()
        }
        // Labels come from the kg value before pointValue is converted, so the two assignments in
        // the loop must stay in that order.
        val type = curDataType
        // Mass-type values are labelled from kg (the point's label) and converted to the user's
        // weight unit. Baby records are not MeasuredDataModel, so they use accuracy flag 0.
        if (type == DataType.TYPE_FFM || type == DataType.TYPE_BONE
            || type == DataType.TYPE_WEIGHT || type == DataType.TYPE_SKELETAL_MUSCLE
        ) {
            for (point in chartItems) {
                val accuracyFlag = (point.originModel as? MeasuredDataModel)?.accuracyFlag ?: 0
                point.formatResult = ValueTagFactory.create(accuracyFlag, point.pointValue, UnitSettings.getWeightUnit())
                point.pointValue = ConverterProvider.convert(accuracyFlag, point.pointValue, UnitSettings.getWeightUnit())
            }
            // 同一标签的点取第一个点的值
            for (point in chartItems) {
                // Example: if two points format to the same text, both take the first point's
                // converted value as labelValue, so equal labels share one value.
                val sameLabelPoint = chartItems.firstOrNull { it.formatResult?.text == point.formatResult?.text }
                if (sameLabelPoint != null) {
                    point.labelValue = sameLabelPoint.pointValue
                }
            }
        }
        // Rebuilt on every update, so the marker sees the new dateArray and records.
        setupMarkerView(curDataType)
        val axisRight: YAxis = chart.axisRight
        axisRight.xOffset = 20.0f
        axisRight.axisLineColor = context.resources.getColor(R.color.color_gray_999999)
        axisRight.setDrawGridLines(false)
        axisRight.removeAllLimitLines()
        // The right axis only carries limit lines and spacing, so its tick labels are blanked.
        axisRight.setValueFormatter { _, _ -> "" }
        // Example: values from 60 to 80 give right-axis bounds of 57 and 84. The left axis applies
        // the same 5% margins, passed through AxisMath rounding.
        val minValue = chartItems.minOfOrNull { it.pointValue } ?: 0.0f
        val maxValue = chartItems.maxOfOrNull { it.pointValue } ?: 0.0f
        axisRight.axisMaximum = 1.05f * maxValue
        axisRight.axisMinimum = 0.95f * minValue
        chart.axisLeft.axisMaximum = AxisMath.roundUp(maxValue * 1.05)
        chart.axisLeft.axisMinimum = AxisMath.roundDown(minValue * 0.95)
        // Limit lines go on the right axis, whose unrounded bounds match the range that
        // addGoalLine clamps goals to.
        for (limitLine in buildLimitLines(minValue, maxValue, curDataType)) {
            axisRight.addLimitLine(limitLine)
        }
        // Counts every record in the list, including any whose value is not positive and so gets
        // no entry.
        dataCount = (if (isBabyMode() && !isFriend) evreVikDataList else filterDatatList).size
        // Half a slot of padding on each side centers the points at whole x values from 0 to
        // dataCount-1.
        chart.xAxis.axisMinimum = -0.5f
        chart.xAxis.axisMaximum = dataCount - 0.5f
        when (curTimeIndex) {
            // The week view shows up to 7 slots, with one more label than the slots shown.
            0 -> {
                if (dataCount >= 7) {
                    chart.xAxis.setLabelCount(8)
                    showNum = 7
                } else {
                    showNum = dataCount
                    chart.xAxis.setLabelCount(dataCount + 1)
                }
            }
            // The month and year views show up to 30 and 12 slots, and labelCountFor sets their
            // label counts.
            1 -> {
                chart.xAxis.setLabelCount(labelCountFor(dataCount))
                if (dataCount >= 30) {
                    showNum = 30
                    showCount = 30
                } else {
                    showCount = dataCount
                    showNum = dataCount
                }
            }
            else -> {
                chart.xAxis.setLabelCount(labelCountFor(dataCount))
                if (dataCount >= 12) {
                    showNum = 12
                    showCount = 12
                } else {
                    showCount = dataCount
                    showNum = dataCount
                }
            }
        }
        chartEntries.clear()
        chartItems.map { it.pointValue }.forEachIndexed { index, value ->
            if (value > 0.0f) {
                chartEntries.add(Entry(index.toFloat(), value))
            }
        }
        refreshChart()
    }

    /**
     * Draws chartEntries with the current window and formatter, or the empty layout when no point
     * had a positive value. Theme changes call it directly and reuse the previous entries.
     */
    fun refreshChart() {
        if (chartEntries.isEmpty()) {
            chart.setNoDataText(context.resources.getString(R.string.no_data_for_now))
            chart.data = null
            selectedDate = null
            chart.setNoDataTextColor(themeColor())
            dateValueTv.text = ""
            dateValueTv.visibility = View.INVISIBLE
            chartRl.visibility = View.GONE
            emptyRl.visibility = View.VISIBLE
            chart.invalidate()
            return
        }
        chartRl.visibility = View.VISIBLE
        emptyRl.visibility = View.GONE
        dateValueTv.visibility = View.VISIBLE
        LogUtils.d(
            WeightChartFragment::class.java.simpleName,
            "setChartData--showNum$showNum,dataNum$dataCount"
        )
        dataTypeHelper.setMetricType(curDataType)
        // The last argument is true only in the week view.
        ChartHelper.showLineData(
            chart, themeColor(), chartEntries, dataCount, showNum, dataTypeHelper,
            curTimeIndex == 0
        )
        // Without a custom range, the label comes from the dates in the initial window; with one,
        // it shows the range itself.
        if (startTime == 0L && endTime == 0L) {
            dateValueTv.text = ChartHelper.getDateRangeText(dateArray, dataCount, showNum)
        } else {
            val startStr = DateUtils.formatDate(Date(startTime), 3)
            val endStr = DateUtils.formatDate(Date(endTime), 3)
            if (startStr == endStr) {
                dateValueTv.text = startStr
            } else {
                dateValueTv.text = "$startStr ~ $endStr"
            }
        }
    }

    /**
     * After a gesture, shows the dates of the first and last fully visible points. Example:
     * visible x from -0.5 to 6.5 gives firstX 0 and lastX 6. Both are clamped into dateArray, and
     * a negative firstX becomes 0.
     */
    private fun updateDateLabel() {
        if (dateArray.isEmpty()) {
            dateValueTv.text = ""
            dateValueTv.visibility = View.INVISIBLE
            return
        }
        dateValueTv.visibility = View.VISIBLE
        val firstX = (chart.lowestVisibleX + 1).toInt()
        val lastX = chart.highestVisibleX.toInt()
        LogUtils.d(
            "setDataTime",
            "firstX   $firstX   lastX  $lastX    dateArray.lastIndex  ${dateArray.lastIndex}"
        )
        val startIndex = if (firstX >= 0) {
            if (firstX > dateArray.lastIndex) dateArray.lastIndex else firstX
        } else {
            0
        }
        val endIndex = if (lastX > dateArray.lastIndex) dateArray.lastIndex else lastX
        val startStr = DateUtils.formatDate(dateArray[startIndex], 3)
        val endStr = DateUtils.formatDate(dateArray[endIndex], 3)
        if (startStr == endStr) {
            dateValueTv.text = startStr
        } else {
            dateValueTv.text = "$startStr ~ $endStr"
        }
    }

    /**
     * Starts from ChartHelper's reference lines for the type, with unit conversion except in baby
     * mode. When users view their own data, it adds a goal line for weight or body fat.
     */
    private fun buildLimitLines(min: Float, max: Float, type: Int): java.util.ArrayList<LimitLine> {
        val yLimitLineList =
            ChartHelper.buildLimitLines(
                context,
                min,
                max,
                type,
                applyUnit = isBabyMode().not()
            )

        /** 取出Y軸最大與最小值  **/
        val maxAndMinValue = ChartHelper.getAxisRange(type, max, min)

        val deltaValue = maxAndMinValue.first - maxAndMinValue.second
        /** 目標線  **/
        if (!isFriend) {
            // Goals come from the logged-in user, not from userId, and the assertion requires a
            // logged-in user outside friend mode.
            val curUser = UserManager.currentUser()!!
            val weightGoal: Float = curUser.goalWeight
            val bodyfatGoal: String? = curUser.bodyfatGoal // none until a body-fat goal is set
            if (type == DataType.TYPE_WEIGHT) {
                // The weight goal line is drawn only while the user's isSelected flag is set.
                val enableWeightGoal = curUser.isSelected
                if (enableWeightGoal) {
                    addGoalLine(weightGoal, yLimitLineList, max, min, deltaValue)
                }
            } else if (type == DataType.TYPE_BODY_FAT && !bodyfatGoal.isNullOrEmpty()) {
                // A body-fat goal of zero counts as none, so no line is drawn.
                if (bodyfatGoal.toDouble() != 0.0) {
                    val bodyfatGoalValue = bodyfatGoal.toFloat()
                    addGoalLine(bodyfatGoalValue, yLimitLineList, max, min, deltaValue)
                }
            }
        }

        return yLimitLineList
    }

    /**
     * Clamps the goal into the right-axis range and adds a dashed gray line with the goal icon.
     * Example: with max 80, a goal of 90 is drawn at 84 with the icon at LEFT_BOTTOM; with min 60,
     * a goal of 50 is drawn at 57 and keeps LEFT_TOP.
     */
    private fun addGoalLine(
        goalValue: Float,
        yLimitLineList: java.util.ArrayList<LimitLine>,
        max: Float,
        min: Float,
        deltaValue: Float
    ) {
        var value = goalValue
        val lineMaxValue = max * 1.05f
        val lineMinValue = min * 0.95f
        var position = LimitLine.LimitBitmapPosition.LEFT_TOP
        if (value > lineMaxValue) {
            position = LimitLine.LimitBitmapPosition.LEFT_BOTTOM
            value = lineMaxValue
        } else if (value < lineMinValue) {
            value = lineMinValue
        }
        val weightGoalLine = LimitLine(value, "")
        weightGoalLine.enableDashedLine(10f, 10f, 0f)
        weightGoalLine.lineColor = resources.getColor(R.color.color_gray_999999)
        weightGoalLine.lineWidth = 1.0f
        weightGoalLine.bitmapPosition = position
        weightGoalLine.bitmap = BitmapFactory.decodeResource(resources, R.drawable.chart_weight_goal_icon)
        yLimitLineList.add(weightGoalLine)
    }

    /**
     * Replaces the marker on every chart update. It receives dates and original records in the
     * same index order as the entries' x values.
     */
    private fun setupMarkerView(indexType: Int) {
        chart.setDrawMarkers(true)
        val markerView = TopMarkerView(
            context, R.layout.marker_view_top, themeColor(), isFriend, userId,
            isBaby = isBabyMode()
        )
        markerView.indexType = indexType
        markerView.dateArray = dateArray
        markerView.dataArray = (chartItems.map { it.originModel }.toTypedArray())
        topMarkerView = markerView
        markerView.setChartView(chart)
        chart.marker = topMarkerView
    }

    /**
     * Opens the date popup over the days that have records. It does nothing while the field
     * dataList is empty, and only filterDataByType fills that field, in the week period.
     */
    private fun onDateValueClick(root: View) {
        if (dataList.isEmpty()) {
            return
        }
        val displayPairs = dataList.map { item ->
            DateUtils.toDayKey(item.date) to item.date
        }
        // toMap keeps the last date for a repeated day key, so each day appears once.
        val dates = displayPairs.toMap()
        HotelDatePopup.Builder(
            activity,
            dataList.first().date,
            root,
            themeColor(),
            dates
        )
            .setSelection(startTimeIndex, endTimeIndex, dataTypeIndex, timeIndex)
            .setRangeListener { s, e, sPos, ePos, dPos, tPos ->
                onDateRangeSelected(s, e, sPos, ePos, dPos, tPos)
            }
            .build()
    }

    /**
     * Checks the logged-in account on every call, not the account being viewed, which is why most
     * callers add !isFriend.
     */
    fun isBabyMode(): Boolean {
        return UserManager.isBabyAccount(UserManager.currentUser())
    }

    /**
     * Stores the chosen index, so later reloads keep using that source.
     */
    private fun showDayPartPicker(context: Context) {
        AlertDialog.Builder(context)
            .setItems(oneDayPartStrs) { _, which ->
                curDayPartIndex = which
                loadData(oneDayPartStrs[which])
            }
            .show()
    }

    /**
     * Runs once, from createView. It attaches the gesture listener and the date formatter, which
     * gets the period active at that moment, as does the initial label count.
     */
    private fun setupChart() {
        val gestureListener = object : OnChartGestureListener {
            override fun onChartDoubleTapped(me: MotionEvent?) {}

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

            // Runs only without a custom range, so a chosen range stays in the label after
            // panning.
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                if (startTime == 0L && endTime == 0L) {
                    updateDateLabel()
                }
            }

            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

            override fun onChartLongPressed(me: MotionEvent?) {}

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}

            override fun onChartSingleTapped(me: MotionEvent?) {}

            // Tracks the rightmost shown date as selectedDate; firstX is lowestVisibleX rounded
            // up, lastX is highestVisibleX rounded down. Example: with 20 points, showNum 7 and x
            // visible from 12.5 to 19.5, the index is 19. At the left edge, from -0.5 to 6.5,
            // firstX is 0 and the index is showNum-1, which is 6.
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                var lastX = chart.highestVisibleX.toInt()
                var firstX = if (chart.lowestVisibleX > chart.lowestVisibleX.toInt()) {
                    chart.lowestVisibleX.toInt() + 1
                } else {
                    chart.lowestVisibleX.toInt()
                }
                // At or past the last point, both ends are pinned to the final window.
                if (lastX >= dataCount - 1) {
                    lastX = dataCount - 1
                    firstX = lastX - showNum + 1
                } else if (lastX < 0) {
                    lastX = 0
                }
                val index = if (firstX <= 0) showNum - 1 else lastX
                selectedDate = dateArray[index]
            }
        }
        xAxisFormatter = DateAxisValueFormatter(context, chart, curTimeIndex)
        ChartHelper.setupChart(context, chart, xAxisFormatter, gestureListener)
        when (curTimeIndex) {
            0 -> chart.xAxis.setLabelCount(8)
            1 -> chart.xAxis.setLabelCount(6)
            else -> chart.xAxis.setLabelCount(13)
        }
    }

    /**
     * Sets evreVikDataList (baby) or filterDatatList (adult) for curDataType from the stored
     * lists. It drops records without a positive value for the metric, records whose age from
     * birthday is below that metric's MinAge, and records outside a custom range.
     */
    private fun filterDataByType() {
        if (isBabyMode() && !isFriend) {
            // Restarts from the unfiltered copy, so filters do not pile up across metric changes.
            evreVikDataList = babyDataList
            if (curDataType == BabyDataType.TYPE_WEIGHT) {
                evreVikDataList = evreVikDataList.filter { it.weight > 0.0f }
            }
            if (curDataType == BabyDataType.TYPE_HEIGHT) {
                evreVikDataList = evreVikDataList.filter { it.height > 0.0f }
            }
            if (curDataType == BabyDataType.TYPE_HEAD) {
                evreVikDataList = evreVikDataList.filter { it.headline > 0.0f }
            }
            if (startTime != 0L && endTime != 0L) {
                evreVikDataList = evreVikDataList.filter { it.measureTimeStamp in startTime..endTime }
            }
        } else {
            // Weight and BMI read the weight query, the heart metrics the heart query, body fat
            // the body-fat query, and every other metric the composition query.
            filterDatatList = when (curDataType) {
                DataType.TYPE_WEIGHT, DataType.TYPE_BMI -> summaryList
                DataType.TYPE_HEART_RATE, DataType.TYPE_HEART_INDEX -> dayDataList
                DataType.TYPE_BODY_FAT -> weekDatatList
                else -> detailDataList
            }
            if (curDataType == DataType.TYPE_WEIGHT) {
                filterDatatList = filterDatatList.filter {
                    it.weight > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.WEIGHT
                }
            }
            if (curDataType == DataType.TYPE_BMI) {
                filterDatatList = filterDatatList.filter {
                    it.bmi > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.BMI
                }
            }
            if (curDataType == DataType.TYPE_BODY_FAT) {
                filterDatatList = filterDatatList.filter {
                    it.bodyfat > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.BODY_FAT
                }
            }
            if (curDataType == DataType.TYPE_WATER) {
                filterDatatList = filterDatatList.filter {
                    it.water > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.WATER
                }
            }
            if (curDataType == DataType.TYPE_MUSCLE) {
                filterDatatList = filterDatatList.filter {
                    it.muscle > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.MUSCLE
                }
            }
            if (curDataType == DataType.TYPE_BMR) {
                filterDatatList = filterDatatList.filter {
                    it.bmr > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.BMR
                }
            }
            if (curDataType == DataType.TYPE_SUBFAT) {
                filterDatatList = filterDatatList.filter {
                    it.subfat > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.SUBFAT
                }
            }
            if (curDataType == DataType.TYPE_FFM) {
                filterDatatList = filterDatatList.filter {
                    it.ffm > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.FFM
                }
            }
            if (curDataType == DataType.TYPE_VISFAT) {
                filterDatatList = filterDatatList.filter {
                    it.visfat > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.VISFAT
                }
            }
            if (curDataType == DataType.TYPE_SKELETAL_MUSCLE) {
                filterDatatList = filterDatatList.filter {
                    it.skeletalMuscle > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.SKELETAL_MUSCLE
                }
            }
            if (curDataType == DataType.TYPE_BONE) {
                filterDatatList = filterDatatList.filter {
                    it.bone > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.BONE
                }
            }
            if (curDataType == DataType.TYPE_PROTEIN) {
                filterDatatList = filterDatatList.filter {
                    it.protein > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.PROTEIN
                }
            }
            if (curDataType == DataType.TYPE_BODY_AGE) {
                filterDatatList = filterDatatList.filter {
                    it.bodyage > 0.0f && DateUtils.getAge(it.birthday) >= MinAge.BODY_AGE
                }
            }
            // The heart metrics have no age limit.
            if (curDataType == DataType.TYPE_HEART_RATE) {
                filterDatatList = filterDatatList.filter { it.heartRate > 0.0f }
            }
            if (curDataType == DataType.TYPE_HEART_INDEX) {
                filterDatatList = filterDatatList.filter { it.heartIndex > 0.0f }
            }
            // In the week view, the field dataList takes the type-filtered records before the
            // range filter, and the date popup offers their days.
            if (curTimeIndex == 0) {
                dataList = filterDatatList
            }
            // The range check includes both ends, and endTime is already the last millisecond of
            // its day.
            if (startTime != 0L && endTime != 0L) {
                filterDatatList = filterDatatList.filter { it.measureTimeStamp in startTime..endTime }
            }
        }
    }

    /**
     * Resets all three buttons to their plain backgrounds and default text color. Unless a custom
     * range is active, it then paints the curTimeIndex button with a theme-tinted background and
     * white text, since -1 is opaque white.
     */
    private fun updateRangeButtons() {
        val language = SpStore.getInstance().getString("sp_key_language", "", true)
        val weekBg: Int
        val yearBg: Int
        // 阿拉伯语时左右两端的背景互换
        if (language != LanguageManager.LanguageType.ARABIC_TRAD_TYPE.code && language != "ar") {
            weekBg = R.drawable.chart_week_bg
            yearBg = R.drawable.chart_year_bg
        } else {
            weekBg = R.drawable.chart_year_bg
            yearBg = R.drawable.chart_week_bg
        }
        weekTv.background = weekTv.context.resources.getDrawable(weekBg)
        ViewUtils.setTextStyle(weekTv, 15.0f, ViewUtils.defaultTextColor(weekTv.context))
        monthTv.background = monthTv.context.resources.getDrawable(R.drawable.chart_month_bg)
        ViewUtils.setTextStyle(monthTv, 15.0f, ViewUtils.defaultTextColor(monthTv.context))
        yearTv.background = yearTv.context.resources.getDrawable(yearBg)
        ViewUtils.setTextStyle(yearTv, 15.0f, ViewUtils.defaultTextColor(yearTv.context))
        // A custom range switches to the month period and leaves no button highlighted.
        if (startTime != 0L && endTime != 0L) {
            curTimeIndex = 1
            return
        }
        when (curTimeIndex) {
            0 -> {
                val bitmap = ViewUtils.tintedBitmap(context, themeColor(), weekBg)
                val drawable = BitmapDrawable(context.resources, bitmap)
                weekTv.background = drawable
                ViewUtils.setTextStyle(weekTv, 15.0f, -1)
            }
            1 -> {
                val bitmap = ViewUtils.tintedBitmap(context, themeColor(), R.drawable.chart_month_bg)
                val drawable = BitmapDrawable(context.resources, bitmap)
                monthTv.background = drawable
                ViewUtils.setTextStyle(monthTv, 15.0f, -1)
            }
            2 -> {
                val bitmap = ViewUtils.tintedBitmap(context, themeColor(), yearBg)
                val drawable = BitmapDrawable(context.resources, bitmap)
                yearTv.background = drawable
                ViewUtils.setTextStyle(yearTv, 15.0f, -1)
            }
        }
    }

    /**
     * Creates a new adapter on each call, holding the metric items for userId. Tapping an item
     * changes curDataType, refilters and redraws without a new query.
     */
    private fun setupIndexList() {
        indexAdapter = DelegateAdapter(emptyList()) {
            IndexItemBinder(context, themeColor()) { type: Int ->
                changeDataType(type)
                updateChartData()
            }
        }
        val recyclerView = indexRlv
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        indexAdapter.setItems(getIndexItems(userId))
        recyclerView.adapter = indexAdapter
    }

    private fun getIndexItems(userId: Long): List<IndexItem> {
        return IndexItemProvider.getIndexItems(userId, context)
    }

    /**
     * Reapplies the theme color to the buttons, the source label, the marker and the chart, and
     * rebuilds the metric list with the new color.
     */
    fun onThemeChanged() {
        updateRangeButtons()
        ViewColorUtils.setTextColor(dayPartTv, themeColor() or 0xff000000.toInt())
        // The marker exists only after a chart update that had data.
        if (::topMarkerView.isInitialized) {
            topMarkerView.updateThemeColor(themeColor())
        }
        refreshChart()
        setupIndexList()
        indexAdapter.refresh()
    }

    /**
     * Stores the position of type within babyTypes (baby mode) or allTypes, which is -1 when it is
     * absent, then refilters. Callers must redraw afterwards.
     */
    fun changeDataType(type: Int) {
        curDataType = if (isBabyMode() && !isFriend) {
            BabyDataType.babyTypes.indexOf(type)
        } else {
            DataType.allTypes.indexOf(type)
        }
        filterDataByType()
    }

    /**
     * Returns one more than a reduced count. 30 or more gives 7; 25-29 is divided by 5, 19-24 by
     * 4, 13-18 by 3 and 7-12 by 2; smaller counts stay as they are. Examples: 28 gives 6, 20 gives
     * 6, 12 gives 7, 5 gives 6.
     */
    fun labelCountFor(count: Int): Int {
        var labelCount = count
        if (labelCount >= 30) {
            labelCount = 6
        } else if (labelCount > 24) {
            labelCount /= 5
        } else if (labelCount > 18) {
            labelCount /= 4
        } else if (labelCount > 12) {
            labelCount /= 3
        } else if (labelCount > 6) {
            labelCount /= 2
        }
        labelCount++
        return labelCount
    }

    /**
     * Opens the history screen on selectedDate, or on the current date when nothing is selected,
     * for userId with the friend flag.
     */
    fun openHistory() {
        val context = context
        val dateStr = DateUtils.dateToString(selectedDate ?: Date())
        startActivity(NewHistoryActivity.newIntent(context, dateStr, userId, isFriend))
    }

    /**
     * Refreshes the metric list, then requeries with the current source.
     */
    fun refreshData() {
        indexAdapter.refresh()
        loadData(oneDayPartStrs[curDayPartIndex])
    }

    override fun getPresenter(): ChartPresenter {
        return presenter
    }

    /**
     * Pairs with the registration in onViewCreated.
     */
    override fun onDestroyView() {
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }

    /**
     * Every click clears the custom range and the popup's remembered selection before reloading.
     * An unknown view keeps the period but still clears them.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.weekTv -> {
                curTimeIndex = 0
            }
            R.id.monthTv -> {
                curTimeIndex = 1
            }
            R.id.yearTv -> {
                curTimeIndex = 2
            }
        }
        startTime = 0
        endTime = 0
        startTimeIndex = -1
        dataTypeIndex = -1
        endTimeIndex = -1
        timeIndex = -1
        updateRangeButtons()
        loadData(oneDayPartStrs[curDayPartIndex])
    }

    /** Picks the week (0), month (1) or year (2) period as a tap on its button does. */
    fun selectRange(index: Int) {
        // An index outside 0..2 returns without changing anything.
        onClick(listOf(weekTv, monthTv, yearTv).getOrNull(index) ?: return)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPageView(pageName, "view_measure_chart")
    }

    /**
     * These actions must match the branches in broadcastReceiver. The receiver is unregistered in
     * onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction(DataActions.measureDataAction())
        intentFilter.addAction(DataActions.dataChangedAction())
        intentFilter.addAction("action_themecolor")
        intentFilter.addAction("action_weight_unit")
        intentFilter.addAction("action_delete_history_data")
        intentFilter.addAction(DataSyncNotifier.syncAction())
        intentFilter.addAction("action_change_user")
        intentFilter.addAction("action_user_list_update")
        intentFilter.addAction("broadcast_baby_measure_data_update")
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
        // First data load. It relies on createView having already bound the views that loadData
        // uses.
        loadData(oneDayPartStrs[curDayPartIndex])
    }

    companion object {

        /**
         * loadData reads both arguments on every reload; the user id is used only when isFriend is
         * true.
         */
        fun newInstance(isFriend: Boolean, userId: Long): WeightChartFragment {
            val fragment = WeightChartFragment()
            val args = Bundle()
            args.putBoolean("key_is_friend", isFriend)
            args.putLong("key_user_id", userId)
            fragment.arguments = args
            return fragment
        }

    }
}
