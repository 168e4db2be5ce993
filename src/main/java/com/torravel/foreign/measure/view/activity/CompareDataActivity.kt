/*
 * Shows one user's measurement data in a RecyclerView, either as a comparison between two
 * timestamps or as the current data alone, with Save and Share buttons that capture the list as an
 * image. createIntent packs the extras, and initView builds the layout and assigns the lateinit
 * views, so it must run before initData. initData reads the extras, picks a mode and asks a new
 * ComparePresenter to load. Results come back through showData. The shared vsCompareTimestamp
 * field decides which adapter gets the data, and showTab rewrites it on each tab switch.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ScreenShotUtils
import com.torravel.foreign.domain.util.log.LogUtil
import com.torravel.foreign.measure.model.CompareItemModel
import com.torravel.foreign.measure.model.CompareModel
import com.torravel.foreign.measure.view.adapter.CompareAdapter
import com.torravel.foreign.measure.view.adapter.CurDataAdapter
import com.torravel.foreign.measure.view.mvp.ComparePresenter
import com.torravel.foreign.measure.view.mvp.MeasureView
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.util.ViewIdGenerator
import com.torravel.health.base.BaseActivity2
import com.torravel.health.extension.setButtonStyle
import com.dravanex.tormenix.R

import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalPadding

class CompareDataActivity : BaseActivity2(), MeasureView {

    companion object IntentFactory {

        /**
         * This lives in the companion, so it is one value for every instance. showData stores the
         * number of item models here, not a tab index.
         */
        private var currentTab: Int = 0

        fun setCurrentTab(currentTab: Int) {
            this.currentTab = currentTab
        }

        /**
         * vsCompareTimestamp 为 -1 时显示“当前数据”
         */
        fun createIntent(context: Context, userId: Long, compareTimestamp: Long, vsCompareTimestamp: Long, isOnlyShowCompare: Boolean = false): Intent {
            // These extra keys must match the ones read back in initData and showTab.
            // isOnlyShowCompare takes precedence over the -1 check in initData.
            return Intent(context, CompareDataActivity::class.java)
                .putExtra("compare_data_timestamp", compareTimestamp)
                .putExtra("vs_compare_data_timestamp", vsCompareTimestamp)
                .putExtra("user_id", userId)
                .putExtra("is_only_show_compare", isOnlyShowCompare)
        }
    }

    /**
     * Both adapters are lazy, so each is built once and reused when tabs switch back and forth.
     */
    val compareShareAdapter by lazy { CompareAdapter(this) }
    val CurDataShareAdapter by lazy { CurDataAdapter(this) }

    /**
     * The list gets a white background, while the root layout is #F4F4F4.
     */
    val viewBgWhite by lazy {
        GradientDrawable().apply {
            setColor(Color.WHITE)
        }
    }

    private var userId: Long = 0L
    private var onlyShowCompare: Boolean = false

    /**
     * Each call returns a new presenter. initData and showTab also build a fresh one for every
     * load.
     */
    override fun getPresenter(): BasePresenter = createPresenterImpl()

    fun createPresenterImpl(): ComparePresenter = ComparePresenter(this)

    /**
     * The root is a RelativeLayout: the title bar, a frame holding the list, and a bottom bar
     * pinned to the bottom.
     */
    override fun initView() {
        relativeLayout {
            backgroundColor = Color.parseColor("#F4F4F4")
            titleBar = titleBar {
                setTitleBarBackground(Color.parseColor("#F4F4F4"))
            }.backActionWithValiableBackButtonFlag()
            frameLayout = frameLayout {
                id = ViewIdGenerator.generateViewId()
                mRecycleView = recyclerView {
                    background = viewBgWhite
                    id = ViewIdGenerator.generateViewId()
                    layoutManager = ExtendLinearLayoutManager(context)
                    addItemDecoration(RecyclerDecorations.DividerBuilder()
                        .setLeftMargin(dip(20)).setRightMargin(dip(20))
                        .setDrawFirst(true).setDrawLast(true)
                        .setColor(context.resources.getColor(R.color.list_divider_color))
                        .build()
                    )
                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, matchParent) {
                // This rule relies on titleBar already having an id when the frame is laid out
                // below it.
                addRule(RelativeLayout.BELOW, titleBar.id)
                addRule(RelativeLayout.CENTER_IN_PARENT)
                topMargin = dip(10)
                // 55dp leaves room for the 45dp bottom bar plus a 10dp gap.
                bottomMargin = dip(55)
            }
            bottomBar = linearLayout {
                orientation = LinearLayout.HORIZONTAL
                horizontalPadding = dip(20)
                verticalPadding = dip(5)
                setBackgroundColor(0xffe3e3e3.toInt())
                saveButton = button {
                    setText(context.resources.getString(R.string.save))
                    setButtonStyle(textColor = themeColor(), radius = dip(20))
                    onClick {
                        // This captures mRecycleView itself, so the image covers the list as sized
                        // and scaled by showData.
                        ScreenShotUtils.save(context, mRecycleView)
                    }
                    padding = dip(5)
                }.lparams(width = 0) {
                    weight = 1f
                    // padding 和 setVerticalGravity 作用于外层的 linearLayout
                    padding = dip(5)
                    setVerticalGravity(Gravity.CENTER_VERTICAL)
                    gravity = Gravity.CENTER_VERTICAL
                    marginEnd = dip(10)
                }
                shareButton = button {
                    setText(context.resources.getString(R.string.share))
                    setButtonStyle(bgColor = themeColor(), textColor = Color.WHITE, radius = dip(20))
                    onClick {
                        ScreenShotUtils.share(context, mRecycleView)
                    }
                    padding = dip(5)
                }.lparams(width = 0) {
                    weight = 1f
                    padding = dip(5)
                    setVerticalGravity(Gravity.CENTER_VERTICAL)
                    gravity = Gravity.CENTER_VERTICAL
                    marginStart = dip(10)
                }
            }.lparams(matchParent, dip(45)) {
                alignParentBottom()
            }
        }
    }

    /**
     * A missing extra falls back to 0. There are three modes: compare only (title, no tabs),
     * current data when vsCompareTimestamp is -1 (title, no tabs, loads directly), or two tabs
     * starting on the compare tab.
     */
    override fun initData() {
        compareTimestamp = intent.getLongExtra("compare_data_timestamp", 0)
        vsCompareTimestamp = intent.getLongExtra("vs_compare_data_timestamp", 0)
        userId = intent.getLongExtra("user_id", 0)
        onlyShowCompare = intent.getBooleanExtra("is_only_show_compare", false)

        if (onlyShowCompare) {
            titleBar.setTitleBarTitle(resources.getString(R.string.MyDeviceViewController_compare))
            titleBar.titleTv.visibility = View.VISIBLE
            titleBar.tabBarLy.visibility = View.GONE
            showTab(0)
            titleBar.bindTabBarClick {
                showTab(it)
            }
        } else if (vsCompareTimestamp == -1L) {
            titleBar.setTitleBarTitle(
                resources.getString(R.string.share_current_data)
            )
            titleBar.titleTv.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            titleBar.titleTv.visibility = View.VISIBLE
            titleBar.tabBarLy.visibility = View.GONE
            mRecycleView.adapter = CurDataShareAdapter
            // Loading with -1 still set makes showData route the result to CurDataShareAdapter.
            createPresenterImpl().loadCompareData(userId, compareTimestamp, vsCompareTimestamp)
        } else {
            titleBar.setTitleBarTabNames(
                resources.getString(R.string.MyDeviceViewController_compare),
                resources.getString(R.string.share_current_data)
            )
            titleBar.titleTv.visibility = View.GONE
            titleBar.tabBarLy.visibility = View.VISIBLE
            showTab(0)
            titleBar.bindTabBarClick {
                showTab(it)
            }
        }
    }

    /**
     * Tab 0 re-reads the timestamp from the intent because tab 1 overwrote the field with -1. Any
     * other index does nothing.
     */
    private fun showTab(curTab: Int) {
        when (curTab) {
            0 -> {//对比
                vsCompareTimestamp = intent.getLongExtra("vs_compare_data_timestamp", 0)

                mRecycleView.adapter = compareShareAdapter
                createPresenterImpl().loadCompareData(userId, compareTimestamp, vsCompareTimestamp)
            }
            1 -> {//当前数据
                vsCompareTimestamp = -1L
                mRecycleView.adapter = CurDataShareAdapter
                createPresenterImpl().loadCompareData(userId, compareTimestamp, vsCompareTimestamp)
            }
        }
    }

    /**
     * The header model goes first, then the items. A model with 3 items gives a 4-entry list, and
     * currentTab becomes 3.
     */
    override fun showData(model: CompareModel, itemModels: ArrayList<CompareItemModel>) {
        val data = ArrayList<Any>()
        data.add(model)
        itemModels.forEach {
            data.add(it)
        }
        setCurrentTab(itemModels.size)
        // The adapter is chosen from the field's value at callback time. A load that finishes
        // after a tab switch lands in the adapter of the tab now shown.
        if (vsCompareTimestamp == -1L) {
            CurDataShareAdapter.setData(data)
        } else{
            compareShareAdapter.setData(data)
        }

        // The one-second delay gives the list time to lay out the new rows before its full content
        // height is measured.
        Handler().postDelayed({
            val realHeight = ScreenShotUtils.getRecyclerViewHeight(mRecycleView)
            // The list is given its full content height rather than the frame's height, so all
            // rows exist for the screenshot.
            val params = FrameLayout.LayoutParams(mRecycleView.width, realHeight)
            LogUtil.log("CompareDataActivity", "realHeight:$realHeight;mRecycleView.width:${mRecycleView.width}")
            // Reset first so an offset or scale from an earlier load does not carry over into this pass.
            mRecycleView.translationY = 0F
            mRecycleView.scaleX = 1F
            mRecycleView.scaleY = 1F
            // If the content is taller than the frame, it is shrunk to fit. With frame 1000 and
            // realHeight 1500, scale is about 0.667. Scaling pivots on the view's centre (y 750),
            // so it spans 250 to 1250. translationY of (1000-1500)/2 = -250 moves it to 0 to 1000.
            if (realHeight > frameLayout.height) {
                val scale = frameLayout.height.toFloat() / realHeight
                mRecycleView.scaleY = scale
                mRecycleView.scaleX = scale
                mRecycleView.translationY =
                    (frameLayout.height - realHeight).div(2).toFloat()
            } else {
                // Content shorter than the frame is centred vertically instead.
                params.gravity = Gravity.CENTER_VERTICAL
            }
            mRecycleView.layoutParams = params
        }, 1000)
    }

    /**
     * These are assigned only in initView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRecycleView: RecyclerView
    lateinit var frameLayout: FrameLayout
    lateinit var bottomBar: LinearLayout

    override lateinit var titleBar: TitleBar

    lateinit var saveButton: Button
    lateinit var shareButton: Button

    private var compareTimestamp: Long = 0L
    /**
     * -1 means current-data mode. Any other value is the timestamp to compare against.
     */
    private var vsCompareTimestamp: Long = 0L
}
