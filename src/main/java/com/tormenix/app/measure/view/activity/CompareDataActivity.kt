/*
 * Shows a health-data comparison, or a single-record share view, for one user as a list and lets
 * the user save or share it as an image. The intent's extras are read in initData, which sets up
 * the title bar tabs and calls changePage. changePage picks the adapter and asks a new
 * ComparePresenter to load data. Results come back through showCompare, which fills the active
 * adapter and then, after a delay, scales the list to fit its frame. A vsTimestamp of -1 means
 * share mode throughout, and any other value means compare mode.
 */
package com.tormenix.app.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.base.ScreenshotUtils
import com.tormenix.app.measure.model.CompareHeadModel
import com.tormenix.app.measure.model.CompareItemModel
import com.tormenix.app.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager
import com.tormenix.app.titlebar.TitleBar
import app.base.activity.BasePresenterActivity
import compare.ComparePresenter
import presenter.CompareView
import ids.IdGenerator
import compare.CompareResultAdapter
import compareadapter.ShareDataAdapter
import divider.Divider
import buttonstyle.styleTextButton
import logging.AppLog
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class CompareDataActivity : BasePresenterActivity<ComparePresenter, CompareView>(), CompareView {
    companion object {
        /**
         * Delegates to createIntent with the same defaults, so both builders produce identical
         * extras.
         */
        fun newIntent(context: Context, userId: Long, compareTimestamp: Long, vsTimestamp: Long, isShowData: Boolean = false, isOnlyShowCompare: Boolean = false): Intent =
            createIntent(context, userId, compareTimestamp, vsTimestamp, isShowData, isOnlyShowCompare)


        fun createIntent(
            context: Context,
            userId: Long,
            compareTimestamp: Long,
            vsTimestamp: Long,
            isShowData: Boolean = false,
            isOnlyShowCompare: Boolean = false
        ): Intent {
            // These keys must match the ones read in initData and changePage, or the activity
            // falls back to the read defaults.
            return Intent(context, CompareDataActivity::class.java).putExtra(
                "compare_data_timestamp",
                compareTimestamp
            ).putExtra(
                "vs_compare_data_timestamp",
                vsTimestamp
            ).putExtra("user_id", userId)
                .putExtra("is_show_data", isShowData)
                .putExtra("is_only_show_compare", isOnlyShowCompare)
        }

        /**
         * Lives in the companion, so it is shared by every instance and keeps the last value set.
         * showCompare sets it to the number of item models, not counting the head model or the ps
         * text.
         */
        var itemCount = 0

        /**
         * Also shared across instances; initData overwrites it from the intent on each launch.
         */
        var isShowData = false
    }

    private var compareTimestamp = 0L
    private var vsTimestamp = 0L
    private var isOnlyShowCompare = false
    private var userId = 0L
    override lateinit var titleBar: TitleBar
    lateinit var mRecycleView: RecyclerView
    lateinit var saveButton: Button
    lateinit var shareButton: Button
    lateinit var frameLayout: FrameLayout
    lateinit var bottomLayout: LinearLayout
    /**
     * Created on first access in initView and used as the list's white card background.
     */
    val backgroundDrawable: GradientDrawable by lazy {
        return@lazy GradientDrawable().apply {
            setColor(Color.WHITE)
        }
    }

    val compareAdapter: CompareResultAdapter by lazy {
        return@lazy CompareResultAdapter(this)
    }
    val shareAdapter: ShareDataAdapter by lazy {
        return@lazy ShareDataAdapter(this)
    }

    /**
     * Builds one section list: the head model first, then every item in order.
     */
    override fun showCompare(
        model: CompareHeadModel,
        itemModels: ArrayList<CompareItemModel>,
        ps: String
    ) {
        val baseDatas = arrayListOf<Any>().apply { add(model) }

        itemModels.forEach {
            baseDatas.add(it)
        }
        itemCount = itemModels.size
        // Share mode: the ps text is appended as a trailing section only when it is non-empty, and
        // only the share adapter gets the list.
        if (vsTimestamp == -1L) {
            if (!ps.isNullOrEmpty())
                baseDatas.add(ps)

            shareAdapter.setSections(baseDatas)

        } else {
            compareAdapter.setSections(baseDatas)
        }

        // The Handler is bound to the calling thread's looper and runs this 1000 ms later, after
        // the new sections have had time to lay out. Only then can the content height be measured.
        Handler().postDelayed({
            val realHeight = ScreenshotUtils.measureContentHeight(mRecycleView)
            val layoutParams = FrameLayout.LayoutParams(mRecycleView.width, realHeight)
            AppLog.debug("CompareDataActivity","realHeight:${realHeight};mRecycleView.width:${mRecycleView.width}")
            // Resets any earlier scale and offset so that a reload measures and places the list
            // from a clean state.
            mRecycleView.translationY = 0f
            mRecycleView.scaleX = 1f
            mRecycleView.scaleY = 1f
            // Example: frame 1000 px, content 2000 px gives scale 0.5. Scaling uses the view's
            // center pivot, so the 2000 px view shrinks to 500..1500. A translationY of
            // (1000-2000)/2 = -500 then moves it to 0..1000, which is the whole frame.
            if (realHeight > frameLayout.height) {
                val scaleFactor = frameLayout.height.toFloat() / realHeight.toFloat()
                mRecycleView.scaleY = scaleFactor
                mRecycleView.scaleX = scaleFactor
                mRecycleView.translationY = ((frameLayout.height - realHeight) / 2).toFloat()
            } else {
                // Content shorter than the frame keeps its full size and is centered vertically
                // inside the frame.
                layoutParams.gravity = Gravity.CENTER_VERTICAL

            }
            // The height is set to the full content height, so the whole list is laid out at once
            // rather than clipped to the frame.
            mRecycleView.layoutParams = layoutParams
        }, 1000)

    }

    override fun initData() {
        // Missing extras read as 0, not -1, so an intent without a vs timestamp opens in compare
        // mode.
        compareTimestamp = intent.getLongExtra("compare_data_timestamp", 0)
        vsTimestamp = intent.getLongExtra("vs_compare_data_timestamp", 0)
        userId = intent.getLongExtra("user_id", 0)
        isOnlyShowCompare = intent.getBooleanExtra("is_only_show_compare", false)
        isShowData = intent.getBooleanExtra("is_show_data", false)
        // Compare-only mode shows a plain title and hides the tab bar, then loads page 0.
        if (isOnlyShowCompare) {
            titleBar.setTitle(resources.getString(R.string.MyDeviceViewController_compare))
            titleBar.titleTv.visibility = View.VISIBLE
            titleBar.tabBarLy.visibility = View.GONE
            changePage(0)
            titleBar.onTabChange {
                changePage(it)
            }
        } else {
            // A vsTimestamp of -1 from the intent means share-only mode. The share adapter is
            // attached and data is loaded directly, without changePage or tabs.
            if (vsTimestamp == -1L) {
                titleBar.setTitle(resources.getString(R.string.share_current_data))
                titleBar.titleTv.textColor = resources.getColor(R.color.color_gray_4d4d4d)
                titleBar.titleTv.visibility = View.VISIBLE
                titleBar.tabBarLy.visibility = View.GONE
                mRecycleView.adapter = shareAdapter
                createPresenter().loadCompareData(userId, compareTimestamp, vsTimestamp)
            } else {
                titleBar.titleTv.width = wrapContent
                // When isShowData is true the share tab comes first, so tab indexes are swapped
                // relative to page numbers.
                if (isShowData) {
                    titleBar.setRadioItems(
                        arrayOf(
                            resources.getString(R.string.share_current_data),
                            resources.getString(R.string.MyDeviceViewController_compare)
                        )
                    )
                } else {
                    titleBar.setRadioItems(
                        arrayOf(
                            resources.getString(R.string.MyDeviceViewController_compare),
                            resources.getString(R.string.share_current_data)

                        )
                    )
                }

                titleBar.onTabChange {
                    // Maps tab index to page. With isShowData, tab 0 means page 1 (share) and tab
                    // 1 means page 0 (compare). Otherwise they are equal.
                    if (isShowData) {
                        if (it == 0) {
                            changePage(1)
                        } else {
                            changePage(0)
                        }
                    } else {
                        changePage(it)
                    }


                }
                // Opens on whichever page sits in the first tab.
                if (isShowData) {
                    changePage(1)
                } else {
                    changePage(0)
                }
            }
        }
    }

    /**
     * 0:对比页面
     * 1:分享页面
     */
    private fun changePage(page: Int) {
        // Each branch swaps the adapter before loading, so showCompare fills the adapter now
        // attached to the list.
        when (page) {
            0 -> {
                // Re-read from the intent because page 1 overwrites vsTimestamp with -1, and
                // showCompare checks that field to choose the adapter.
                vsTimestamp = intent.getLongExtra("vs_compare_data_timestamp", 0L)
                mRecycleView.adapter = compareAdapter
                createPresenter().loadCompareData(userId, compareTimestamp, vsTimestamp)
            }
            1 -> {
                // Sets the share-mode sentinel that showCompare tests.
                vsTimestamp = -1L
                mRecycleView.adapter = shareAdapter
                createPresenter().loadCompareData(userId, compareTimestamp, vsTimestamp)
            }
        }
    }

    /**
     * Builds the layout as a relative container: title bar on top, the framed list below it, and a
     * fixed save/share bar at the bottom.
     */
    override fun initView() {
        relativeLayout {
            backgroundColor = Color.parseColor("#F4F4F4")
            titleBar = titleBar {
                id = R.id.titleBar
                setBarColor(Color.parseColor("#F4F4F4"))
            }
            frameLayout = frameLayout {
                id = IdGenerator.newId()
                mRecycleView = recyclerView {
                    background = backgroundDrawable
                    id = IdGenerator.newId()
                    layoutManager = ExtendLinearLayoutManager(context)
                    addItemDecoration(
                        Divider.Builder()
                            .setStartMargin(dip(20))
                            .setEndMargin(dip(20))
                            .setShowFirstDivider(true)
                            .setShowLastDivider(true)
                            .setColor(context.resources.getColor(R.color.list_divider_color))
                            .build()
                    )
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                below(titleBar)
                // Along with below(titleBar), this centers the frame in the space left between the
                // title bar and the bottom margin.
                addRule(RelativeLayout.CENTER_IN_PARENT)
                topMargin = dip(10)
                // 55 dp leaves room for the 45 dp bottom bar plus a 10 dp gap.
                bottomMargin = dip(55)
            }
            bottomLayout = linearLayout {
                setBackgroundColor(0xFFE3E3E3.toInt())
                verticalPadding = dip(5)
                horizontalPadding = dip(20)
                orientation = LinearLayout.HORIZONTAL
                saveButton = button {
                    setText(context.resources.getString(R.string.save))
                    styleTextButton(textColor = themeColor, cornerRadius = dip(20))
                    setOnClickListener {
                        // Saves the list as a long image; the list itself is the capture source.
                        ScreenshotUtils.saveLongImage(context, mRecycleView)
                    }
                    padding = dip(5)
                }.lparams(width = 0) {
                    setVerticalGravity(Gravity.CENTER_VERTICAL)
                    gravity = Gravity.CENTER_VERTICAL
                    marginEnd = dip(10)
                    padding = dip(5)
                    weight = 1f
                }
                shareButton = button {
                    text = context.resources.getString(R.string.share)
                    styleTextButton(backgroundColor = themeColor, textColor = Color.WHITE, cornerRadius = dip(20))
                    setOnClickListener {
                        ScreenshotUtils.shareLongImage(context, mRecycleView)
                    }
                    padding = dip(5)
                }.lparams(width = 0) {
                    setVerticalGravity(Gravity.CENTER_VERTICAL)
                    gravity = Gravity.CENTER_VERTICAL
                    padding = dip(5)
                    marginStart = dip(10)
                    weight = 1f
                }
            }.lparams(width = matchParent, height = dip(45)) {
                // Pins the 45 dp button bar to the bottom edge, matching the frame's bottom
                // margin.
                alignParentBottom()
            }
        }
    }

    /**
     * Each call builds a new presenter bound to this activity as its CompareView.
     */
    override fun createPresenter(): ComparePresenter {
        return ComparePresenter(this)
    }
}
