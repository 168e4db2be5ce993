package app.measure.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.account.UserManager
import app.measure.receiver.MeasureResultView
import app.measure.receiver.MigrationErrorLogger
import app.promo.BannerViewModel
import com.dravanex.scale.model.ScaleMeasuredBean
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.h5.view.activity.Html5Activity
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.domain.measure.MeasuredData
import conversion.ConverterProvider
import converter.MeasuredDataConverter
import dialog.MigrationDialog
import migration.MigrationPopupManager
import com.tormenix.app.measure.result.UnKnownData
import com.tormenix.app.measure.view.activity.EightScaleMeasureActivity
import com.tormenix.app.titlebar.TitleBar
import com.tormenix.app.user.model.BabyDetailModel
import com.tormenix.app.user.model.UserModel
import display.MeasureDisplayData
import logging.AppLog
import measure.MeasureHeaderBinder
import measuredata.MeasureHeaderData
import newmeasure.NewMeasurePresenter
import prefs.SpStore
import java.util.Locale
import report.ReportBuilder
import report.ReportState
import result.FreshBean
import rx.RxUserBean
import settings.UnitSettings

/**
 * The weight page shown by MeasureTypeFragment. The header views are created by
 * MeasureHeaderBinder, which hands each one back through the bind/set members below; the click
 * handlers and the menu popup read the record, user and views from here.
 */
class NewMeasureFragment : BaseFragment<NewMeasurePresenter, MeasureResultView>(), MeasureResultView {

    @get:JvmName("measurePresenter")
    val presenter: NewMeasurePresenter by lazy { NewMeasurePresenter(this) }

    override fun getPresenter(): NewMeasurePresenter = presenter

    private lateinit var rootView: View
    private lateinit var titleBar: TitleBar
    private lateinit var headerContainer: ViewGroup
    private val headerBinder by lazy { MeasureHeaderBinder(this) }

    // Banner filled by BannerResultHandler
    lateinit var bannerContainer: View
    lateinit var bannerTitle: TextView
    lateinit var bannerSubtitle: TextView
    lateinit var bannerButton: TextView
    val bannerViewModel by lazy { BannerViewModel() }

    // Header views, handed over by MeasureHeaderBinder
    var weightTextView: TextView? = null
    var babyWeighButton: TextView? = null
    var nameTextView: TextView? = null
    var bleIcon: ImageView? = null
    var batteryIcon: ImageView? = null
    lateinit var contentHostView: View
    var background: ImageView? = null
    var measuringAnimIv: ImageView? = null
    private var metricContainer: View? = null
    var bodyFatGoalLl: View? = null
    var bodyFatGoalDivider: View? = null
    var goalDivider: View? = null
    var goalLl: View? = null
    var weightLl: View? = null
    var babyWeighRl: View? = null
    var babyModeTip: View? = null
    var weightStatusView: View? = null
    var goalTextView: TextView? = null
    var bodyFatGoalTextView: TextView? = null
    private var lastMeasureRly: View? = null
    lateinit var lastMeasureTimeTv: TextView
    private var lastMdLl: View? = null
    val weightTvList = ArrayList<TextView>()
    val measureTvList = ArrayList<TextView>()
    lateinit var measureTimeLl: View
    lateinit var measureTimeTv: TextView
    lateinit var reportCv: View
    private var unknownRl: View? = null
    lateinit var unknownBtn: View
    lateinit var unknownTv: TextView
    private var migrationBannerCl: View? = null
    private var migrationBannerTitle: TextView? = null
    private var migrationBannerContent: TextView? = null
    private var migrationBannerBtn: TextView? = null
    @set:JvmName("assignBannerClose") lateinit var bannerClose: View
    lateinit var compareLayout: View
    lateinit var cardBg: View

    /** Unit flag the weight text is drawn with (0 kg); the header passes it to the text styler. */
    var unitFlag = 0
    private var weightCategory = 0

    /** The record on show; null before the first result or when the user has none. */
    private var record: ReportBuilder? = null
    var latestReport: ReportBuilder? = null
    var selectedHistoryModel: ReportBuilder? = null

    /** Set while the user on show is a baby user (category 1): the baby weighing block shows. */
    @get:JvmName("emptyFlag")
    var isEmptyFlag = false
    var isLoaded = false
    private var loading = false
    val babyList = ArrayList<BabyDetailModel>()
    var unknownDataList = ArrayList<UnKnownData>()
    private val pendingMeasuredData = ArrayList<ScaleMeasuredBean>()

    override fun createView(context: Context, inflater: LayoutInflater): View {
        rootView = inflater.inflate(R.layout.fragment_new_measure, null)
        titleBar = rootView.findViewById(R.id.titleBar)
        headerContainer = rootView.findViewById(R.id.measureHeaderLl)
        bannerContainer = rootView.findViewById(R.id.bannerRl)
        bannerTitle = rootView.findViewById(R.id.bannerTitleTv)
        bannerSubtitle = rootView.findViewById(R.id.bannerSubtitleTv)
        bannerButton = rootView.findViewById(R.id.bannerBtn)
        compareLayout = rootView.findViewById(R.id.compareLl)
        cardBg = rootView.findViewById(R.id.cardBgRl)
        // The banner stays hidden until BannerResultHandler has filled it.
        bannerContainer.visibility = View.GONE
        titleBar.setThemeColor(themeColor())
        // The menu is built on each tap, so it lists the devices and record of that moment.
        titleBar.setRightIcon(R.drawable.more_system_message)
        titleBar.rightIv.setOnClickListener { view ->
            MeasureMenuPopup(this, presenter.getDevices(), reportState()).invoke(view)
        }
        // The header binds its views into this fragment and then calls loadData().
        headerContainer.addView(headerBinder.create(context))
        return rootView
    }

    override fun onResumeView() {
        // MeasureTypeFragment forwards its resume to a page it has just added; until the page's
        // view exists that does nothing (as the girth page's viewCreated check).
        if (!::titleBar.isInitialized) return
        // A baby's records may have changed meanwhile (weighed held by an adult): the refresh
        // below shows her newest.
        currentUser()?.let { if (it.categoryType == 1) presenter.loadBabyDetails(it) }
        super.onResumeView()
        currentUser()?.let { titleBar.setTitle(it.displayName) }
    }

    fun getRecord(): ReportBuilder? = record

    /** The report is the owner's when the user on show is the signed-in main user. */
    private fun reportState(): ReportState {
        val main = UserManager.getMainUser()
        return ReportState(main != null && main.serverId == currentUser()?.serverId)
    }

    fun getUser(): UserModel? = currentUser()

    fun currentUser(): UserModel? = UserManager.currentUser()

    fun isEmptyFlag(): Boolean = isEmptyFlag

    fun getTitleBar(): TitleBar = titleBar

    /** The colour the menu popup is drawn in. */
    fun getPopupParent(): Int = themeColor()

    /** Dims the page behind a popup; 1 restores it. */
    fun setAlpha(alpha: Float) {
        val window = activity?.window ?: return
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }

    fun openActivity(intent: Intent) = startActivity(intent)

    fun isLoading(loading: Boolean) {
        this.loading = loading
    }

    /** Starts the first load once the header views are bound. */
    fun loadData() {
        isEmptyFlag = currentUser()?.categoryType == 1
        presenter.fetchBindDeviceFlag()
        currentUser()?.let { user ->
            if (user.categoryType == 1) presenter.loadBabyDetails(user)
        }
        presenter.loadScaleData()
        checkShowMigrationDialog()
    }

    /** The companion-app migration popup, when the server has one that MigrationPopupManager finds due. */
    fun checkShowMigrationDialog() {
        bannerViewModel.migrationFlags().subscribe({ json ->
            val popup = MigrationPopupManager.parseMigratePopup(json)
            if (popup != null && isAdded && !MigrationPopupManager.popupShown) MigrationDialog(requireContext(), popup).show()
        }, { MigrationErrorLogger(it) })
    }

    /** SetGoalClick opens the goal page from the weight goal (fromWeightGoal true). */
    fun onWeightGoalClick(context: Context) {
        SetGoalClick(this, context).invoke(goalTextView ?: rootView)
    }

    /** SetGoalClickHandler opens it with fromWeightGoal false: the body-fat goal. */
    fun onBodyFatGoalClick(context: Context) {
        SetGoalClickHandler(this, context).invoke(bodyFatGoalTextView ?: rootView)
    }

    fun onReportClick(data: MeasuredDataModel) {
        AppLog.debug("NewMeasureFragment", "report " + data.timeStamp)
        startActivity(EightScaleMeasureActivity.newIntent(requireContext()))
    }

    fun bindCurWeight(view: TextView) { weightTextView = view }
    fun bindBabyWeighButton(view: TextView) { babyWeighButton = view }
    fun bindShowName(view: TextView) { nameTextView = view }
    fun bindMeasuringAnim(view: ImageView) { measuringAnimIv = view }
    fun setMetricContainerOrNull(view: View?) { metricContainer = view }
    fun bindBodyFatGoalLl(view: View) { bodyFatGoalLl = view }
    fun bindGoalDivider(view: View) { goalDivider = view }
    fun bindGoalLl(view: View) { goalLl = view }
    fun bindWeightLl(view: View) { weightLl = view }
    fun bindBabyWeighRl(view: View) { babyWeighRl = view }
    fun bindBabyModeTip(view: View) { babyModeTip = view }
    fun bindGoalText(view: TextView) { goalTextView = view }
    fun bindBodyFatGoalText(view: TextView) { bodyFatGoalTextView = view }
    fun bindLastMeasureRly(view: View) { lastMeasureRly = view }
    fun bindLastMeasureTime(view: TextView) { lastMeasureTimeTv = view }
    fun bindLastMdLl(view: View) { lastMdLl = view }
    fun bindMeasureTimeLl(view: View) { measureTimeLl = view }
    fun bindMeasureTimeTv(view: TextView) { measureTimeTv = view }
    fun bindReportCv(view: View) { reportCv = view }
    fun bindUnknownRl(view: View) { unknownRl = view }
    fun bindUnknownBtn(view: View) { unknownBtn = view }
    fun bindUnknownTv(view: TextView) { unknownTv = view }
    fun bindMigrationBannerCl(view: View) { migrationBannerCl = view }
    fun bindMigrationBannerTitle(view: TextView) { migrationBannerTitle = view }
    fun setBannerClose(view: View) { bannerClose = view }
    fun bindMigrationBannerContent(view: TextView) { migrationBannerContent = view }
    fun bindMigrationBannerBtn(view: TextView) { migrationBannerBtn = view }

    /** The last-measurement row, hidden for baby users. */
    fun babyHintView(): View = lastMeasureRly ?: rootView

    /** The migration banner the close button hides. */
    fun bannerAnchor(): View = migrationBannerCl ?: rootView

    /** Shows the baby weighing guide once, then clears the first-entry flag. */
    fun showBabyModeGuide() {
        SpStore.getInstance().edit().putBoolean("key_is_first_enter_baby_mode", false).apply()
        babyModeTip?.visibility = View.VISIBLE
    }

    /** The row last bound, shown again once the page has loaded. */
    private var row = MeasureHeaderData()

    fun loadedRow(): MeasureHeaderData = row

    /** The same-day comparison row for a stored measurement (a MEASURED_DATA row). */
    fun buildRow(row: MeasuredData, item: ReportBuilder): MeasureHeaderData =
        buildRow(MeasuredDataConverter().toModel(row)!!, item)

    fun buildRow(measure: MeasuredDataModel, item: ReportBuilder): MeasureHeaderData {
        AppLog.debug("NewMeasureFragment", "compare " + item.measuredData?.timeStamp + " with " + measure.timeStamp)
        return MeasureHeaderData(measure)
    }

    /** Fills the weight (in the user's unit), body fat and BMI values in weightTvList order; "--" with no data. */
    fun bindRow(data: MeasureHeaderData) {
        row = data
        val md = data.measuredData
        val values = if (md == null) listOf("--", "--", "--") else listOf(
            String.format(Locale.US, "%.1f", ConverterProvider.convert(md.accuracyFlag, md.weight, UnitSettings.getWeightUnit())),
            String.format(Locale.US, "%.1f%%", md.bodyfat),
            String.format(Locale.US, "%.1f", md.bmi)
        )
        for ((i, tv) in weightTvList.withIndex()) {
            if (i < values.size) tv.text = values[i]
        }
    }

    /** The same-day comparison row; hidden with no measurement to compare. */
    fun bindSameDayRow(data: MeasureHeaderData) {
        compareLayout.visibility = if (data.measuredData == null) View.GONE else View.VISIBLE
        bindRow(data)
    }

    /** The selected record's weight, 0 when none is selected. */
    fun weightValue(): Float = selectedHistoryModel?.measuredData?.weight ?: 0f

    /** A kg weight in the user's unit, converted with precision as the accuracy flag (as History converts a record); 2 or more shows two decimals, otherwise one. */
    fun setWeightValue(weight: Float, precision: Int) {
        val decimals = if (precision >= 2) 2 else 1
        weightTextView?.let { it.text = String.format(Locale.US, "%." + decimals + "f", ConverterProvider.convert(precision, weight, UnitSettings.getWeightUnit())) }
    }

    fun setWeightCategory(category: Int) {
        weightCategory = category
        weightStatusView?.visibility = if (category > 0) View.VISIBLE else View.GONE
    }

    /**
     * A goal counts as reached when one is set, differs from the initial value and the current
     * value's category is the standard one (1).
     */
    fun isWeightGoalReached(category: Int, goal: Float, initial: Float): Boolean =
        goal != 0f && goal != initial && category == 1

    /** The user's goal-setting time in seconds; the header compares it with record times in ms. */
    fun getUserTimestamp(user: UserModel): Long = user.setGoalAt

    /** The theme-coloured gradient behind the header, fading out along the orientation. */
    fun createGradientDrawable(
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
        steps: Int = 1
    ): GradientDrawable {
        val color = themeColor()
        val end = ColorUtils.setAlphaComponent(color, 255 / (steps + 1))
        return GradientDrawable(orientation, intArrayOf(color, end))
    }

    /** The promotion card shows while no banner has been closed this session. */
    fun showBanner(): Boolean = migrationBannerCl?.visibility != View.GONE

    fun onPromoShown() {
        bannerAnchor().visibility = View.VISIBLE
        migrationBannerBtn?.setOnClickListener { bannerViewModel.launchHealthApp(it.context) }
        // The server's texts, where it has them, replace the layout's.
        bannerViewModel.showMigrationBanner().subscribe({ info ->
            info.title?.let { migrationBannerTitle?.text = it }
            info.content?.let { migrationBannerContent?.text = it }
            info.buttonText?.let { migrationBannerBtn?.text = it }
        }, { AppLog.debug("NewMeasureFragment", "migration banner: $it") })
    }

    override fun showMeasureResult(freshBean: FreshBean?, displayUser: MeasureDisplayData, showHeadIcon: Boolean) {
        // A model lookup that answers after the page has closed has nothing to show on.
        if (!isAdded) return
        isLoading(false)
        measuringAnimIv?.visibility = View.GONE
        isEmptyFlag = currentUser()?.categoryType == 1
        val md = presenter.getMeasuredData()
        record = md?.let { ReportBuilder(it, DeviceInfoModel.defaultModel(it.scaleName, it.internalModel), requireContext()) }
        latestReport = record
        selectedHistoryModel = record
        // Bound before isLoaded is set, so the first bind builds the row from this measurement.
        headerBinder.bindData(MeasureHeaderData(md), 0)
        isLoaded = true
    }

    override fun showBabyList(babyList: List<BabyDetailModel>?) {
        // null means the baby has no records
        this.babyList.clear()
        babyList?.let { this.babyList.addAll(it) }
    }

    override fun showUnknownData(showSync: Boolean, unknownList: ArrayList<UnKnownData>) {
        unknownDataList = unknownList
        unknownRl?.visibility = if (showSync) View.VISIBLE else View.GONE
    }

    /** Clears the shown record while the data is reloaded. */
    override fun showEmptyState3() {
        record = null
        selectedHistoryModel = null
        isLoaded = false
    }

    override fun showMeasuredData(measuredData: List<ScaleMeasuredBean>) {
        pendingMeasuredData.clear()
        pendingMeasuredData.addAll(measuredData)
    }

    override fun showUser(rxUserBean: RxUserBean) {
        currentUser()?.let { nameTextView?.text = it.displayName }
    }

    /** Shows the home-page advert in the banner card; the link opens when the card is tapped. */
    override fun openAdv(picture: String?, link: String?) {
        cardBg.visibility = if (picture.isNullOrEmpty()) View.GONE else View.VISIBLE
        cardBg.setOnClickListener {
            // A null link leaves the card without a target.
            link?.let { startActivity(Html5Activity.newIntent(requireContext(), it)) }
        }
    }

    override fun showLiveWeight(weight: Float) = setWeightValue(weight, 1)

    override fun showUnknownResistance(unK45: String, unK500: String) {
        AppLog.debug("NewMeasureFragment", "unknown resistance $unK45 $unK500")
    }

    companion object {
        fun newInstance(): NewMeasureFragment {
            return NewMeasureFragment()
        }

        /**
         * Shared by every instance, like AlroRioFragment's flag: MeasureTypeFragment sets it
         * before switching pages with an animation.
         */
        private var delayEnabled = false

        fun setDelayEnabled(enabled: Boolean) {
            delayEnabled = enabled
        }
    }
}
