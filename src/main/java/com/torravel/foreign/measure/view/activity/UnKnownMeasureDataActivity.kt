/*
 * Shows a list of unassigned measurement records handed in through the launching intent and lets
 * the user delete them or assign them to the current user. initData builds the row list once, and
 * the activity then opens straight into select mode. The right title-bar button cycles through
 * select, choose-all and cancel-choose-all, the left "cancel" leaves select mode, and row clicks
 * from the adapter add to or remove from chosenList. The bottom delete/distribute bar is shown
 * only while chosenList is non-empty. After the presenter finishes, its callbacks remove the
 * chosen records and rebuild the list, and the activity closes once no records remain.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.base.util.DateUtils
import com.torravel.foreign.measure.model.MeasuredData
import com.torravel.foreign.measure.view.adapter.MeasureDataAdapter
import com.torravel.foreign.measure.view.presenter.MeasureDataPresenter
import com.torravel.foreign.measure.view.presenter.MeasureDataView
import com.torravel.foreign.other.utils.DensityUtil
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.other.widget.recycleview.decoration.DividerDecoration
import com.torravel.foreign.service.service.SynMeasuredDataService
import com.torravel.foreign.user.store.UserStore
import com.torravel.foreign.util.ViewIdUtils
import com.torravel.health.base.BaseActivity2
import com.torravel.health.extension.defaultBackgroundColor
import com.torravel.health.extension.horizontalLayout
import com.torravel.health.extension.initButtonStyle
import com.dravanex.tormenix.R
import java.util.ArrayList
import java.util.Date
import org.jetbrains.anko.*
import org.jetbrains.anko.recyclerview.v7.recyclerView

class UnKnownMeasureDataActivity : BaseActivity2(), MeasureDataView {

    /**
     * Holds a mixed row list: an optional distributeTitle string at the head, Date day headers,
     * and MeasuredData rows.
     */
    lateinit var dataAdapter: MeasureDataAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Set in initData; the same string is inserted as the header row and later found by equality
     * to remove it.
     */
    lateinit var distributeTitle: String

    lateinit var bottomLy: ViewGroup

    /**
     * True while in select mode; it decides whether a row click only toggles its selection or
     * first switches the screen into select mode.
     */
    var choosing = false

    override fun getBasePresenter(): BasePresenter {
        return presenter
    }

    /**
     * Handles delete and distribute, and reports back through onDistribute and onCancelChoose.
     */
    val presenter: MeasureDataPresenter = MeasureDataPresenter(this)

    override fun initView() {
        relativeLayout {
            backgroundColor = Color.WHITE
            //标题栏
            val titleBarView = titleBar {
                id = ViewIdUtils.generateViewId()
                setCaption(context.getString(R.string.unknown_measure))
                setRightText(context.getString(R.string.choose_data))
                rightTv.maxWidth = DensityUtil.screenWidth / 4
                rightTv.gravity = Gravity.CENTER
                titleTv.maxWidth = DensityUtil.screenWidth * 2 / 4
                titleTv.gravity = Gravity.CENTER

                leftTv.maxWidth = DensityUtil.screenWidth / 4
                leftTv.gravity = Gravity.CENTER

                //右边按钮的动作
                setRightClickAction {
                    // The current button text is the state, so each branch sets the text for the
                    // next press: choose_data leads to choose_all, then cancel_choose_all, then
                    // back to choose_all.
                    when (rightTv.text) {
                    //显示选择模式
                        context.getString(R.string.choose_data) -> {
                            choosing = true
                            enterSelectMode(false)
                        }
                    //全选,返回全选模式
                        context.getString(R.string.choose_all) -> {
                            // chosenList is refilled with the very same objects, so later
                            // removeAll and remove calls match them by equality.
                            unknownList.forEach { it.setChosen(true) }
                            chosenList.clear()
                            chosenList.addAll(unknownList)
                            updateBottomVisibility()
                            setRightText(context.getString(R.string.cancel_choose_all))
                        }
                    //取消全选,进入选择模式
                        else -> {
                            unknownList.forEach { it.setChosen(false) }
                            chosenList.clear()
                            updateBottomVisibility()
                            // Passes true so the title row, already present in select mode, is not
                            // added again; this only resets the button text to choose_all.
                            enterSelectMode(true)
                        }
                    }
                    // Runs after every branch above.
                    dataAdapter.c()
                }

                setLeftClickListener(Runnable {
                    choosing = false
                    exitSelectMode()
                })
            }

            //选择都可以删除或者分配的
            bottomLy = horizontalLayout {
                id = ViewIdUtils.generateViewId()
                //背景
                backgroundColor = context.defaultBackgroundColor()
                visibility = View.GONE
                //删除
                button {
                    setPaddingRelative(0, 0, 0, 0)
                    textResource = R.string.MyDeviceViewController_delete

                    initButtonStyle(Color.WHITE, Color.BLACK, 16f, 0xffb3b3b3.toInt(), dip(21f))

                    onClick {
                        // An empty selection does nothing; the bar is hidden in that case anyway.
                        if (chosenList.size > 0) {
                            MessageDialog.Builder().setMessage(R.string.HistoryViewController_doDelete)
                                    .setContext(context)
                                    .setButtonTexts(intArrayOf(R.string.cancel, R.string.sure))
                                    .setButtonClickListener(BaseDialog.ButtonClickListener { index ->
                                        if (index == 1) {
                                            // Index 1 is the second button text, R.string.sure;
                                            // cancel does nothing.
                                            presenter.delete(chosenList)
                                        }
                                    }).build().show()
                        }
                    }
                }.lparams(dip(150f), dip(42f)) {
                    marginStart = dip(20)
                    marginEnd = dip(10)
                    gravity = Gravity.CENTER_VERTICAL
                }

                //分配到
                button {
                    setPaddingRelative(0, 0, 0, 0)
                    textResource = R.string.distribute

                    initButtonStyle(getThemeColor(), Color.WHITE, 16f, radius = dip(21f))

                    onClick {
                        if (chosenList.size > 0) {
                            // The !! throws if there is no current user.
                            presenter.distribute(chosenList, UserStore.currentUser()!!.userId)
                        }
                    }
                }.lparams(dip(150f), dip(42f)) {
                    marginEnd = dip(20)
                    marginStart = dip(10)
                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                }

            }.lparams(matchParent, dip(50)) {
                alignParentBottom()
            }

            //添加列表数据
            recyclerView {
                // Kept in the field so scrollToLastDate can use it.
                this@UnKnownMeasureDataActivity.layoutManager = LinearLayoutManager(this@UnKnownMeasureDataActivity)
                layoutManager = this@UnKnownMeasureDataActivity.layoutManager
                overScrollMode = View.OVER_SCROLL_NEVER
                addItemDecoration(DividerDecoration.DividerBuilder().left(dip(15))
                        .color(context.resources.getColor(R.color.list_divider_color)).build())
                // Called for a row click; data's chosen flag is read as the state to apply.
                dataAdapter = MeasureDataAdapter(getThemeColor()) { data: MeasuredData, position: Int ->
                    when (choosing) {
                        true -> {
                            if (data.isChosen()) {
                                chosenList.add(data)
                                scrollToLastDate(position)
                            } else {
                                chosenList.remove(data)
                            }
                        }
                        false -> {
                            if (data.isChosen()) {
                                enterSelectMode(false)
                                //将选中的项添加进去
                                chosenList.add(data)
                                choosing = true
                                //滑动
                                scrollToLastDate(position + 1)
                            }
                        }
                    }
                    updateBottomVisibility()
                }
                adapter = dataAdapter
            }.lparams(matchParent) {
                below(titleBarView)
                above(bottomLy)
            }
        }
    }

    //选中的是列表最后一项时,滑动到列表底部
    private fun scrollToLastDate(position: Int) {
        // Only the final row triggers a scroll; with 7 rows, position 6 matches and position 5
        // does not.
        if (dataAdapter.getDataList().lastIndex == position) {
            layoutManager.e(dataAdapter.getDataList().lastIndex)
        }
    }

    //更新底部的分配和删除按钮
    private fun updateBottomVisibility() {
        if (chosenList.size != 0) {
            bottomLy.visibility = View.VISIBLE
        } else {
            bottomLy.visibility = View.GONE
        }
    }

    //进入批量管理的模式,isAddSum为false时在列表顶部加入分配标题
    private fun enterSelectMode(isAddSum: Boolean) {
        // Switches the bar to select mode: choose_all on the right, a cancel text on the left in
        // place of the back button, and the theme color applied.
        titleBar!!.setRightText(getString(R.string.choose_all))
        titleBar!!.setLeftText(getString(R.string.cancel))
        titleBar!!.backBtn.visibility = View.GONE
        titleBar!!.backBtnFlag = false
        titleBar!!.leftTv.visibility = View.VISIBLE
        titleBar!!.leftTvFlag = true
        titleBar!!.setThemeColorAndApply(getThemeColor())
        val list = ArrayList<Any?>()
        if (!isAddSum) {
            // isAddSum false means the title is not yet in the list; callers that are already in
            // select mode pass true.
            list.add(distributeTitle)
        }
        list.addAll(dataAdapter.getDataList())
        dataAdapter.setDataList(list)
    }

    //退出选择模式
    private fun exitSelectMode() {
        // Undoes enterSelectMode and drops every selection, including the chosen flags on the
        // records.
        titleBar!!.setRightText(getString(R.string.choose_data))
        chosenList.clear()
        updateBottomVisibility()
        unknownList.forEach { it.setChosen(false) }
        titleBar!!.backBtn.visibility = View.VISIBLE
        titleBar!!.backBtnFlag = true
        titleBar!!.leftTv.visibility = View.GONE
        titleBar!!.leftTvFlag = false
        val list = ArrayList<Any?>()
        list.addAll(dataAdapter.getDataList())
        // Removes the first element equal to the title string; the list is left as it is if the
        // title is absent.
        list.remove(distributeTitle)
        dataAdapter.setDataList(list)
    }

    var unknownList = ArrayList<MeasuredData>()
    /**
     * Holds records that are also in unknownList; clearSelection removes them from it by equality.
     */
    var chosenList = ArrayList<MeasuredData>()

    override fun initData() {
        distributeTitle = "${resources.getString(R.string.distribute_data_to)} ${UserStore.currentUser()!!.displayName()}"

        unknownList.clear()
        //传入的未知数据
        unknownList = intent.getParcelableArrayListExtra("key_un_known_list")
        refreshList(false)
        // The screen opens directly in select mode with the title row inserted.
        choosing = true
        enterSelectMode(false)
    }

    private fun refreshList(isAddSum: Boolean) {
        val varList = ArrayList<Any?>()

        //如果列表为空,清空列表并finish
        if (unknownList.size == 0) {
            // With no records left, the rows are cleared, the bar is hidden and the activity
            // closes; nothing below runs.
            dataAdapter.setDataList(varList)
            updateBottomVisibility()
            finish()
            return
        }

        //isAddSum标识选择分配到的列表
        if (isAddSum) {
            // Passed true after a distribute or cancel, when the screen is still in select mode.
            varList.add(distributeTitle)
        }

        // Timestamps are in seconds and Date takes milliseconds; 1600000000 becomes 1600000000000.
        var lastDate = Date(unknownList[0].getTimeStamp().toLong() * 1000)
        varList.add(lastDate)

        unknownList.forEach {
            val currentDate = Date(it.getTimeStamp().toLong() * 1000)
            // A new header is added only when isWithinDay reports false against the last header.
            // For records on day A, A and B the rows become [A, r1, r2, B, r3], so each day's
            // records must be adjacent in unknownList to get one header per day.
            if (!DateUtils.isWithinDay(currentDate, lastDate)) {
                lastDate = currentDate
                varList.add(lastDate)
            }
            varList.add(it)
        }

        dataAdapter.setDataList(varList)
    }

    override fun onDistribute() {
        clearSelection()
        // Runs after the chosen records are removed, so a closing activity still starts the sync
        // for the current user; the !! throws without one.
        SynMeasuredDataService.start(this, UserStore.currentUser()!!.userId)
    }

    private fun clearSelection() {
        // Must run before chosenList is cleared, since it is the list of what to remove.
        unknownList.removeAll(chosenList)
        chosenList.clear()
        updateBottomVisibility()
        refreshList(true)
    }

    override fun onCancelChoose() {
        clearSelection()
    }

    companion object {
        /**
         * The extra key must match the one read in initData.
         */
        fun createIntent(context: Context, unknownList: ArrayList<MeasuredData>): Intent =
                Intent(context, UnKnownMeasureDataActivity::class.java)
                        .putParcelableArrayListExtra("key_un_known_list", unknownList)
    }
}
