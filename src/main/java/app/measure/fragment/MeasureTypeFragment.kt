/*
 * Hosts two child measurement screens, picked by the stored "main_page_type" value (0 for weight,
 * 1 for circumference), under a pair of tab labels and a notice banner. Tab taps and local
 * broadcasts write or read that stored value, then call showMeasureFragment, applyTabStyles and
 * refreshBikeBanner in that order. The banner is filled by the presenter's showNotice and
 * onCheckFailed callbacks, and its visibility drives the status bar colour. The current notice is
 * also kept in a companion field, so a new instance starts with it. createView must run first,
 * because it binds the views and registers the broadcast receiver that onDestroy unregisters.
 */
package app.measure.fragment

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentTransaction
import app.settings.FeatureFlags
import app.settings.ThemeColorResolver
import language.LanguageManager
import noticemodel.NoticeInfo
import bike.BikeNoticeManager
import broadcast.LocalBroadcaster
import color.ColorValue
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.guideview.Guide
import com.tormenix.app.guideview.GuideBuilder
import com.tormenix.app.guideview.GuideMaskLayer
import com.tormenix.app.h5.view.activity.Html5Activity
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.system.view.activity.SubscriptionActivity
import drawable.DrawableUtils
import alrorio.AlroRioFragment
import statusbar.StatusBar
import logging.AppLog
import presenter.BikeNoticePresenter
import presenter.BikeNoticeView
import page.PageShowHelper
import prefs.SpStore
import viewutil.ViewUtils

/**
 * Acts as its own BikeNoticeView, so the presenter reports notice results back through showNotice,
 * onCheckFailed and the close callbacks.
 */
class MeasureTypeFragment : BaseFragment<BikeNoticePresenter, BikeNoticeView>(), BikeNoticeView {
    lateinit var fragmentContainer: FrameLayout
    lateinit var weightTv: TextView
    lateinit var circumferenceTv: TextView
    var bikeLayout: FrameLayout? = null
        private set
    private var bikeFireIv: ImageView? = null
    private var bikeCloseFl: FrameLayout? = null
    private var bikeTitleTv: TextView? = null
    private var bikeContentTv: TextView? = null
    private var bikeDetailTv: TextView? = null
    private var bikeActionTv: TextView? = null
    /**
     * Starts from the companion's sharedBike, so a fragment created after a notice was loaded can
     * show that notice without loading it again.
     */
    var currentBike: NoticeInfo? = sharedBike
        private set

    // 当前页面类型 0:体重 1:围度
    var currentPageType: Int = 0

    // 体重测量Fragment 和 围度测量Fragment
    private var scaleFragment: NewMeasureFragment? = null
    private var girthFragment: AlroRioFragment? = null
    /**
     * Whichever child was last chosen by showMeasureFragment; onResumeView forwards to it.
     */
    private var currentFragment: BaseFragment<*, *>? = null

    /**
     * Created on first use, then prepare is called with the context on every resume.
     */
    private val helperLazy by lazy { PageShowHelper() }

    /**
     * List order matters: index 0 must be the weight tab and index 1 the circumference tab,
     * because applyTabStyles compares these indexes with the page type.
     */
    private val tabViews = ArrayList<TextView>()
    /**
     * True from the start of the first-entry guide until its second step is dismissed; while set,
     * showGuideIfNeeded does not ask the presenter to check for a notice.
     */
    var guideShowing = false

    // 广播接收器
    private val bikeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // All branches read the page type again from SpStore instead of trusting
            // currentPageType, because the sender may have changed the stored value.
            when (intent.action) {
                "key_main_page_type_update" -> { // 主页面切换类型更新（体重/围度）
                    val pageType = SpStore.get().getInt("main_page_type", 0, true)
                    currentPageType = pageType
                    // The sender decides whether the switch is animated; the default of false
                    // gives an instant switch.
                    val bAnimation = intent.getBooleanExtra("main_page_type_animation", false)
                    showMeasureFragment(pageType, bAnimation)
                    applyTabStyles(pageType)
                    refreshBikeBanner()
                }
                "broadcast_uer_update",
                "action_height_unit",
                "action_themecolor",
                "action_user_list_update" -> { // 用户信息/单位/主题/用户列表更新
                    val pageType = SpStore.get().getInt("main_page_type", 0, true)
                    currentPageType = pageType
                    // The children are rebuilt from scratch so they pick up the new user, unit or
                    // theme. Removal comes before showMeasureFragment, which then sees null
                    // references and creates fresh instances.
                    removeAllFragments()
                    applyTabStyles(pageType)
                    showMeasureFragment(pageType)
                    refreshBikeBanner()
                    // Restores the banner: no notice hides it, a type "4" notice stays hidden
                    // until BikeNoticeManager reports it shown, and any other notice is shown
                    // again.
                    if (currentBike == null) {
                        bikeLayout?.visibility = View.GONE
                    } else if (!BikeNoticeManager.isBikeShown() && currentBike?.type == "4") {
                        hideBikeBanner()
                    } else {
                        showNotice(currentBike!!)
                    }
                }
                "broadcast_show_bike",
                "broadcast_set_goal" -> { // 显示广告条/设置目标
                    showGuideIfNeeded()
                }
                "action_baby_tip" -> { // 提示框显示/隐藏
                    // During the first entry into baby mode, a visible banner is hidden so the tip
                    // is not covered.
                    val babyFirst = SpStore.get().getBoolean("key_is_first_enter_baby_mode", false)
                    if (babyFirst) {
                        if (bikeLayout?.visibility == View.VISIBLE){
                            bikeLayout?.visibility = View.GONE
                            // Passing true makes refreshBikeBanner reset the status bar, because
                            // the banner is now gone.
                            refreshBikeBanner(true)
                            // The hide broadcast is sent 100 ms later, after the hide and status
                            // bar change have been posted.
                            bikeLayout?.postDelayed({
                                LocalBroadcaster.getInstance(context).sendBroadcast(Intent("action_bike_hide_by_baby_tip"))
                            },100)
                        }
                    }else if (currentBike == null) {
                        bikeLayout?.visibility = View.GONE
                    } else if (!BikeNoticeManager.isBikeShown() && currentBike?.type == "4") {
                        hideBikeBanner()
                    } else {
                        showNotice(currentBike!!)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Companion storage, so it outlives every fragment instance; showNotice writes it, and
         * onCheckFailed and clearSharedBike clear it.
         */
        private var sharedBike: NoticeInfo? = null
        fun clearSharedBike() { sharedBike = null }

        /** The shared page state that a logout resets (BaseApplication). */
        @JvmField val factory = this
        fun reset() = clearSharedBike()
        fun newInstance(): MeasureTypeFragment = MeasureTypeFragment()
    }

    override fun createView(context: Context, inflater: LayoutInflater): View {
        // Views are looked up before refreshBikeBanner and initTabs run, because both touch the
        // banner views and the tab labels.
        val root = inflater.inflate(R.layout.fragment_type_measure, null)
        fragmentContainer = root.findViewById(R.id.fragmentContainer)
        weightTv = root.findViewById(R.id.weight_tv)
        circumferenceTv = root.findViewById(R.id.circumference_tv)
        tabViews.add(weightTv)
        tabViews.add(circumferenceTv)
        bikeLayout = root.findViewById(R.id.bikeLayout)
        bikeTitleTv = root.findViewById(R.id.bikeTitleTv)
        bikeCloseFl = root.findViewById(R.id.bikeCloseFl)
        bikeFireIv = root.findViewById(R.id.bikeFireIv)
        bikeContentTv = root.findViewById(R.id.bikeContentTv)
        bikeDetailTv = root.findViewById(R.id.bikeDetailTv)
        bikeActionTv = root.findViewById(R.id.bikeActionTv)
        refreshBikeBanner()
        bindBikeClicks()
        initTabs()
        return root
    }

    /**
     * Refreshes the banner and status bar, tells listeners the page is visible, then forwards the
     * resume to the active child.
     */
    override fun onResumeView() {
        super.onResumeView()
        AppLog.debug("MeasureTypeFragment", "onShow--------")
        refreshBikeBanner()
        LocalBroadcaster.getInstance(context).sendBroadcast(Intent("measure_type_fragment_view_show"))
        helperLazy.prepare(context)
        showGuideIfNeeded()
        currentFragment?.onResumeView()

    }

    override fun onPauseView() {
        AppLog.debug("MeasureTypeFragment", "onHidden--------")
        // The hide broadcast goes out before the base class pause handling runs.
        LocalBroadcaster.getInstance(context).sendBroadcast(Intent("measure_type_fragment_view_hide"))
        super.onPauseView()
    }

    override fun onDestroy() {
        // Unregisters the receiver that initTabs registered on the same LocalBroadcaster instance.
        LocalBroadcaster.getInstance(context).unregisterReceiver(bikeReceiver)
        super.onDestroy()
    }

    private fun bindBikeClicks() {
        bikeDetailTv?.setOnClickListener {
            // Type "3" opens the subscription screen. Other types open their detail URL in the web
            // activity only when the URL is not null or empty.
            currentBike?.let { bike ->
                if (bike.type == "3") {
                    val intent = SubscriptionActivity.newIntent(context, true)
                    startActivity(intent)
                } else {
                    if (!bike.detailUrl.isNullOrEmpty()) {
                        startActivity(Html5Activity.newIntent(requireContext(), bike.detailUrl))
                    }
                }
            }
            // A type "4" notice opens the download page and keeps the banner. Every other type
            // falls through and closes the banner after its page was opened.
            if (currentBike?.type == "4") {
                // 下载
                getPresenter().openDownloadPage()
                return@setOnClickListener
            }
            closeBikeBanner()
        }
        bikeCloseFl?.setOnClickListener {
            // The close button always dismisses the banner and asks for the next notice of the
            // same type.
            closeBikeBanner()
        }

        bikeActionTv?.setOnClickListener {
            // The action button only does something for type "4" notices, which are the only ones
            // that make it visible.
            if (currentBike?.type == "4") {
                getPresenter().downloadApp(requireContext())
            }
        }
    }

    /**
     * Registers the receiver, wires the tab taps, shows the stored page, runs the one-time guide,
     * then restores any kept notice.
     */
    private fun initTabs() {
        // 注册广播接收器
        val intentFilter = IntentFilter().apply {
            addAction("key_main_page_type_update")
            addAction("broadcast_uer_update")
            addAction("action_themecolor")
            addAction("action_height_unit")
            addAction("broadcast_set_goal")
            addAction("action_user_list_update")
            addAction("broadcast_show_bike")
            addAction("action_baby_tip")
        }
        // Registration happens here, not in onResumeView, so broadcasts also arrive while the page
        // is hidden, until onDestroy.
        LocalBroadcaster.getInstance(context).registerReceiver(bikeReceiver, intentFilter)
        val pageType = SpStore.get().getInt("main_page_type", 0, true)
        currentPageType = pageType
        weightTv.setOnClickListener {
            // A tap on the tab that is already selected is ignored, judged by the stored value, so
            // the child is not hidden and shown again.
            if (SpStore.get().getInt("main_page_type", 0, true) == 0) return@setOnClickListener
            currentPageType = 0
            // commit writes synchronously, so the receiver branches that read "main_page_type"
            // right after see the new value.
            SpStore.get().editPersistent().putInt("main_page_type", 0).commit()
            showMeasureFragment(currentPageType, true)
            applyTabStyles(currentPageType)
            refreshBikeBanner()
        }
        circumferenceTv.setOnClickListener {
            if (SpStore.get().getInt("main_page_type", 0, true) == 1) return@setOnClickListener
            currentPageType = 1
            SpStore.get().editPersistent().putInt("main_page_type", 1).commit()
            showMeasureFragment(currentPageType, true)
            applyTabStyles(currentPageType)
            refreshBikeBanner()
        }
        showMeasureFragment(pageType)
        applyTabStyles(pageType)
        refreshBikeBanner()

        // 首次进入引导
        if (FeatureFlags.isBikeSupported() &&
            SpStore.get().getBoolean("key_is_first_enter_weight_measure_fragment", true, true)
        ) {
            // The flag and the stored flag are set before posting, so a second initTabs or a
            // broadcast in between cannot start the guide twice.
            guideShowing = true
            SpStore.get().editPersistent().putBoolean("key_is_first_enter_weight_measure_fragment", false).apply()
            // Posted so weightTv has been laid out and the guide can measure its position.
            weightTv.post {
                val padding = intArrayOf(DimensionUtils.dp2px(16f), 0, DimensionUtils.dp2px(16f), 0)
                showGuide(weightTv, R.drawable.weight_mask, R.string.to_measure_weight, padding, -24, -14, 16, object : GuideBuilder.GuideListener {
                    override fun onShow() {}
                    // The circumference step is chained in the weight step's dismiss callback, so
                    // the two masks appear one after the other, never together.
                    override fun onDismiss() {
                        val padding2 = intArrayOf(0, DimensionUtils.dp2px(16f), 0, DimensionUtils.dp2px(16f))
                        showGuide(circumferenceTv, R.drawable.girth_mask, R.string.to_measure_circum, padding2, 24, -14, 48, object : GuideBuilder.GuideListener {
                            override fun onShow() {}
                            override fun onDismiss() {
                                guideShowing = false
                                // Only after both steps are dismissed is the flag cleared and the
                                // child asked, by broadcast, to show its own guide.
                                LocalBroadcaster.getInstance(context).sendBroadcast(Intent("broadcast_show_scale_guide"))
                            }
                        })
                    }
                })
            }
        }
        val existed = BikeNoticeManager.savedType()
        // The kept notice is hidden only when all three hold: a saved type exists,
        // BikeNoticeManager reports it not shown, and the notice is type "4". For example, a saved
        // type plus an unshown type "4" notice hides the banner, while a type "3" notice is passed
        // to showNotice.
        if (existed == null || BikeNoticeManager.isBikeShown() || currentBike?.type != "4") {
            currentBike?.let{showNotice(it)}
        }else{
            hideBikeBanner()
        }
    }

    private fun applyTabStyles(selected: Int) {
        // An Arabic language setting mirrors the corner radii, so the rounded outer edges stay on
        // the outer side when the layout is reversed.
        val language = SpStore.get().getString("sp_key_language", "", true)
        val isAr = (language == LanguageManager.LanguageType.ARABIC_TRAD_TYPE.languageTag) || (language == "ar")
        val radius = DimensionUtils.dp2px(16f).toFloat()
        tabViews.forEachIndexed { index, tv ->
            val isSelected = index == currentPageType
            // For selected 0, the weight tab gets theme-coloured text at alpha 1 and the
            // circumference tab gets white text at alpha 0.7. For selected 1, the weight tab gets
            // theme text at 0.7 and the circumference tab gets white text at 1.
            if (selected == 0) {
                if (!isSelected) {
                    val bg = if (isAr) {
                        DrawableUtils.roundRect(getThemeColor(), Color.WHITE, radius, 0f, 0f, radius)
                    } else {
                        DrawableUtils.roundRect(getThemeColor(), Color.WHITE, 0f, radius, radius, 0f)
                    }
                    tv.background = bg
                    ViewUtils.setTextColor(tv, Color.WHITE)
                    tv.alpha = 0.7f
                } else {
                    val bg = if (isAr) {
                        DrawableUtils.roundRect(Color.WHITE, Color.WHITE, 0f, radius, radius, 0f)
                    } else {
                        DrawableUtils.roundRect(Color.WHITE, Color.WHITE, radius, 0f, 0f, radius)
                    }
                    tv.background = bg
                    ViewUtils.setTextColor(tv, getThemeColor())
                    tv.alpha = 1.0f
                }
            } else {
                if (!isSelected) {
                    val bg = if (isAr) {
                        DrawableUtils.roundRect(Color.WHITE, getThemeColor(), 0f, radius, radius, 0f)
                    } else {
                        DrawableUtils.roundRect(Color.WHITE, getThemeColor(), radius, 0f, 0f, radius)
                    }
                    tv.background = bg
                    ViewUtils.setTextColor(tv, getThemeColor())
                    tv.alpha = 0.7f
                } else {
                    val bg = if (isAr) {
                        DrawableUtils.roundRect(getThemeColor(), getThemeColor(), radius, 0f, 0f, radius)
                    } else {
                        DrawableUtils.roundRect(getThemeColor(), getThemeColor(), 0f, radius, radius, 0f)
                    }
                    tv.background = bg
                    ViewUtils.setTextColor(tv, Color.WHITE)
                    tv.alpha = 1.0f
                }
            }
        }

    }

    /**
     * Builds one transaction that hides both children and then shows or adds the one for page type
     * i. Any value other than 0 or 1 leaves both hidden and currentFragment unchanged.
     */
    private fun showMeasureFragment(i: Int, bAnimation: Boolean = false) {
        val transaction = childFragmentManager.beginTransaction()
        // The delay flags on both child classes follow the animation flag, so the child coming in
        // waits for the slide only when there is one.
        if (bAnimation){
            AlroRioFragment.setDelayEnabled(true)
            NewMeasureFragment.setDelayEnabled(true)
            transaction.setCustomAnimations(R.anim.activity_gonext_enter_anim,R.anim.activity_gonext_exit_anim)
        }else{
            AlroRioFragment.setDelayEnabled(false)
            NewMeasureFragment.setDelayEnabled(false)
        }
        // Hiding both first means only the chosen child stays visible, whichever one was showing
        // before.
        hideFragments(transaction, bAnimation)
        when (i) {
            0 -> {
                // An existing instance is shown again, keeping its state; a new one is added with
                // a fixed tag only when the reference is null.
                if (scaleFragment != null) {
                    AppLog.debug("MeasureTypeFragment", "mScaleMeasureFragment不为空")
                    if (transaction.show(scaleFragment!!) == null) {
                        scaleFragment = NewMeasureFragment.newInstance()
                        AppLog.debug("MeasureTypeFragment", "mScaleMeasureFragment为空")
                        transaction.add(R.id.fragmentContainer, scaleFragment!!, "NewMeasureFragment")
                    }
                } else {
                    scaleFragment = NewMeasureFragment.newInstance()
                    AppLog.debug("MeasureTypeFragment", "mScaleMeasureFragment为空")
                    transaction.add(R.id.fragmentContainer, scaleFragment!!, "NewMeasureFragment")
                }
                currentFragment = scaleFragment
            }
            1 -> {
                if (girthFragment != null) {
                    AppLog.debug("MeasureTypeFragment", "mAlroRioFragment不为空")
                    if (transaction.show(girthFragment!!) == null) {
                        girthFragment = AlroRioFragment.newInstance()
                        AppLog.debug("MeasureTypeFragment", "mAlroRioFragment为空")
                        transaction.add(R.id.fragmentContainer, girthFragment!!, "AlroRioFragment")
                    }
                } else {
                    girthFragment = AlroRioFragment.newInstance()
                    AppLog.debug("MeasureTypeFragment", "mAlroRioFragment为空")
                    transaction.add(R.id.fragmentContainer, girthFragment!!, "AlroRioFragment")
                }
                currentFragment = girthFragment
            }
        }
        // commitAllowingStateLoss lets broadcasts switch pages even after the state has been
        // saved, without throwing; the change may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun hideFragments(transaction: FragmentTransaction, bAnimation: Boolean) {
        AppLog.debug("MeasureTypeFragment", "hideFragments----------")
        scaleFragment?.let{tf->transaction.hide(tf)}
        girthFragment?.let{tf->transaction.hide(tf)}
    }

    private fun removeAllFragments() {
        // References are cleared first, so the next showMeasureFragment creates new children
        // instead of showing removed ones.
        scaleFragment = null
        girthFragment = null
        // Removes every child in the manager, not just the two tracked ones.
        val allFragments = childFragmentManager.fragments?: return
        val transaction = childFragmentManager.beginTransaction()

        for (fragment in allFragments) {
            fragment?.let{item-> transaction.remove(item)}
        }
        transaction.commitAllowingStateLoss()
    }

    //刷新广告
    private fun refreshBikeBanner(immediate: Boolean = false) {
        // Styles the status bar only when the fragment is attached to MainActivity and that
        // activity's tab index is 0; otherwise it does nothing.
        if (activity == null) return
        val mainActivity = activity as? MainActivity ?: return
        if (mainActivity.tabHost.curTabIndex != 0) return
        if (bikeLayout?.visibility == View.VISIBLE) {
            // Mixes 5% of the theme colour into white and uses the result for both the status bar
            // and the banner, so they blend together.
            val kitkat = ColorUtils.blendARGB(Color.WHITE, getThemeColor(), 0.05f)
            StatusBar.with(this)
                .reset()
                .statusBarColor(ColorValue.fromColor(kitkat))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarEnable(true)
                .applyStyle()
            bikeLayout?.setBackgroundColor(kitkat)
        } else {
            // With the banner hidden, the status bar is reset only on request. Page 0 uses the
            // theme colour with light text, and page 1 uses white with dark text.
            if (immediate) {
                if (currentPageType == 0) {
                    StatusBar.with(this)
                        .reset()
                        .statusBarThemeColor(ThemeColorResolver.resolveThemeColor(context))
                        .statusBarDarkFont(false)
                        .fitsSystemWindows(true)
                        .navigationBarEnable(true)
                        .applyStyle()
                }else if (currentPageType == 1){
                    StatusBar.with(this)
                        .reset()
                        .statusBarColor(ColorValue.fromColor(Color.WHITE))
                        .statusBarDarkFont(true)
                        .fitsSystemWindows(true)
                        .navigationBarEnable(true)
                        .applyStyle()
                }
            }
        }
    }

    /**
     * Each call builds a new BikeNoticePresenter tied to this view.
     */
    override fun getPresenter(): BikeNoticePresenter = BikeNoticePresenter(this)

    override fun onCloseNoticeFailed() { /* no-op */ }

    override fun onCloseNoticeSuccess() { /* no-op */ }

    /**
     * Clears both the instance and the shared notice, so a later fragment instance does not bring
     * the banner back.
     */
    override fun onCheckFailed() {
        currentBike = null
        sharedBike = null
        hideBikeBanner()
    }

    /**
     * Always stores the notice, even when it decides not to display it.
     */
    override fun showNotice(bike: NoticeInfo) {
        currentBike = bike
        sharedBike = bike
        // When the saved type passes isBikeTypeAllowed and the notice is not type "4", the banner
        // is hidden. Type "4" notices are always drawn.
        if (BikeNoticeManager.isBikeTypeAllowed(BikeNoticeManager.savedType()) && bike.type!="4") {
            bikeLayout?.visibility = View.GONE
        } else {
            bikeTitleTv?.text = bike.title
            bikeContentTv?.text = bike.content
            bikeDetailTv?.text = bike.detail

            if (bike.type == "4") {
                bikeFireIv?.visibility = View.GONE
                bikeActionTv?.let { tv ->
                    tv.visibility = View.VISIBLE
                    tv.text = bike.action
                    ViewUtils.setTextColor(tv, resources.getColor(R.color.download_app_btn_blue))
                    bikeDetailTv?.let { d ->
                        val lp = d.layoutParams as ConstraintLayout.LayoutParams
                        lp.endToEnd = lp.startToStart
                        lp.startToEnd = ConstraintLayout.LayoutParams.UNSET
                        lp.endToStart = tv.id
                        d.layoutParams = lp
                    }
                }
            } else {
                bikeFireIv?.visibility = View.VISIBLE
                bikeActionTv?.visibility = View.GONE
                bikeDetailTv?.let { d ->
                    val lp = d.layoutParams as ConstraintLayout.LayoutParams
                    // 0 is ConstraintLayout's parent id, so without the action button the detail
                    // text stretches to the parent's end.
                    lp.endToEnd = 0
                    lp.endToStart = ConstraintLayout.LayoutParams.UNSET
                    lp.startToEnd = lp.startToStart
                    d.layoutParams = lp
                }
            }

            // Type "3" detail text is drawn in a fixed red, type "4" in grey, and every other type
            // in dark grey.
            val color = when (bike.type) {
                "3" -> Color.parseColor("#E50137")
                "4" -> resources.getColor(R.color.color_gray_999999)
                else -> resources.getColor(R.color.color_333333)
            }
            bikeDetailTv?.let{ViewUtils.setTextColor(it, color)}
            bikeLayout?.visibility = View.VISIBLE
        }
        // The status bar is only restyled when MainActivity's tab index is 0, matching
        // refreshBikeBanner's own check.
        val mainActivity = activity as? MainActivity ?: return
        if (mainActivity.tabHost.curTabIndex != 0) return
        refreshBikeBanner()

    }

    private fun hideBikeBanner() {
        bikeLayout?.visibility = View.GONE
        // Passing true resets the status bar to the page colours, because the banner colour no
        // longer applies.
        refreshBikeBanner(true)
    }

    private fun closeBikeBanner() {
        // The type is read before onCheckFailed clears currentBike; otherwise there would be
        // nothing to pass to loadNotice.
        val type = currentBike?.type
        onCheckFailed()
        type?.let { getPresenter().loadNotice(it) }
    }

    /**
     * The presenter is asked for a notice only when the guide feature is on, the current page's
     * guide flag is already false, and the first-entry guide is not showing. For example, page 1
     * with key_is_show_girth_guide false and guideShowing false calls checkNotice.
     */
    private fun showGuideIfNeeded() {
        if (FeatureFlags.isMeasureGuideEnabled()) {
            val showScale = SpStore.get().getBoolean("key_is_show_scale_guide", true, false)
            val showGirth = SpStore.get().getBoolean("key_is_show_girth_guide", true, false)
            if (((!showScale && currentPageType == 0) || (!showGirth && currentPageType == 1)) && !guideShowing) {
                getPresenter().checkNotice()
            }
        }
    }

    fun showGuide(
        target: View,
        bgResId: Int,
        titleResId: Int,
        padding: IntArray,
        offsetX: Int,
        offsetY: Int,
        gravity: Int,
        listener: GuideBuilder.GuideListener
    ) {
        // Builds a single-step mask around target; the padding array must hold at least four
        // values, read as left, top, right, bottom.
        val builder = GuideBuilder()
        builder.setTargetView(target)
            .setDuration(150)
            .setPadding(padding[0], padding[1], padding[2], padding[3])
            .setShape(0)
        builder.setGuideListener(listener)
        // Declared before the mask layer so its tap lambda can dismiss the guide that is assigned
        // only after build.
        var guide: Guide? = null
        val component = GuideMaskLayer(bgResId, titleResId, {
            guide?.dismiss()
        }, offsetX, offsetY, gravity)
        builder.addComponent(component)
        guide = builder.build()
        val act = activity
        // Without an attached activity the guide is built but never shown, so its listener's
        // onDismiss never runs.
        if (act == null) {
            AppLog.warn("MeasureTypeFragment", "couldn't show guide, because activity is null")
        } else {
            guide.show(act)
        }
    }
}
