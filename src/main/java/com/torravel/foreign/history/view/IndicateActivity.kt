/*
 * Shows the indicators of one measurement in a three-column grid. The caller builds the intent
 * with createIntent. initData then reads the MeasuredData from the intent and loads the stored
 * UserReport for that user and measure time, or creates a new one. It wraps both in
 * MeasureReportData and hands the result to showReportData. The grid layout manager, adapter and
 * divider decoration are shared lazy instances, and createLayout links them so the layout manager
 * holds the adapter and the RecyclerView.
 */
package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import com.torravel.foreign.measure.model.MeasuredData
import com.torravel.foreign.measure.model.UserReport
import com.torravel.foreign.measure.repository.UserReportRepository
import com.torravel.foreign.measure.view.adapter.IndicateAdapter
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.other.widget.recycleview.divider.GridItemDecoration
import com.torravel.foreign.service.model.GoalData
import com.torravel.foreign.service.model.MeasureReportData
import com.torravel.health.base.BaseActivity
import com.torravel.health.util.dividerColor
import org.jetbrains.anko.*
import org.jetbrains.anko.recyclerview.v7.recyclerView

class IndicateActivity : BaseActivity() {

    lateinit var recyclerView: RecyclerView

    /**
     * Dividers are 30dp wide and the last one is hidden. The same instance is passed to the layout
     * manager and added to the RecyclerView.
     */
    val gridItemDecoration by lazy {
        GridItemDecoration.DividerBuilder()
                .setSize(dip(30))
                .setHideLastDivider(true)
                .setColor(dividerColor(this))
                .build()
    }

    val indicateGridLayoutManager by lazy {
        // The last argument sets three columns, which matches the `% 3` padding done in
        // showReportData.
        IndicateGridLayoutManager(false, gridItemDecoration, this, 3)
    }

    val indicatorAdapter by lazy { IndicateAdapter(this, null, indicateGridLayoutManager, getThemeColor()) }

    override fun createLayout() {
        relativeLayout {
            val titleBarView = titleBar {
                setCaption("")
            }

            recyclerView = recyclerView {
                backgroundColor = Color.WHITE
                layoutManager = indicateGridLayoutManager
                adapter = indicatorAdapter
                // The layout manager keeps its own references to the adapter and to this
                // RecyclerView.
                indicateGridLayoutManager.adapter = indicatorAdapter
                indicateGridLayoutManager.indicateRecyclerView = this

                addItemDecoration(gridItemDecoration)
            }.lparams(matchParent, matchParent) {
                below(titleBarView)
            }
        }
    }

    override fun initData() {
        val mRepo = UserReportRepository()
        val data = intent.getParcelableExtra<MeasuredData>("key_measure_data")
        // The extra must be present, since data is dereferenced without a null check.
        val userReport = (mRepo.findReport(data.userId, data.measureTime)) ?: UserReport.create(data.userId, data.measureTime)

        val indicateData = MeasureReportData(data, userReport, getContext())
        showReportData(indicateData)
    }


    fun showReportData(reportData: MeasureReportData) {
        val otherData = ArrayList<Any>()
        val chooseItems = ArrayList<GoalData>()
        // Device types below 10 keep only goal types 2, 3, 4, 7, 8, 10, 12 and 13; any other
        // device keeps every item.
        if (reportData.deviceInfo.type < 10) {
            reportData.list.forEach {
                if (it.type == 2 || it.type == 4 || it.type == 3 || it.type == 7 || it.type == 8 || it.type == 10 || it.type == 12 || it.type == 13)
                    chooseItems.add(it)
            }
        } else {
            chooseItems.addAll(reportData.list)
        }
        indicateGridLayoutManager.indicateList = chooseItems

        var otherNum: Int
        otherData.addAll(chooseItems)
        // For example, 7 items gives 7 % 3 = 1, so otherNum = 2 and two pads bring the count to 9.
        // When the count is a multiple of 3, otherNum is 3, but the check below skips padding.
        otherNum = 3 - chooseItems.size % 3
        if (chooseItems.size % 3 > 0) {
            for (i in 0..otherNum - 1) {
                otherData.add("")
            }
            indicateGridLayoutManager.addPaddingPositions()//添加空的位置
        }

        // The adapter receives the chosen GoalData followed by "" pads. indicateList holds only
        // the real items.
        indicatorAdapter.setItems(otherData)
    }

    companion object {
        fun createIntent(context: Context, md: MeasuredData): Intent {
            // The cast selects the Parcelable overload of putExtra. The key must match the one
            // read in initData.
            return Intent(context, IndicateActivity::class.java).putExtra("key_measure_data", md as Parcelable)
        }
    }
}
