/*
 * Builds the measurement screen's header view and fills it from the fragment's current user and
 * selected history entry. createView inflates the layout once, hands each child view to the
 * fragment through its bind and set calls, styles it, wires click handlers and finally calls
 * loadData. bindData runs on every refresh: it reads those views back from the fragment and
 * switches between the baby-mode layout and the normal layout. It then writes the goal labels,
 * weight value, measurement time and comparison row, and the promotion banner. All view state
 * lives on the fragment, so bindData depends on createView having bound those views first.
 */
package measure

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import app.account.UserManager
import adapter.BaseHeader
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.measure.view.activity.UnKnownMeasureDataActivity
import com.tormenix.app.measure.view.view.HoldEvreVikActivity
import com.tormenix.app.other.image.ImageUtils
import java.text.DateFormat
import unitconversion.WeightConverter
import app.measure.fragment.NewMeasureFragment
import utils.LocaleUtils
import measuredata.MeasureHeaderData
import promotion.PromotionChecker
import repository.MeasuredDataRepository
import prefs.SpStore
import style.TextStyler
import viewutil.ViewUtils
import settings.UnitSettings

/**
 * Holds no view references of its own; every view it touches is stored on and read back from the
 * fragment passed in.
 */
class MeasureHeaderBinder(private val fragment: NewMeasureFragment) : BaseHeader<MeasureHeaderData>() {
    /**
     * Runs on every global layout pass while it is registered, not just once, so the preference
     * check below is what stops the guide from reappearing after the first entry.
     */
    private val babyGuideLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // The baby mode guide is shown only on the first entry into baby mode
        if (fragment.isEmptyFlag && SpStore.getInstance().getBoolean("key_is_first_enter_baby_mode", true)) {
            fragment.showBabyModeGuide()
        }
    }

    /**
     * Performs the one-time setup: each view is bound to the fragment before the code that styles
     * it reads it back, and loadData is called last so that every bound view exists before data
     * arrives.
     */
    override fun createView(context: Context): View {
        val headView = LayoutInflater.from(context).inflate(R.layout.layout_measure_header, null)
        fragment.bindCurWeight(headView.findViewById(R.id.curWeightTv))
        // Metric units get a 30 size for the current weight and other units get 35, both in white.
        if (UnitSettings.isMetric()) {
            fragment.weightTextView?.let {
                TextStyler.setTextSize(it, 30f, Color.WHITE)
            }
        } else {
            fragment.weightTextView?.let {
                TextStyler.setTextSize(it, 35f, Color.WHITE)
            }
        }
        fragment.bindBabyWeighButton(headView.findViewById(R.id.baby_weigh_btn))
        // Measuring with zero specs (unspecified) gives the baby weigh button a measured size
        // before its first layout pass.
        fragment.babyWeighButton?.measure(0, 0)
        fragment.bindShowName(headView.findViewById(R.id.showNameTv))
        fragment.bleIcon = headView.findViewById(R.id.bleIv)
        fragment.batteryIcon = headView.findViewById(R.id.batteryIv)
        fragment.contentHostView = headView.findViewById(R.id.circleRly)
        fragment.background = headView.findViewById(R.id.circleIv)
        // Gives the circle host a transparent oval outlined by a 1 dp white stroke, so only the
        // ring is drawn.
        fragment.contentHostView.let { vw ->
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setStroke(DimensionUtils.dp2px(vw.context, 1f), Color.WHITE)
            vw.background = shape
        }
        fragment.bindMeasuringAnim(headView.findViewById(R.id.measuringAnimIv))
        fragment.setMetricContainerOrNull(headView.findViewById(R.id.measure_head_bodyfat_ll))
        fragment.bindBodyFatGoalLl(headView.findViewById(R.id.bodyFatGoalLl))
        fragment.bindGoalDivider(headView.findViewById(R.id.goal_divider))
        fragment.bindGoalLl(headView.findViewById(R.id.goal_ll))
        fragment.bindWeightLl(headView.findViewById(R.id.weight_ll))
        fragment.bindBabyWeighRl(headView.findViewById(R.id.baby_weigh_rl))
        fragment.bindBabyModeTip(headView.findViewById(R.id.baby_mode_tip))
        // The button is tinted with the theme color, and tapping it opens the activity built by
        // HoldEvreVikActivity.newIntent.
        fragment.babyWeighButton?.let { button ->
            ViewUtils.setTint(button, fragment.themeColor())
            button.setOnClickListener {
                fragment.openActivity(HoldEvreVikActivity.newIntent(context))
            }
        }
        fragment.bindGoalText(headView.findViewById(R.id.goalText))
        fragment.goalTextView?.let { goal ->
            fragment.isLoading(true)
            TextStyler.setTextSize(goal, 14f, Color.WHITE)
            goal.setOnClickListener {
                fragment.onWeightGoalClick(context)
            }
        }
        fragment.bindBodyFatGoalText(headView.findViewById(R.id.bodyFatGoalText))
        // Passing nulls clears any compound drawables in the layout; bindData later re-adds the
        // goal-complete icon when a goal is reached.
        fragment.bodyFatGoalTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.bodyFatGoalTextView?.let { bodyFat ->
            fragment.isLoading(true)
            TextStyler.setTextSize(bodyFat, 14f, Color.WHITE)
            bodyFat.setOnClickListener {
                fragment.onBodyFatGoalClick(context)
            }
        }
        val goalDivider = headView.findViewById<View>(R.id.goal_divider)

        val currentUser = UserManager.currentUser()
        currentUser?.let { user ->
            if (user.goalBodyfat == 0f && user.goalWeight == 0f) {
                goalDivider.visibility = View.GONE
            } else {
                goalDivider.visibility = View.VISIBLE
            }
        }

        // The order here must match measureTvList below (weight, body fat, BMI), because labels
        // are assigned by index; a fourth name view would go past this three-item list.
        val measureList = arrayListOf(
                context.resources.getString(R.string.weight),
                context.resources.getString(R.string.bodyfat),
                context.resources.getString(R.string.bmi)
        )
        fragment.bindLastMeasureRly(headView.findViewById(R.id.lastMeasureDataRly))
        fragment.bindLastMeasureTime(headView.findViewById(R.id.lastMeasureTimeTv))
        TextStyler.setTextSize(fragment.lastMeasureTimeTv, 13f, Color.WHITE)

        fragment.bindLastMdLl(headView.findViewById(R.id.lastMdLinearLayout))
        val weightValueTv: TextView = headView.findViewById(R.id.weightValueTv)
        val bodyFatValueTv: TextView = headView.findViewById(R.id.bodyFatValueTv)
        val bmiValueTv: TextView = headView.findViewById(R.id.bmiValueTv)
        val weightTv: TextView = headView.findViewById(R.id.weightNameTv)
        val bodyFatTv: TextView = headView.findViewById(R.id.bodyFatNameTv)
        val bmiValue: TextView = headView.findViewById(R.id.bmiNameTv)
        // Both lists are cleared before refilling, so calling createView again does not leave
        // stale views or push the label index beyond three.
        fragment.weightTvList.clear()
        fragment.weightTvList.add(weightValueTv)
        fragment.weightTvList.add(bodyFatValueTv)
        fragment.weightTvList.add(bmiValueTv)
        for (textView in fragment.weightTvList) {
            TextStyler.setTextSize(textView, 20f, Color.WHITE)
        }
        fragment.measureTvList.clear()
        fragment.measureTvList.add(weightTv)
        fragment.measureTvList.add(bodyFatTv)
        fragment.measureTvList.add(bmiValue)
        for ((i, textView) in fragment.measureTvList.withIndex()) {
            textView.text = measureList[i]
            TextStyler.setTextSize(textView, 13f, Color.WHITE)
        }
        fragment.bindMeasureTimeLl(headView.findViewById(R.id.measureTimeLl))
        ViewUtils.setBackgroundColor(fragment.measureTimeLl, TextStyler.getColor(context))
        fragment.bindMeasureTimeTv(headView.findViewById(R.id.measureTimeTv))
        TextStyler.setBold(fragment.measureTimeTv)
        ViewUtils.setTextColor(fragment.measureTimeTv, TextStyler.getColor(context))
        // Text is start-aligned with a 25 dp start padding; setPaddingRelative mirrors the padding
        // in right-to-left layouts.
        fragment.measureTimeTv.gravity = Gravity.START or Gravity.CENTER
        fragment.measureTimeTv.setPaddingRelative(DimensionUtils.dp2px(fragment.measureTimeTv.getContext(), 25f), 0, 0, 0)
        fragment.bindReportCv(headView.findViewById(R.id.reportCv))
        // Tapping the report card does nothing until a history entry is selected; otherwise that
        // entry's measured data is passed to onReportClick.
        fragment.reportCv.setOnClickListener {
            fragment.selectedHistoryModel?.let { model ->
                fragment.onReportClick(model.measuredData)
            }
        }
        val reportIv = headView.findViewById<ImageView>(R.id.reportIv)
        // The report icon is recolored to the theme color only if the layout contains it.
        if (reportIv != null) {
            ViewUtils.setImage(reportIv, ImageUtils.replaceColorPix(context, R.drawable.icon_report, fragment.themeColor()))
        }
        fragment.bindUnknownRl(headView.findViewById(R.id.unknown_rl))
        fragment.bindUnknownBtn(headView.findViewById(R.id.unknown_btn))
        // Opens the unknown-data activity with the fragment's unknownDataList as it is when
        // tapped, not as it was at setup.
        fragment.unknownBtn.setOnClickListener {
            context.startActivity(UnKnownMeasureDataActivity.newIntent(context, fragment.unknownDataList, true))
        }
        fragment.bindUnknownTv(headView.findViewById(R.id.unknown_tv))
        val unknownTv = fragment.unknownTv
        TextStyler.setTextSize(unknownTv, 14f, Color.BLACK)
        unknownTv.text = context.resources.getString(R.string.unknown_measure_description)
        // The relative variant places the drawable at the start edge, so it moves to the right in
        // right-to-left locales, with 5 dp between icon and text.
        unknownTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image2, 0, 0, 0)
        unknownTv.compoundDrawablePadding = DimensionUtils.dp2px(unknownTv.context, 5f)
        val tvAthleteMode = headView.findViewById<TextView>(R.id.tv_athlete_mode)
        val athleteUser = fragment.currentUser()
        // The athlete mode label shows only for a user whose personType is 1; it is hidden when
        // there is no user.
        if (athleteUser != null && athleteUser.personType == 1) {
            tvAthleteMode.visibility = View.VISIBLE
        } else {
            tvAthleteMode.visibility = View.GONE
        }
        fragment.bindMigrationBannerCl(headView.findViewById(R.id.migrationBannerCl))
        fragment.bindMigrationBannerTitle(headView.findViewById(R.id.migrationBannerTitleTv))
        fragment.bindMigrationBannerContent(headView.findViewById(R.id.migrationBannerContentTv))
        fragment.bindMigrationBannerBtn(headView.findViewById(R.id.migrationBannerBtnTv))
        fragment.setBannerClose(headView.findViewById(R.id.migrationBannerClose))
        fragment.loadData()
        return headView
    }

    /**
     * Called on each refresh. Visibility and text are recomputed from the fragment and UserManager
     * each time rather than carried over, apart from the listener and banner handlers, which are
     * re-registered.
     */
    override fun bindData(data: MeasureHeaderData, position: Int) {
        val headRl: RelativeLayout = rootView.findViewById(R.id.head_rl)
        fragment.nameTextView?.let { ViewUtils.setTextColor(it, fragment.themeColor()) }
        val currentUser = fragment.currentUser()
        currentUser?.let { user ->
            user.weighingMode = 1
        }
        headRl.background = fragment.createGradientDrawable()
        // isEmptyFlag selects the baby-mode layout, which hides the weight block, goals, timing
        // and animation and shows the baby weigh area instead; the else branch restores the normal
        // set.
        if (fragment.isEmptyFlag) {
            fragment.weightLl?.visibility = View.GONE
            fragment.babyWeighRl?.visibility = View.VISIBLE
            fragment.babyHintView().visibility = View.GONE
            fragment.measureTimeLl.visibility = View.GONE
            fragment.measuringAnimIv?.visibility = View.GONE
            fragment.goalLl?.visibility = View.GONE
            fragment.weightStatusView?.visibility = View.GONE
            fragment.goalDivider?.visibility = View.GONE
            // On the first entry the tip stays hidden because the guide is shown instead; once the
            // preference is false the tip is visible.
            if (SpStore.getInstance().getBoolean("key_is_first_enter_baby_mode", true)) {
                fragment.babyModeTip?.visibility = View.GONE
            } else {
                fragment.babyModeTip?.visibility = View.VISIBLE
            }
            fragment.nameTextView?.let { nameView ->
                val user = fragment.currentUser()
                nameView.setText(user?.displayName)
            }
            // The listener is removed before being added so that repeated binds do not stack
            // duplicate registrations on the same observer.
            fragment.babyWeighButton?.viewTreeObserver?.let { observer ->
                observer.removeOnGlobalLayoutListener(babyGuideLayoutListener)
                observer.addOnGlobalLayoutListener(babyGuideLayoutListener)
            }
        } else {
            fragment.weightLl?.visibility = View.VISIBLE
            fragment.babyWeighRl?.visibility = View.GONE
            fragment.babyHintView().visibility = View.VISIBLE
            fragment.measureTimeLl.visibility = View.VISIBLE
            fragment.babyModeTip?.visibility = View.GONE
            fragment.goalLl?.visibility = View.VISIBLE
            fragment.goalDivider?.visibility = View.VISIBLE
        }
        val strValue: String = context.resources.getString(R.string.weight_goal)
        fragment.goalTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val user = UserManager.currentUser()
        user?.let { u ->
            val goal: Float = u.goalWeight
            // A goal of 0 means no goal is set, so the bare label is shown with the shape_goal
            // background as a prompt.
            if (goal == 0f) {
                fragment.goalTextView?.text = strValue
                fragment.goalTextView?.background = context.resources.getDrawable(R.drawable.shape_goal)
            } else {
                var value = strValue + ": " + UnitSettings.formatWeight(goal, context, false)
                // In stone units the text is rebuilt from the goal converted from kilograms,
                // replacing the formatted value built just above.
                if (UnitSettings.isStone()) {
                    value = strValue + ": " + WeightConverter.toStone(WeightConverter.fromKg(u.goalWeight)) + "0st"
                }
                fragment.goalTextView?.text = value
                fragment.goalTextView?.background = null
                // The reached flag overrides the goal text with the completion string and adds the
                // set_goal icon at the end.
                if (u.reachWeightGoalFlag == 1) {
                    fragment.goalTextView?.text = context.resources.getString(R.string.weight_goal_complete)
                    fragment.goalTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                }
            }
        }
        fragment.bodyFatGoalTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val user2 = UserManager.currentUser()
        user2?.let { u ->
            val goal: Float = u.goalBodyfat
            if (goal == 0f) {
                fragment.bodyFatGoalTextView?.text = context.resources.getString(R.string.bodyfat_goal)
                fragment.bodyFatGoalTextView?.background = context.resources.getDrawable(R.drawable.shape_goal)
            } else {
                // The body fat goal is concatenated as a raw float, so a goal of 22.5 shows as
                // label + ": 22.5%".
                fragment.bodyFatGoalTextView?.text = context.resources.getString(R.string.bodyfat_goal) + ": " + goal + "%"
                fragment.bodyFatGoalTextView?.background = null
                if (u.reachBodyFatGoalFlag == 1) {
                    fragment.bodyFatGoalTextView?.text = context.resources.getString(R.string.bodyfat_goal_complete)
                    fragment.bodyFatGoalTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                }
            }
        }
        val item = fragment.selectedHistoryModel
        if (item != null && fragment.currentUser() != null) {
            // A selected entry whose method is 1 hides the body fat goal row and its divider; any
            // other method shows them.
            if (fragment.selectedHistoryModel?.measuredData?.method == 1) {
                fragment.bodyFatGoalLl?.visibility = View.GONE
                fragment.bodyFatGoalDivider?.visibility = View.GONE
            } else {
                fragment.bodyFatGoalLl?.visibility = View.VISIBLE
                fragment.bodyFatGoalDivider?.visibility = View.VISIBLE
            }
            val userTs = fragment.getUserTimestamp(fragment.currentUser()!!)
            val indicator = item.getIndicator(2)
            // In baby mode the weight shown is the first baby entry's weight with precision 0, or
            // "--" if the list is empty, even when an indicator exists.
            if (fragment.isEmptyFlag) {
                if (fragment.babyList.isNotEmpty()) {
                    fragment.setWeightValue(fragment.babyList[0].measureData.weight, 0)
                } else {
                    fragment.weightTextView?.let { tv -> TextStyler.setValueText(tv, "--", fragment.unitFlag, -1, "", 18) }
                }
            } else if (indicator != null) {
                fragment.setWeightCategory(indicator.category)
                // The bitwise OR folds the eight-scale marker into lbPrecision: an eight-scale
                // entry with lbPrecision 1 gives 2 or 1 = 3, and a non-eight-scale entry with
                // lbPrecision 1 gives 1.
                val precsion = (if (item.measuredData.isEightScale()) 2 else 0) or item.measuredData.lbPrecision
                fragment.setWeightValue(fragment.weightValue(), precsion)
            } else {
                fragment.weightTextView?.let { tv -> TextStyler.setValueText(tv, "--", fragment.unitFlag, -1, "", 18) }
            }
            // The user timestamp is multiplied by 1000 before being compared with the entry's
            // timestamp. An entry at or after that point counts as today's data (1), and anything
            // earlier counts as 0.
            val isTodayData = if (item.measuredData.timeStamp >= userTs * 1000) 1 else 0
            val currentUser = UserManager.currentUser()
            val weightGoal = currentUser?.goalWeight ?: 0f
            val initialWeight = currentUser?.initialWeight ?: 0f
            val reachWeightGoalFlag = if (currentUser?.reachWeightGoalFlag == 1) 1 else 0
            // Without the key-2 indicator there is no category to test, so the by-category result
            // falls back to false.
            val weightGoalByCategoryFlag =
                indicator?.let { fragment.isWeightGoalReached(it.category, weightGoal, initialWeight) } ?: false
            // The goal counts as reached if flagged, unchanged since an older measurement, or met by the latest one
            if (reachWeightGoalFlag != 0 || weightGoal != 0f && (weightGoal == initialWeight && isTodayData == 0) || (isTodayData != 0 && weightGoal != 0f && weightGoalByCategoryFlag)) {
                fragment.goalTextView?.text = context.resources.getString(R.string.weight_goal_complete)
                fragment.goalTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
            }
            // The body fat completion check runs only when the key-4 indicator exists; otherwise
            // the text set earlier from the user's goal stays as it is.
            val bfGoalIndicator = item.getIndicator(4)
            val bfGoal = UserManager.currentUser()?.goalBodyfat ?: 0f
            if (bfGoalIndicator != null) {
                val currentUser = UserManager.currentUser()
                val reachFlag = if (currentUser?.reachBodyFatGoalFlag == 1) 1 else 0
                val bfInitial = currentUser?.initialBodyfat ?: 0f
                val byCategory = fragment.isWeightGoalReached(bfGoalIndicator.category, bfGoal, bfInitial)
                if (reachFlag != 0 || (bfGoal != 0f && bfGoal == bfInitial && isTodayData == 0) || (isTodayData != 0 && bfGoal != 0f && byCategory)) {
                    fragment.bodyFatGoalTextView?.text = context.resources.getString(R.string.bodyfat_goal_complete)
                    fragment.bodyFatGoalTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                }
            }
            fragment.measureTimeTv.visibility = View.VISIBLE
            // The shown time joins the long date style and the short time style with a space, each
            // formatted by LocaleUtils.
            val dateText = LocaleUtils.formatDateStyle(item.measuredData?.date, DateFormat.LONG)
            val timeText = LocaleUtils.formatTimeStyle(item.measuredData?.date, DateFormat.SHORT)
            fragment.measureTimeTv.text = "$dateText $timeText"
            fragment.reportCv.visibility = if (item.measuredData.isShowEightReport()) View.VISIBLE else View.GONE
            // The comparison row is computed only before loading finishes. It looks up a
            // measurement for the entry's date, bounded by a timestamp stored per serverId; a
            // missing stored value reads as 0.
            if (!fragment.isLoaded) {
                val timeStamp2 = SpStore.getInstance().getLong("key_measure_fragment_vs_timestamp_" + UserManager.currentUser()?.serverId.toString(), 0L, true)
                val serverId = UserManager.currentUser()?.serverId ?: 0L
                val measMeasuredData = item.measuredData!!
                val measure = MeasuredDataRepository.getMeasurementForDate(serverId, measMeasuredData.date, timeStamp2)
                // With no measurement to compare against, the comparison layout is hidden and the
                // raw header data is bound as the same-day row; otherwise a row built from both
                // measurements is bound.
                if (measure == null) {
                    fragment.compareLayout.visibility = View.GONE
                    fragment.babyHintView()
                    fragment.bindSameDayRow(data)
                } else {
                    fragment.compareLayout.visibility = View.VISIBLE
                    fragment.bindSameDayRow(fragment.buildRow(measure, item))
                }
            }
        } else {
            // With no selected entry or no user, the weight reads "--" and the time, report,
            // comparison and body fat goal views are hidden. In baby mode the first baby weight
            // can still replace the "--".
            fragment.weightTextView?.let { tv -> TextStyler.setValueText(tv, "--", fragment.unitFlag, -1, "", 18) }
            fragment.measureTimeTv.visibility = View.GONE
            fragment.reportCv.visibility = View.GONE
            fragment.compareLayout.visibility = View.GONE
            fragment.bodyFatGoalLl?.visibility = View.GONE
            fragment.bodyFatGoalDivider?.visibility = View.GONE
            if (fragment.isEmptyFlag) {
                if (fragment.babyList.isNotEmpty()) {
                    fragment.setWeightValue(fragment.babyList[0].measureData.weight, 0)
                } else {
                    fragment.weightTextView?.let { tv -> TextStyler.setValueText(tv, "--", fragment.unitFlag, -1, "", 18) }
                }
            }
        }
        // Before loading completes the row comes from the bound data; afterwards it comes from the
        // fragment's loaded row.
        if (!fragment.isLoaded) {
            fragment.bindRow(data)
        } else {
            fragment.bindRow(fragment.loadedRow())
        }
        // The banner card is a white rounded rectangle; cornerRadius is in pixels, so 20f does not
        // scale with screen density the way the dp-converted stroke does.
        val shape = GradientDrawable()
        shape.setStroke(DimensionUtils.dp2px(fragment.requireActivity(), 1f), fragment.resources.getColor(R.color.white))
        shape.cornerRadius = 20f
        shape.setColor(fragment.resources.getColor(R.color.white))
        fragment.cardBg.background = shape
        // The unknown-data button is filled and outlined in the theme color with a 40 px corner
        // radius.
        val shape2 = GradientDrawable()
        shape2.setStroke(DimensionUtils.dp2px(fragment.requireActivity(), 1f), fragment.themeColor())
        shape2.cornerRadius = 40f
        shape2.setColor(fragment.themeColor())
        fragment.unknownBtn.background = shape2
        if (fragment.showBanner()) {
            fragment.cardBg.visibility = View.VISIBLE
        } else {
            fragment.cardBg.visibility = View.GONE
        }
        // Closing the banner hides it and clears needCheck, which also stops the promotion check
        // below from running on later binds.
        fragment.bannerClose.setOnClickListener {
            fragment.bannerAnchor().visibility = View.GONE
            PromotionChecker.needCheck = false
        }
        // The banner gets a left-to-right theme gradient with 10 dp corners, converted to pixels
        // for this device.
        val bg = fragment.createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, 2)
        bg.cornerRadius = DimensionUtils.dp2px(fragment.requireActivity(), 10f).toFloat()
        fragment.bannerAnchor().background = bg
        val bannerViewModel = fragment.bannerViewModel
        if (bannerViewModel.isShown) {
            // needCheck is cleared before subscribing so that the repeated binds triggered by
            // refreshes start at most one check. If the check fails, the empty error handler
            // leaves onPromoShown uncalled.
            if (PromotionChecker.needCheck) {
                PromotionChecker.needCheck = false
                val bannerShow = PromotionChecker()
                bannerShow.check().subscribe({
                    fragment.onPromoShown()
                }, {
                })
            }
        }
    }
}
