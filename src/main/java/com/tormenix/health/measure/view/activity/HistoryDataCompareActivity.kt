/*
 * Shows measurement records from the launching intent as a vertical list under a title bar. Each
 * row is a MeasureHistoryItem with its own horizontal RecyclerView, kept in the row's itemView
 * tag. A horizontal scroll on any row is replayed on the other visible rows so they stay aligned.
 * When exactly two records are passed, a title-bar icon opens CompareDataActivity for their
 * timestamps. Callers build the intent with newIntent or createIntent.
 */
package com.tormenix.health.measure.view.activity

import analytics.Analytics
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.BaseActivity
import com.tormenix.app.R
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.measure.view.activity.CompareDataActivity
import history.HistoryItem
import decoration.SpaceItemDecoration
import history.MeasureHistoryItem
import org.jetbrains.anko.recyclerview.v7.recyclerView
import adapter.ItemAdapter
import app.account.UserManager
import viewdsl.container
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.dip
import org.jetbrains.anko.wrapContent

class HistoryDataCompareActivity : BaseActivity() {

    /**
     * One instance is shared by the outer list and the scroll-sync listener, so the listener reads
     * the visible range of the list that is on screen.
     */
    val layoutManager by lazy { LinearLayoutManager(this) }

    val adapter: ItemAdapter<HistoryItem> by lazy {
        ItemAdapter<HistoryItem>(emptyList(), {
            MeasureHistoryItem(themeRes, true, false, 0L).apply {
                // Keeps the horizontal scroll position of all visible rows in sync
                setScrollListener { recyclerView, dx, dy ->
                    if (dx == 0) {
                        // A scroll with no horizontal movement is not forwarded, even if dy is
                        // nonzero.
                        return@setScrollListener
                    }
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    // Returns when fewer than two rows are visible, for example first=3 and
                    // last=3, or both -1 when no row is laid out.
                    if (last <= first || first > last) {
                        return@setScrollListener
                    }
                    for (i in first..last) {
                        // contentRc is the outer list, assigned in initView.
                        val holder = contentRc.findViewHolderForAdapterPosition(i)
                        // Rows whose tag holds no RecyclerView are skipped.
                        val view = holder?.itemView?.tag
                        if (view is RecyclerView
                            && view != recyclerView) {
                            //目标RecyclerView不为空且不等于滑动的RecyclerView
                            view.scrollBy(dx,dy)
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackPage(pageContext(), "compare_measure_data")
    }

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var contentRc: RecyclerView

    override fun initView() {
        val dataList = intent.getParcelableArrayListExtra<MeasuredDataModel>(KEY_DATA_LIST)
        // Without the list extra, no views are built and the screen stays empty.
        if (dataList == null) {
            return
        }
        adapter.setData(dataList)
        container {
            titleBar {
                title = context.getString(R.string.MyDeviceViewController_compare)
                backClick = {
                    finish()
                }
            }.lparams(matchParent, dip(45))
            recyclerView {
                // Uses the same manager as the sync listener, so the positions the listener reads
                // belong to this list.
                layoutManager = this@HistoryDataCompareActivity.layoutManager
                addItemDecoration(SpaceItemDecoration(dip(8)))
                adapter = this@HistoryDataCompareActivity.adapter
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(15)
            }.also {
                contentRc = it
            }
            //加入对比
            if (dataList.size == 2) {
                titleBar.setRightIcon(R.mipmap.history_share)
                    .applyTheme(themeRes)
                    .setRightClick {
                        context.startActivity(
                            CompareDataActivity.newIntent(
                                context,
                                UserManager.curUser()!!.serverId,
                                dataList[0].timeStamp,
                                dataList[1].timeStamp,
                                false,
                                true
                            )
                        )
                    }
            }
        }
    }

    fun initListener() {}

    companion object {
        /**
         * Delegates to newIntent, so both factories produce the same intent.
         */
        fun createIntent(context: Context, dataList: ArrayList<MeasuredDataModel>): Intent = newIntent(context, dataList)

        /**
         * The same key is used by newIntent to store the list and by initView to read it.
         */
        private const val KEY_DATA_LIST = "key_data_list"

        fun newIntent(
            context: Context,
            dataList: ArrayList<MeasuredDataModel>
        ): Intent {
            return Intent(context, HistoryDataCompareActivity::class.java)
                .putParcelableArrayListExtra(KEY_DATA_LIST, dataList)
        }
    }
}
