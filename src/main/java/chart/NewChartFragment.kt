/*
 * Shows a user's measurement history as a scrollable line chart, one metric at a time, over a
 * week, month or year window and a chosen part of the day. loadData asks the presenter for four
 * lists (weight, body fat, heart, body) and, in the year view, keeps one entry per month.
 * filterDataByMetric then picks the list for metricType and drops invalid or under-age entries.
 * updateChart builds the date and value arrays, axis ranges, labelled limit lines and plot
 * entries, and setChartData draws them. The tabs, the day-part dialog, the metric list and local
 * broadcasts all re-enter this path at loadData or at a later step. createView must run first,
 * because every step writes to views and to the x-axis formatter that it sets up.
 */
package chart

import action.BroadcastActions
import adapter.IndexAdapter
import analytics.AnalyticsTracker
import app.account.UserManager
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChartWithClick
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.history.view.NewHistoryActivity
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.other.image.ImageUtils
import config.AgeLimits
import chart.ChartHelper
import settings.IndexItemProvider
import settings.UnitSettings
import chart.ChartData
import indexitem.IndexItem
import logging.Logger
import marker.TopMarkerView
import metrics.MetricTypes
import presenter.ChartPresenter
import presenter.ChartView
import receiver.MeasureReceiver
import trendchart.ChartValueFormatter
import render.XAxisFormatter
import tag.ValueTagFactory
import style.TextStyler
import units.UnitConverter
import util.DateUtils
import datavalue.DataValueUtils
import java.util.ArrayList
import java.util.Date

/**
 * Acts as its own ChartView for the presenter and as the click listener for the three time tabs.
 */
class NewChartFragment : BaseFragment<ChartPresenter, ChartView>(), ChartView, View.OnClickListener {
    lateinit var localBroadcastManager: LocalBroadcastManager
    var isFriend: Boolean = false
        private set
    lateinit var leftImage: ImageView
    /**
     * Selects the time window: 0 is week, 1 is month, and any other value is year. It indexes both
     * timeStrs and timeTabViews.
     */
    private var curTimeIndex = 0
    lateinit var rightImage: ImageView
    /**
     * Date at the right edge of the visible window, passed to the history screen. It is null when
     * nothing is plotted, and the history button then falls back to the current date.
     */
    var curWindowMaxDate: Date? = null
    lateinit var dateValueTv: TextView
    lateinit var chartLl: RelativeLayout
    lateinit var dayPartTv: TextView
    lateinit var mChart: LineChartWithClick
    lateinit var indexRlv: RecyclerView
    lateinit var xAxisFormatter: XAxisFormatter
    /**
     * Holds one date per plotted item, at the same index as mDataItemArray and as each entry's x
     * value. It is assigned only in updateChart when there is data, so reading it before the first
     * non-empty update throws.
     */
    lateinit var dateArray: Array<Date>
    private var hasHeartData = false
    /**
     * Number of points visible at once: 7, 30 or 12 for week, month or year, or dataNum when there
     * are fewer items.
     */
    var showNum = 0
        private set
    private lateinit var mTopMarkerView: TopMarkerView
    /**
     * Item count of the current metric after filtering; the x axis spans -0.5 to dataNum - 0.5.
     */
    var dataNum = 0
        private set
    private var canScroll = false

    private val DEFAULT_SHOW_NUM = 7

    /**
     * Starts as the current user's server id, and loadData overwrites it from the arguments on
     * every call.
     */
    var userId = UserManager.getCurrentUser()?.serverId ?: 0L
        private set

    /**
     * Reacts to the actions registered in onViewCreated. Data changes re-query with the current
     * day part, while unit and user-list changes only redraw the lists already held.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.d(javaClass.simpleName, "broadcastReceiver--intent?.action===" + intent?.action)
            when (intent?.action) {
                // Added or updated data re-runs the whole query, using the day-part string that is
                // currently selected.
                BroadcastActions.actionDataAdded(), BroadcastActions.actionDataUpdated() ->
                    loadData(oneDayPartStrs[curDayPartIndex])
                "action_themecolor" -> onThemeColorChanged()
                "action_weight_unit" -> updateChart()
                "action_user_list_update" -> updateChart()
                "action_delete_history_data" -> loadData(oneDayPartStrs[curDayPartIndex])
                // A new measurement, a deleted record or a user change reloads all four lists the
                // same way.
                MeasureReceiver.actionMeasured() -> loadData(oneDayPartStrs[curDayPartIndex])
                "action_change_user" -> loadData(oneDayPartStrs[curDayPartIndex])
            }
        }
    }

    override fun getPresenter() = presenter
    /**
     * The JVM getter is renamed so this property does not clash with the overridden
     * getPresenter().
     */
    @get:JvmName("presenterValue") val presenter: ChartPresenter = ChartPresenter(this)

    /**
     * Order matches curTimeIndex (week, month, year). The localized string itself is passed to the
     * presenter as the window selector, and it is lazy because it needs a context.
     */
    val timeStrs by lazy {
        arrayOf(
                context.resources.getString(R.string.ChartViewController_week),
                context.resources.getString(R.string.ChartViewController_month),
                context.resources.getString(R.string.ChartViewController_year)
        )
    }

    /**
     * Filled in createView in week, month, year order, so that list indexes line up with
     * curTimeIndex.
     */
    private val timeTabViews = ArrayList<TextView>()

    /**
     * Order matches curDayPartIndex. The selected string is passed to the presenter queries and
     * shown in dayPartTv.
     */
    val oneDayPartStrs by lazy {
        arrayOf(
                context.resources.getString(R.string.ChartViewController_am),
                context.resources.getString(R.string.ChartViewController_pm),
                context.resources.getString(R.string.ChartViewController_day)
        )
    }

    /**
     * Index into oneDayPartStrs; the default 2 selects the third string.
     */
    var curDayPartIndex = 2

    /**
     * Metric being plotted. It picks the source list in filterDataByMetric and the value read in
     * updateChart.
     */
    var metricType = MetricTypes.allTypes()[0]

    /**
     * The current metric's filtered list. The four lists below hold the results of the last
     * loadData, so switching metric can re-filter them without a new query.
     */
    private var measuredDataModels: List<MeasuredDataModel> = ArrayList()
    private var bodyfatDataList: List<MeasuredDataModel> = ArrayList()
    private var heartDataList: List<MeasuredDataModel> = ArrayList()
    private var bodyDataList: List<MeasuredDataModel> = ArrayList()
    private var weightDataList: List<MeasuredDataModel> = ArrayList()

    /**
     * Point labels are looked up by entry index in mDataItemArray. This relies on each entry's x
     * being its index in that array, as updateChart builds it.
     */
    private var chartRenderer = ChartValueFormatter(context, false) { index: Int -> mDataItemArray[index].formatResult }

    private var isInitUi = true

    private var mDataItemArray = arrayOf<ChartData>()

    /**
     * Reused between updates; updateChart clears it before adding the new entries.
     */
    val chartValues: ArrayList<Entry> by lazy { ArrayList<Entry>() }

    private var maxVisibleNum = 7

    /**
     * Tapping a metric stores its type and re-filters the cached lists through refreshChart,
     * without querying the presenter again.
     */
    val indexAdapter: IndexAdapter<IndexItem> by lazy {
        IndexAdapter<IndexItem>(emptyList()) { item ->
            metricType = item.type
            refreshChart()
        }
    }

    /**
     * Adds a dashed goal line with an icon. A goal outside the visible range is pulled just inside
     * (or, for a narrow range, just outside) the chart edge instead of being placed at its own
     * value.
     */
    private fun addGoalLine(goal: Float, lines: ArrayList<LimitLine>, maxValue: Float, minValue: Float, range: Float) {
        var goalValue = goal
        val showMax = maxValue * 1.05f
        val showMin = 0.95f * minValue
        // yMax and yMin are the chart's padded extremes in display units, rounded outward, and are
        // used to test whether the goal fits.
        var yMax = UnitConverter.ceilInt(UnitSettings.displayValue(metricType, showMax)).toFloat()
        var yMin = UnitConverter.floorInt(UnitSettings.displayValue(metricType, showMin)).toFloat()
        // For these weight-like metrics in a non-kg unit, the padded values are converted with
        // kgToLb before display conversion, so they are compared in the same unit as the goal.
        if ((metricType == MetricTypes.ffm() || metricType == MetricTypes.bone()
                        || metricType == MetricTypes.weight() || metricType == MetricTypes.skeletalMuscle())
                && !UnitSettings.isKg()) {
            val showMaxLb = UnitConverter.kgToLb(showMax)
            val showMinLb = UnitConverter.kgToLb(showMin)
            yMax = UnitSettings.displayValue(metricType, showMaxLb)
            yMin = UnitSettings.displayValue(metricType, showMinLb)
        }
        var position = LimitLine.LimitBitmapPosition.LEFT_TOP
        // Example: showMax = yMax = 105 and goal 120 give (120/105*105 + 105)*0.5 = 112.5. That is
        // above 105, so the line goes to 104.9 with its icon below it.
        if (goalValue > yMax) {
            // 目标值超出显示范围时，贴近上边缘绘制
            goalValue = (goalValue / yMax * showMax + showMax) * 0.5f
            position = LimitLine.LimitBitmapPosition.LEFT_BOTTOM
            if (goalValue > showMax) {
                goalValue = showMax - 0.1f
            }
            // With a display range under 3 the line is placed 0.1 beyond the top edge instead of
            // inside it.
            if (range < 3.0f) {
                goalValue = showMax + 0.1f
            }
        } else if (goalValue < yMin) {
            // This mirrors the upper case. A goal below yMin is averaged toward showMin, kept at
            // least 0.1 above it, or put 0.1 below it when the range is under 3.
            goalValue = (goalValue / yMin * showMin + showMin) * 0.5f
            if (goalValue < showMin) {
                goalValue = showMin + 0.1f
            }
            if (range < 3.0f) {
                goalValue = showMin - 0.1f
            }
        }
        Logger.d("NewChartFragment", "showMin$showMin   min$minValue     Ymin$yMin    tempValue$goalValue")
        // The label text is empty; the icon set below marks the line.
        val line = LimitLine(goalValue, "")
        line.enableDashedLine(10.0f, 10.0f, 0.0f)
        line.setLineColor(resources.getColor(R.color.color_gray_999999))
        line.setLineWidth(1.0f)
        line.setBitmapPosition(position)
        line.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.chart_weight_goal_icon))
        lines.add(line)
    }

    /**
     * Rebuilt on every updateChart so that the marker's date and model arrays match the items now
     * plotted. Tapping a point shows that item's details.
     */
    private fun initMarkerView(indexType: Int) {
        mChart.setDrawMarkers(true)
        val markerView = TopMarkerView(context, R.layout.marker_view_top, themeColor(), isFriend, userId)
        markerView.indexType = indexType
        markerView.dateArray = dateArray
        markerView.dataArray = (mDataItemArray.map { it.originModel }.toTypedArray())
        mTopMarkerView = markerView
        markerView.setChartView(mChart)
        mChart.setMarker(mTopMarkerView)
    }

    /**
     * Shows the date span of the visible window in dateValueTv, clamping the visible x range to
     * valid indexes of dateArray.
     */
    private fun setDataTime() {
        if (dateArray.isEmpty()) {
            dateValueTv.text = ""
            return
        }
        // Adding 1 before truncating skips the partly visible slot on the left. With the axis
        // starting at -0.5, a left edge of -0.5 gives index 0, and 2.5 gives 3.
        val firstX = (mChart.lowestVisibleX + 1).toInt()
        val lastX = mChart.highestVisibleX.toInt()
        Logger.d("setDataTime", "firstX   $firstX   lastX  $lastX    dateArray.lastIndex  ${dateArray.lastIndex}")
        val startIndex = if (firstX >= 0) {
            if (firstX > dateArray.lastIndex) dateArray.lastIndex else firstX
        } else {
            0
        }
        val endIndex = if (lastX > dateArray.lastIndex) dateArray.lastIndex else lastX
        val startDate = dateArray[startIndex]
        val endDate = dateArray[endIndex]
        val startText = DateUtils.formatDate(startDate, 3)
        val endText = DateUtils.formatDate(endDate, 3)
        // When both ends format to the same text (for example a single visible day), it is shown
        // once instead of as a range.
        if (startText == endText) {
            dateValueTv.text = startText
        } else {
            dateValueTv.text = "$startText ~ $endText"
        }
    }

    private fun indexItems(userId: Long): List<IndexItem> {
        return IndexItemProvider.getIndexItems(userId, context)
    }

    /**
     * Builds the labelled horizontal lines that stand in for y-axis labels. The positions are in
     * chart units (0.95*min to 1.05*max), and the texts are in display units.
     */
    private fun createLimitLines(minValue: Float, maxValue: Float, type: Int): ArrayList<LimitLine> {
        val lines = ArrayList<LimitLine>()
        val showMax = 1.05f * maxValue
        val showMin = 0.95f * minValue
        // The display extremes convert the padded chart values with the metric's unit. Weight-like
        // metrics outside kg go through kgToLb first.
        var displayMax = UnitSettings.displayValue(type, showMax)
        var displayMin = UnitSettings.displayValue(type, showMin)
        if ((type == MetricTypes.ffm() || type == MetricTypes.bone()
                        || type == MetricTypes.weight() || type == MetricTypes.skeletalMuscle())
                && !UnitSettings.isKg()) {
            val showMaxLb = UnitConverter.kgToLb(showMax)
            val showMinLb = UnitConverter.kgToLb(showMin)
            displayMax = UnitSettings.displayValue(type, showMaxLb)
            displayMin = UnitSettings.displayValue(type, showMinLb)
        }
        Logger.d("NewChartFragment",
                "showMax$showMax    showMin$showMin   maxVaule$displayMax    minValue$displayMin")
        val showRange = showMax - showMin
        val displayRange = displayMax - displayMin
        // A display range over 4 gets four labels: the outward-rounded extremes and two at one
        // third of the range from each edge.
        if (displayRange > 4.0f) {
            val displayStep = displayRange / 3.0f
            val showStep = showRange / 3.0f
            val upper = (displayMax - displayStep).toDouble()
            val upperRounded = UnitConverter.roundInt(upper)
            val displayStepD = displayStep.toDouble()
            val showStepD = showStep.toDouble()
            val lower = (displayMin + displayStep).toDouble()
            val lowerFloor = UnitConverter.floorInt(lower)
            lines.add(createLabelLine(showMax, UnitConverter.ceilInt(displayMax).toString()))
            lines.add(createLabelLine(showMin, UnitConverter.floorInt(displayMin).toString()))
            // The inner labels show rounded numbers, so each line is shifted by the rounding
            // offset scaled from display steps to chart steps. If upper rounds 0.3 up and
            // displayStep is 3, the line moves up 0.1 of showStep.
            lines.add(createLabelLine(showMax - showStep + ((upperRounded - upper) / displayStepD * showStepD).toFloat(),
                    UnitConverter.roundInt(upper).toString()))
            lines.add(createLabelLine(showMin + showStep - ((lower - lowerFloor) / displayStepD * showStepD).toFloat(),
                    UnitConverter.floorInt(lower).toString()))
        } else if (displayRange > 3.0f && displayRange <= 4.0f) {
            // A range between 3 and 4 gets one middle label, shifted the same way by the offset
            // between the rounded and exact midpoint. Smaller ranges get only the two extremes.
            val middle = ((displayMax + displayMin) / 2.0f).toDouble()
            val middleOffset = UnitConverter.roundInt(middle) - middle
            lines.add(createLabelLine(showMax, UnitConverter.ceilInt(displayMax).toString()))
            lines.add(createLabelLine(showMin, UnitConverter.floorInt(displayMin).toString()))
            lines.add(createLabelLine((showMax + showMin) / 2.0f + (middleOffset / (displayRange / 2.0f) * (showRange / 2.0f)).toFloat(),
                    UnitConverter.roundInt(middle).toString()))
        } else {
            lines.add(createLabelLine(showMax, UnitConverter.ceilInt(displayMax).toString()))
            lines.add(createLabelLine(showMin, UnitConverter.floorInt(displayMin).toString()))
        }
        // Goal lines are drawn only for the user's own chart, and they read the current user's
        // goals.
        if (!isFriend) {
            val model = UserManager.getCurrentUser()!!
            // Every unit except kg converts the stored goal with kgToLb, so stone-pound and any
            // other unit use the pound value.
            val goalWeight = if (UnitSettings.isLb()) {
                UnitConverter.kgToLb(model.goalWeight)
            } else if (UnitSettings.isKg()) {
                model.goalWeight
            } else if (UnitSettings.isStLb()) {
                UnitConverter.kgToLb(model.goalWeight)
            } else {
                UnitConverter.kgToLb(model.goalWeight)
            }
            val bodyfatGoal = model.bodyfatGoal
            if (type == MetricTypes.weight()) {
                if (model.hasGoalWeight()) {
                    addGoalLine(goalWeight, lines, maxValue, minValue, displayRange)
                }
            } else if (type == MetricTypes.bodyfat() && !TextUtils.isEmpty(bodyfatGoal)) {
                // An empty or zero body-fat goal draws no line; only weight and body fat have goal
                // lines.
                if (bodyfatGoal.toDouble() != 0.0) {
                    addGoalLine(bodyfatGoal.toFloat(), lines, maxValue, minValue, displayRange)
                }
            }
        }
        return lines
    }

    /**
     * Highlights the selected time tab with a theme-tinted indicator below its text and resets the
     * others to black with no drawable.
     */
    private fun updateTimeTabs() {
        val bitmap = TextStyler.tintedBitmap(context, themeColor(), R.drawable.chart_cur_date)
        val indicator = BitmapDrawable(context.resources, bitmap)
        timeTabViews.forEachIndexed { index, textView ->
            if (index != curTimeIndex) {
                textView.setCompoundDrawablesRelative(null, null, null, null)
                textView.setTextColor(Color.BLACK)
            } else {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, indicator)
                textView.setTextColor(themeColor())
            }
        }
    }

    /**
     * Line colour 0 is fully transparent in Android colour ints, so only the grey label text is
     * visible. Both colours are set only while a context is available.
     */
    private fun createLabelLine(value: Float, label: String): LimitLine {
        val line = LimitLine(value, label)
        line.setAxisLimitType(LimitLine.AxisLimitType.HORIZONTAL_FULL)
        line.setTextSize(9.0f)
        val context = context
        if (context != null) {
            line.setLineColor(0)
            line.setTextColor(context.resources.getColor(R.color.color_gray_999999))
        }
        line.setLabelPosition(LimitLine.LimitLabelPosition.OUTSIDE_RIGHT_TOP)
        return line
    }

    /**
     * Chooses measuredDataModels for metricType. Weight and BMI use the weight list, heart rate
     * and heart index use the heart list, body fat uses its own list, and all other metrics use
     * the body list.
     */
    private fun filterDataByMetric() {
        if (metricType != MetricTypes.weight() && metricType != MetricTypes.bmi()) {
            if (metricType != MetricTypes.heartRate() && metricType != MetricTypes.heartIndex()) {
                if (metricType == MetricTypes.bodyfat()) {
                    measuredDataModels = bodyfatDataList
                } else {
                    measuredDataModels = bodyDataList
                }
            } else {
                measuredDataModels = heartDataList
            }
        } else {
            measuredDataModels = weightDataList
        }
        // 过滤掉无效值以及未达到该指标最低年龄的数据
        if (metricType == MetricTypes.weight()) {
            // For each metric, entries whose value is not positive are dropped, and so are entries
            // whose age from birthday is below that metric's minimum age. A metric matching none
            // of these checks is left unfiltered.
            measuredDataModels = measuredDataModels.filter {
                it.weight > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.weightMinAge()
            }
        }
        if (metricType == MetricTypes.bmi()) {
            measuredDataModels = measuredDataModels.filter {
                it.bmi > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.bmiMinAge()
            }
        }
        if (metricType == MetricTypes.bodyfat()) {
            measuredDataModels = measuredDataModels.filter {
                it.bodyfat > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.bodyfatMinAge()
            }
        }
        if (metricType == MetricTypes.water()) {
            measuredDataModels = measuredDataModels.filter {
                it.water > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.waterMinAge()
            }
        }
        if (metricType == MetricTypes.muscle()) {
            measuredDataModels = measuredDataModels.filter {
                it.muscle > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.muscleMinAge()
            }
        }
        if (metricType == MetricTypes.bmr()) {
            measuredDataModels = measuredDataModels.filter {
                it.bmr > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.bmrMinAge()
            }
        }
        if (metricType == MetricTypes.subfat()) {
            measuredDataModels = measuredDataModels.filter {
                it.subfat > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.subfatMinAge()
            }
        }
        if (metricType == MetricTypes.ffm()) {
            measuredDataModels = measuredDataModels.filter {
                it.ffm > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.ffmMinAge()
            }
        }
        if (metricType == MetricTypes.visfat()) {
            measuredDataModels = measuredDataModels.filter {
                it.visfat > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.visfatMinAge()
            }
        }
        if (metricType == MetricTypes.skeletalMuscle()) {
            measuredDataModels = measuredDataModels.filter {
                it.skeletalMuscle > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.skeletalMuscleMinAge()
            }
        }
        if (metricType == MetricTypes.bone()) {
            measuredDataModels = measuredDataModels.filter {
                it.bone > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.boneMinAge()
            }
        }
        if (metricType == MetricTypes.protein()) {
            measuredDataModels = measuredDataModels.filter {
                it.protein > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.proteinMinAge()
            }
        }
        if (metricType == MetricTypes.bodyage()) {
            measuredDataModels = measuredDataModels.filter {
                it.bodyage > 0.0f && DateUtils.getAge(it.birthday) >= AgeLimits.bodyageMinAge()
            }
        }
        // The heart metrics are filtered only on a positive value, with no age check.
        if (metricType == MetricTypes.heartRate()) {
            measuredDataModels = measuredDataModels.filter { it.heartRate > 0.0f }
        }
        if (metricType == MetricTypes.heartIndex()) {
            measuredDataModels = measuredDataModels.filter { it.heartIndex > 0.0f }
        }
    }

    /**
     * Inflates the layout, wires the tabs, buttons and metric list, and sets up the chart. Every
     * later step assumes these views and xAxisFormatter exist.
     */
    override fun createView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_chart, null)
        localBroadcastManager = LocalBroadcastManager.getInstance(context)
        // The presenter is started before any query; loadData first runs from onViewCreated.
        presenter.start()
        chartLl = view.findViewById(R.id.chart_ll)
        val weekTv: TextView = view.findViewById(R.id.weekTv)
        val monthTv: TextView = view.findViewById(R.id.monthTv)
        val yearTv: TextView = view.findViewById(R.id.yearTv)
        weekTv.setOnClickListener(this)
        monthTv.setOnClickListener(this)
        yearTv.setOnClickListener(this)
        timeTabViews.add(weekTv)
        timeTabViews.add(monthTv)
        timeTabViews.add(yearTv)
        // At creation this highlights the tab for the default curTimeIndex (week).
        updateTimeTabs()
        leftImage = view.findViewById(R.id.leftImage)
        leftImage.setImageResource(R.mipmap.title_bar_logo_back_gray)
        leftImage.setOnClickListener {
            activity?.finish()
        }
        rightImage = view.findViewById(R.id.rightImage)
        val historyBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.chart_switch_history_image)
        rightImage.setImageBitmap(ImageUtils.replaceColorPix(themeColor(), historyBitmap))
        rightImage.setOnClickListener {
            // The history button is blocked with a toast when the presenter reports no data for
            // this user. Otherwise it opens history at the right edge of the visible window.
            if (!presenter.hasData(userId)) {
                Toast.makeText(context, context.getString(R.string.no_data_for_now), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val dateStr = DateUtils.dateToString(curWindowMaxDate ?: Date())
            startActivity(NewHistoryActivity.newIntent(context, dateStr, userId, isFriend))
        }
        dateValueTv = view.findViewById(R.id.dateValueTv)
        TextStyler.styleText(dateValueTv, 16.0f, TextStyler.defaultTextColor(context))
        dayPartTv = view.findViewById(R.id.dayPartTv)
        // OR-ing in 0xff000000 forces the alpha byte to opaque, whatever alpha the theme colour
        // carries.
        TextStyler.styleText(dayPartTv, 16.0f, themeColor() or 0xff000000.toInt())
        dayPartTv.text = context.resources.getString(R.string.ChartViewController_dataSourch) + ":" +
                oneDayPartStrs[curDayPartIndex]
        // Picking a day part stores its index and reloads every list for that part.
        dayPartTv.setOnClickListener {
            AlertDialog.Builder(context)
                    .setItems(oneDayPartStrs) { _, which ->
                        curDayPartIndex = which
                        loadData(oneDayPartStrs[which])
                    }
                    .show()
        }
        mChart = view.findViewById(R.id.chart)
        // Runs before any data is loaded, because it creates xAxisFormatter, which updateChart
        // uses.
        initChartView()
        indexRlv = view.findViewById(R.id.indexRlv)
        indexRlv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        indexRlv.adapter = indexAdapter
        return view
    }

    /**
     * Loads the lists, then scrolls the horizontal metric list so the selected metric's item is in
     * view.
     */
    override fun initData() {
        super.initData()
        loadData(oneDayPartStrs[curDayPartIndex])
        indexAdapter.refresh()
        // Finds the adapter position of the current metric and scrolls indexRlv to it.
        val selectedItem = indexAdapter.items().firstOrNull { it.type == metricType }
        if (selectedItem != null) {
            val index = indexAdapter.items().indexOf(selectedItem)
            indexRlv.scrollToPosition(index)
        }
    }

    /**
     * Turns measuredDataModels into chart state. It builds the dates and values, sets both y-axis
     * ranges, adds the limit lines, chooses the window size and creates the entries. An empty list
     * instead clears the chart and the date text.
     */
    fun updateChart() {
        if (measuredDataModels.isEmpty()) {
            mChart.setNoDataText(context.resources.getString(R.string.no_data_for_now))
            mChart.setData(null)
            curWindowMaxDate = null
            mChart.setNoDataTextColor(themeColor())
            dateValueTv.text = ""
            mChart.invalidate()
            return
        }
        // Dates are indexed like the models, so index i on the x axis, in dateArray and in
        // mDataItemArray all refer to the same measurement.
        dateArray = Array(measuredDataModels.size) { measuredDataModels[it].date }
        // Before any scroll, the window's right edge is the newest item.
        curWindowMaxDate = dateArray.lastOrNull()!!
        xAxisFormatter.setDates(dateArray)
        mDataItemArray = measuredDataModels.map {
            ChartData(it, DataValueUtils.getIndexValue(it, metricType), null)
        }.toTypedArray()
        // Weight-like metrics get a formatted tag that carries the accuracy flag and weight unit.
        // The chart renderer later shows this tag as the point label.
        if (metricType == MetricTypes.ffm() || metricType == MetricTypes.bone()
                || metricType == MetricTypes.weight() || metricType == MetricTypes.skeletalMuscle()) {
            for (item in mDataItemArray) {
                val measuredModel = item.originModel as? MeasuredDataModel
                val accuracyFlag = measuredModel?.accuracyFlag ?: 0
                item.formatResult = ValueTagFactory.create(accuracyFlag, item.pointValue, UnitSettings.weightUnit())
            }
            // 显示文字相同的数据使用同一个数值绘制
            for (item in mDataItemArray) {
                // Points whose tags show the same text are drawn at the first such item's value.
                // An item always matches at least itself, so every item is reassigned.
                val sameItem = mDataItemArray.firstOrNull { item.formatResult?.text == it.formatResult?.text }
                if (sameItem != null) {
                    item.pointValue = sameItem.pointValue
                }
            }
        }
        initMarkerView(metricType)
        val axisRight: YAxis = mChart.axisRight
        axisRight.setXOffset(20.0f)
        axisRight.setAxisLineColor(context.resources.getColor(R.color.color_gray_999999))
        axisRight.setDrawGridLines(false)
        axisRight.removeAllLimitLines()
        // The right axis prints no numbers; its labels come from the limit lines added below.
        axisRight.setValueFormatter { _, _ -> "" }
        // On an empty array both default to 0, though the early return above means there is always
        // at least one item here.
        val minValue = mDataItemArray.minOfOrNull { it.pointValue } ?: 0.0f
        val maxValue = mDataItemArray.maxOfOrNull { it.pointValue } ?: 0.0f
        axisRight.setAxisMaximum(1.05f * maxValue)
        axisRight.setAxisMinimum(0.95f * minValue)
        // The left axis uses the same 5% padding, rounded outward to whole numbers.
        mChart.axisLeft.setAxisMaximum(UnitConverter.ceilInt(maxValue * 1.05).toFloat())
        mChart.axisLeft.setAxisMinimum(UnitConverter.floorInt(minValue * 0.95).toFloat())
        for (line in createLimitLines(minValue, maxValue, metricType)) {
            axisRight.addLimitLine(line)
        }
        dataNum = measuredDataModels.size
        // Half-slot padding on each side centres each point in its own slot. For example, 10 items
        // span -0.5 to 9.5.
        mChart.xAxis.setAxisMinimum(-0.5f)
        mChart.xAxis.setAxisMaximum(dataNum - 0.5f)
        // The window shows 7 points for week, 30 for month and 12 for year. With fewer items it
        // shows them all, and the week label count follows dataNum + 1.
        when (curTimeIndex) {
            0 -> {
                if (dataNum >= 7) {
                    mChart.xAxis.setLabelCount(8)
                    showNum = 7
                    canScroll = true
                } else {
                    canScroll = false
                    showNum = dataNum
                    mChart.xAxis.setLabelCount(dataNum + 1)
                }
            }
            1 -> {
                mChart.xAxis.setLabelCount(labelCountFor(dataNum))
                if (dataNum >= 30) {
                    showNum = 30
                    canScroll = true
                    maxVisibleNum = 30
                } else {
                    canScroll = false
                    maxVisibleNum = dataNum
                    showNum = dataNum
                }
            }
            else -> {
                mChart.xAxis.setLabelCount(labelCountFor(dataNum))
                if (dataNum >= 12) {
                    showNum = 12
                    canScroll = true
                    maxVisibleNum = 12
                } else {
                    maxVisibleNum = dataNum
                    canScroll = false
                    showNum = dataNum
                }
            }
        }
        // Only positive values become entries. Their x stays at the item index, so a missing value
        // leaves a gap without shifting later dates.
        chartValues.clear()
        mDataItemArray.map { it.pointValue }.forEachIndexed { index, value ->
            if (value > 0.0f) {
                chartValues.add(Entry(index.toFloat(), value))
            }
        }
        setChartData()
    }

    /**
     * Switches the window tab and re-queries, because the presenter query depends on the window
     * string.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.weekTv -> curTimeIndex = 0
            R.id.monthTv -> curTimeIndex = 1
            R.id.yearTv -> curTimeIndex = 2
        }
        updateTimeTabs()
        loadData(oneDayPartStrs[curDayPartIndex])
    }

    /**
     * Unregisters the receiver that onViewCreated registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logEvent(pageContext(), "view_measure_chart")
    }

    /**
     * Registers for local broadcasts and reads the friend flag. The back arrow is shown only on a
     * friend's chart. It then does the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = IntentFilter()
        filter.addAction(BroadcastActions.actionDataAdded())
        filter.addAction(BroadcastActions.actionDataUpdated())
        filter.addAction("action_themecolor")
        filter.addAction("action_weight_unit")
        filter.addAction("action_delete_history_data")
        filter.addAction(MeasureReceiver.actionMeasured())
        filter.addAction("action_change_user")
        filter.addAction("action_user_list_update")
        localBroadcastManager.registerReceiver(broadcastReceiver, filter)
        val arguments = arguments
        if (arguments != null) {
            isFriend = arguments.getBoolean("key_is_friend", false)
        }
        if (isFriend) {
            leftImage.visibility = View.VISIBLE
        } else {
            leftImage.visibility = View.GONE
        }
        loadData(oneDayPartStrs[curDayPartIndex])
    }

    fun loadData(choseStr: String) {
        if (arguments != null) {
            // The default is evaluated on every call, so a current user must exist even when the
            // key is present.
            userId = arguments?.getLong("key_user_id", UserManager.getCurrentUser()!!.serverId) ?: 0L
            isFriend = arguments?.getBoolean("key_is_friend", false) ?: false
        } else {
            userId = UserManager.getCurrentUser()!!.serverId
        }
        dayPartTv.text = context.resources.getString(R.string.ChartViewController_dataSourch) + ": " + choseStr
        // All four queries get the localized window and day-part strings and this user's id.
        val weightList = presenter.queryWeightData(userId, timeStrs[curTimeIndex], choseStr)
        val bodyfatList = presenter.queryBodyfatData(userId, timeStrs[curTimeIndex], choseStr)
        val heartList = presenter.queryHeartData(userId, timeStrs[curTimeIndex], choseStr)
        val bodyList = presenter.queryBodyData(userId, timeStrs[curTimeIndex], choseStr)
        hasHeartData = heartList.isNotEmpty()
        // The metric items are rebuilt for this user, so the list reflects the user whose data is
        // being loaded.
        indexAdapter.setItems(indexItems(userId))
        // An empty weight query stores the lists, shows the no-data text and returns before
        // filtering and updateChart. The chart is then empty whichever metric is selected.
        if (weightList.isEmpty()) {
            bodyDataList = bodyList
            bodyfatDataList = bodyfatList
            weightDataList = weightList
            heartDataList = heartList
            mChart.setData(null)
            mChart.setNoDataText(resources.getString(R.string.no_data_for_now))
            dateValueTv.text = ""
            mChart.setNoDataTextColor(themeColor())
            mChart.invalidate()
            return
        }
        // The year view keeps, for each run of adjacent entries in the same month, only the run's
        // last entry; the final entry is always kept. For example, Jan 5, Jan 20, Feb 3 gives Jan
        // 20, Feb 3. This relies on date order.
        if (curTimeIndex == 2 && bodyList.size > 0) {
            // 年视图下每个月只保留最后一条数据
            val monthlyBodyList = ArrayList<MeasuredDataModel>()
            for (index in bodyList.indices) {
                if (index < bodyList.lastIndex
                        && !DateUtils.isSameMonth(bodyList[index + 1].date, bodyList[index].date)) {
                    monthlyBodyList.add(bodyList[index])
                }
            }
            // The size checks keep the final-entry step from indexing an empty list.
            if (bodyList.size != 0) {
                monthlyBodyList.add(bodyList[bodyList.lastIndex])
            }
            bodyDataList = monthlyBodyList
            val monthlyWeightList = ArrayList<MeasuredDataModel>()
            for (index in 0..weightList.lastIndex) {
                if (index + 1 <= weightList.lastIndex
                        && !DateUtils.isSameMonth(weightList[index + 1].date, weightList[index].date)) {
                    monthlyWeightList.add(weightList[index])
                }
            }
            if (weightList.size > 0) {
                monthlyWeightList.add(weightList[weightList.lastIndex])
            }
            weightDataList = monthlyWeightList
            val monthlyBodyfatList = ArrayList<MeasuredDataModel>()
            for (index in 0..bodyfatList.lastIndex) {
                if (index + 1 <= bodyfatList.lastIndex
                        && !DateUtils.isSameMonth(bodyfatList[index + 1].date, bodyfatList[index].date)) {
                    monthlyBodyfatList.add(bodyfatList[index])
                }
            }
            if (bodyfatList.size > 0) {
                monthlyBodyfatList.add(bodyfatList[bodyfatList.lastIndex])
            }
            bodyfatDataList = monthlyBodyfatList
            val monthlyHeartList = ArrayList<MeasuredDataModel>()
            for (index in 0..heartList.lastIndex) {
                if (index + 1 <= heartList.lastIndex
                        && !DateUtils.isSameMonth(heartList[index + 1].date, heartList[index].date)) {
                    monthlyHeartList.add(heartList[index])
                }
            }
            if (heartList.size > 0) {
                monthlyHeartList.add(heartList[heartList.lastIndex])
            }
            heartDataList = monthlyHeartList
        } else {
            bodyDataList = bodyList
            bodyfatDataList = bodyfatList
            weightDataList = weightList
            heartDataList = heartList
        }
        filterDataByMetric()
        mChart.setDragEnabled(true)
        // Shrinks maxVisibleNum when there are fewer items than the current limit.
        if (measuredDataModels.size <= maxVisibleNum) {
            maxVisibleNum = measuredDataModels.size
        }
        updateChart()
    }

    /**
     * Maps an item count to an x-axis label count. For example, 30 or more gives 7, 28 gives
     * 28/5+1 = 6, 20 gives 6, 15 gives 6, 12 gives 7, and 4 gives 5.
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
        // The extra label accounts for the -0.5 to dataNum - 0.5 axis having one more boundary
        // than slots.
        labelCount++
        return labelCount
    }

    /**
     * Re-tints every theme-coloured element: the tabs, the history icon, the day-part text, the
     * marker and the line, followed by the metric list.
     */
    fun onThemeColorChanged() {
        updateTimeTabs()
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.chart_switch_history_image)
        rightImage.setImageBitmap(ImageUtils.replaceColorPix(themeColor(), bitmap))
        dayPartTv.setTextColor(themeColor() or 0xff000000.toInt())
        // mTopMarkerView exists only after updateChart has drawn data once, so it is updated
        // only when it has been set.
        if (::mTopMarkerView.isInitialized) {
            mTopMarkerView.updateThemeColor(themeColor())
        }
        // Redraws from the entries already built, without re-filtering or re-querying.
        setChartData()
        indexAdapter.refresh()
    }

    /**
     * Configures the chart once. Dragging is on and scaling off, so the user scrolls a fixed-size
     * window.
     */
    fun initChartView() {
        mChart.setDrawGridBackground(false)
        mChart.description.setEnabled(false)
        mChart.setNoDataText(context.resources.getString(R.string.no_data_for_now))
        mChart.setTouchEnabled(true)
        mChart.setDragEnabled(true)
        // With scaling disabled, the visible window size comes only from showNum, set in
        // updateChart.
        mChart.setScaleEnabled(false)
        mChart.setPinchZoom(true)
        mChart.setLogEnabled(false)
        val gestureListener = object : OnChartGestureListener {
            override fun onChartDoubleTapped(me: MotionEvent?) {}

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                setDataTime()
            }

            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

            override fun onChartLongPressed(me: MotionEvent?) {}

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}

            override fun onChartSingleTapped(me: MotionEvent?) {}

            // Tracks which item is at the window's right edge while dragging. Example: dataNum 20,
            // showNum 7, dragged to the end gives highestX 19. At the far left lowestX is 0, so
            // the index is 6.
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                var highestX = mChart.highestVisibleX.toInt()
                var lowestX = if (mChart.lowestVisibleX > mChart.lowestVisibleX.toInt()) {
                    mChart.lowestVisibleX.toInt() + 1
                } else {
                    mChart.lowestVisibleX.toInt()
                }
                // Once the window reaches the last item, both edges are pinned to the final full
                // window.
                if (highestX >= dataNum - 1) {
                    highestX = dataNum - 1
                    lowestX = highestX - showNum + 1
                }
                // At the left end, the last item of the first full window is used instead of the
                // truncated visible x.
                val index = if (lowestX <= 0) showNum - 1 else highestX
                curWindowMaxDate = dateArray[index]
            }
        }
        // The formatter receives curTimeIndex as it is at this call.
        xAxisFormatter = XAxisFormatter(context, mChart, curTimeIndex)
        ChartHelper.setupChart(context, mChart, xAxisFormatter, gestureListener)
        // Initial label counts per window; updateChart sets them again from the real item count.
        if (curTimeIndex == 0) {
            mChart.xAxis.setLabelCount(8)
        } else if (curTimeIndex == 1) {
            mChart.xAxis.setLabelCount(6)
        } else {
            mChart.xAxis.setLabelCount(13)
        }
    }

    /**
     * Re-filters the cached lists for the newly selected metric and redraws, without a new query.
     */
    fun refreshChart() {
        indexAdapter.refresh()
        filterDataByMetric()
        updateChart()
    }

    /**
     * Draws chartValues, or the no-data state when every value was non-positive. It also fills the
     * date range text for the initial window.
     */
    fun setChartData() {
        if (chartValues.isEmpty()) {
            mChart.setNoDataText(context.resources.getString(R.string.no_data_for_now))
            mChart.setData(null)
            curWindowMaxDate = null
            mChart.setNoDataTextColor(themeColor())
            dateValueTv.text = ""
            mChart.invalidate()
            return
        }
        Logger.d(NewChartFragment::class.java.simpleName, "setChartData--showNum$showNum,dataNum$dataNum")
        chartRenderer.setMetricType(metricType)
        // The chart gets the entry list, total and visible counts, and the renderer for point
        // labels. The last flag is true only in the week view.
        ChartHelper.showLineData(mChart, themeColor(), chartValues, dataNum, showNum, chartRenderer, curTimeIndex == 0)
        dateValueTv.text = ChartHelper.formatDateRange(dateArray, dataNum, showNum)
    }

    /**
     * Stores the position of value within indexTypes as metricType, which is -1 if it is absent.
     * Only the list is re-filtered; the chart is redrawn by the next updateChart.
     */
    fun selectMetric(value: Int) {
        metricType = MetricTypes.indexTypes().indexOf(value)
        filterDataByMetric()
    }

    companion object {
        /**
         * Stores the friend flag and user id under the keys that onViewCreated and loadData read
         * back.
         */
        fun newInstance(isFriend: Boolean, userId: Long): NewChartFragment {
            val fragment = NewChartFragment()
            val bundle = Bundle()
            bundle.putBoolean("key_is_friend", isFriend)
            bundle.putLong("key_user_id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
