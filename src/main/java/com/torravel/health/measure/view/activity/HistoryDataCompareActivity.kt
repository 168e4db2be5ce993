/*
 * Shows measurement records passed in through the launch intent as a vertical list so they can be
 * compared side by side. createIntent packs the list as a parcelable extra, and setupViews reads
 * it back, fills the shared adapter and builds a title bar above the list. A scroll listener on
 * each row ties the inner lists together: scrolling one row by some dx scrolls the other visible
 * rows by the same amount. When exactly two complete records from different days are given, a
 * title bar icon opens a detailed comparison for their two measure times.
 */
package com.torravel.health.measure.view.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.torravel.foreign.adapter.ListAdapter
import com.torravel.foreign.analytics.Analytics
import com.torravel.foreign.domain.utils.DateUtils
import com.torravel.foreign.history.adapter.HistoryListAdapter
import com.torravel.foreign.measure.model.MeasuredData
import com.torravel.foreign.measure.view.activity.CompareDataActivity
import com.torravel.foreign.other.widget.recycleview.decoration.SpaceItemDecoration
import com.torravel.foreign.user.store.UserManager
import com.torravel.health.base.BaseActivity
import com.dravanex.tormenix.R
import java.util.ArrayList
import java.util.Date
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

class HistoryDataCompareActivity : BaseActivity() {

    companion object Launcher {
        private const val KEY_DATA_LIST = "key_data_list"

        /**
         * Callers must put the list here, because setupViews reads the same key and uses the
         * result without a null check.
         */
        fun createIntent(context: Context, dataList: ArrayList<MeasuredData>): Intent {
            return Intent(context, HistoryDataCompareActivity::class.java)
                    .putParcelableArrayListExtra(KEY_DATA_LIST, dataList)
        }
    }

    override fun setupViews() {
        val dataList = intent.getParcelableArrayListExtra<MeasuredData>(KEY_DATA_LIST)
        // The adapter is filled before the list is built, so it already holds the data when it is
        // attached below.
        recycleViewAdapter.reset(dataList)

        verticalLayout {
            titleBar {
                title(context.getString(R.string.MyDeviceViewController_compare))
                onBack { finish() }
            }.lparams(matchParent, dip(45))
            contentRc = recyclerView {


                layoutManager = rcLayoutManager
                addItemDecoration(SpaceItemDecoration(dip(8)))
                adapter = recycleViewAdapter

            }.lparams(matchParent) {
                topMargin = dip(15)
            }
            // The icon appears only for exactly two complete records on different calendar days;
            // three records, or two from the same day, get no icon.
            if (dataList.size == 2 && dataList[0].isComplete() && dataList[1].isComplete()
                    && !DateUtils.isSameDay(Date(dataList[0].measureTime()), Date(dataList[1].measureTime()))) {
                currentTitleBar!!.rightImage(R.mipmap.history_share).color(themeColor).onRightClick {
                    // The non-null assertion throws if no user is current when the icon is tapped.
                    context.startActivity(CompareDataActivity.createIntent(context, UserManager.currentUser()!!.userId, dataList[0].measureTime(), dataList[1].measureTime(), true))
                }
            }
        }
    }

    override fun setupListeners() {

    }

    override fun onResume() {
        super.onResume()
        // The event is logged on every resume, so coming back to this screen logs it again.
        Analytics.logEvent(currentContext, "compare_measure_data")
    }

    /**
     * Shared with the scroll listener, which uses it to find the visible row positions.
     */
    val rcLayoutManager by lazy { LinearLayoutManager(this) }
    val recycleViewAdapter by lazy {
        ListAdapter<MeasuredData> {
            HistoryListAdapter(themeColor, true, false, 0L).apply {
                // Scroll every other visible row by the same horizontal offset
                setScrollListener { recyclerView, dx, dy ->
                    if (dx != 0) {
                        // For example, if rows 2 to 5 are visible and row 3 scrolls by dx = 40,
                        // rows 2, 4 and 5 each get scrollBy(40, dy).
                        var findFirst = rcLayoutManager.findFirstVisibleItemPosition()
                        val findLast = rcLayoutManager.findLastVisibleItemPosition()
                        // Returns when only one row is visible or none (both positions -1), since
                        // there is nothing else to sync.
                        if (findLast <= findFirst || findFirst > findLast) return@setScrollListener
                        while (findFirst <= findLast) {
                            val holde = contentRc.findViewHolderForAdapterPosition(findFirst)
                            val view = holde?.itemView?.getTag()
                            // Rows whose tag is not a RecyclerView are skipped, and so is the list
                            // that raised the event, because it has already moved by dx.
                            if (view is RecyclerView && !view.equals(recyclerView)) {
                                view.scrollBy(dx, dy)
                            }
                            findFirst++
                        }
                    }
                }
            }
        }
    }
    /**
     * Assigned in setupViews, so it must not be read before the views are built.
     */
    lateinit var contentRc: RecyclerView
}
