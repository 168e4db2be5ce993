/*
 * Shows the unknown measurement records passed in through the launching intent, grouped under
 * month headers, and lets the user select some or all of them to delete or distribute. initData
 * reads the extras, builds the rows with refreshList and enters select-all mode, while initView
 * builds the title bar, a hidden bottom bar with two buttons, and the list whose adapter callback
 * keeps selectedList in step with each record's selected flag. The text shown on the title bar's
 * right side doubles as mode state, since its current string picks the branch a click takes. After
 * a delete, an allocation or a result for request 100, resetSelection drops the selected records
 * and rebuilds the rows, and once no records remain the activity finishes.
 */
package com.tormenix.app.measure.view.activity

import app.account.UserManager
import adapter.UnKnownDataAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import broadcast.LocalBroadcaster
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.activity.BasePresenterActivity
import ui.titleBar
import com.tormenix.app.R
import com.tormenix.app.measure.result.UnKnownData
import utils.LocaleUtils
import decoration.ListDividerDecoration
import dialog.CommonDialog
import ids.ViewIds
import org.jetbrains.anko.onClick
import navigation.DataNavigator
import org.jetbrains.anko.*
import org.jetbrains.anko.recyclerview.v7.recyclerView
import presenter.DeleteAllocateView
import presenter.DeleteDataPresenter
import com.yolanda.health.qnbaselibrary.utils.ScreenUtils
import ui.horizontalLayout
import ui.pageBackgroundColor
import ui.style
import java.util.Date

/**
 * Implements DeleteAllocateView so the presenter reports back through onDeleteSuccess and
 * showAllocated.
 */
class UnKnownMeasureDataActivity : BasePresenterActivity<DeleteDataPresenter, DeleteAllocateView>(), DeleteAllocateView {

    override val presenter: DeleteDataPresenter = DeleteDataPresenter(this)

    /**
     * Replaced by the intent's list in initData, then shrunk in place by resetSelection.
     */
    var unknownList: ArrayList<UnKnownData> = ArrayList()
        private set
    /**
     * Holds references to records in unknownList, so removeAll in resetSelection matches them by
     * equality.
     */
    val selectedList: ArrayList<UnKnownData> = ArrayList()
    var isWsp: Boolean = false
        private set
    /**
     * Set false only by the back listener, and read by the adapter callback to decide whether a
     * tap starts selection.
     */
    var isChooseMode: Boolean = false
    lateinit var dataAdapter: UnKnownDataAdapter
    lateinit var bottomLy: ViewGroup
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Added to the rows as a plain String and later removed from them by equality.
     */
    lateinit var distributeTitle: String

    private fun scrollIfSelected(pos: Int) {
        // Scrolls only when pos is the last row index; with 6 rows, pos 5 scrolls to row 5 and pos
        // 3 does nothing.
        if (dataAdapter.sections.lastIndex == pos) {
            layoutManager.scrollToPosition(dataAdapter.sections.lastIndex)
        }
    }

    private fun resetSelection() {
        // Must run before selectedList is cleared, or nothing would be removed.
        unknownList.removeAll(selectedList)
        selectedList.clear()
        updateBottomVisibility()
        // The weight page fetches the server's unknown data again, so its banner follows.
        LocalBroadcaster.getInstance(this).send(Intent("action_send_unknown_measure"))
        // Passing true puts the title row back unless isWsp, and an emptied list makes refreshList
        // finish the activity.
        refreshList(true)
    }

    // Builds the rows: optional title, then a date header whenever the date group changes
    private fun refreshList(isHeader: Boolean) {
        val dataList = ArrayList<Any>()
        // With no records the adapter gets an empty list and the screen closes.
        if (unknownList.size == 0) {
            dataAdapter.sections = dataList
            updateBottomVisibility()
            finish()
        } else {
            if (isHeader && !isWsp) {
                dataList.add(distributeTitle)
            }
            // Timestamps are multiplied by 1000 to give the milliseconds Date expects, so they are
            // taken as seconds; the first record always gets a header.
            var lastDate = Date(unknownList[0].timestamp * 1000L)
            dataList.add(lastDate)
            for (unknownData in unknownList) {
                val currentDate = Date(unknownData.timestamp * 1000L)
                // Compares with the last header, not a sorted order: records in March, March,
                // April give rows March, r1, r2, April, r3, while March, April, March would give
                // three headers.
                if (!LocaleUtils.isSameMonth(currentDate, lastDate)) {
                    lastDate = currentDate
                    dataList.add(lastDate)
                }
                dataList.add(unknownData)
            }
            dataAdapter.sections = dataList
        }
    }

    private fun updateBottomVisibility() {
        bottomLy.visibility = if (selectedList.size != 0) View.VISIBLE else View.GONE
    }

    /**
     * Leaves selection mode: clears all flags and the selection, swaps the cancel text for the
     * back button and drops the title row without rebuilding the groups.
     */
    private fun setupChooseMode() {
        titleBar.rightText = getString(R.string.choose_data)
        selectedList.clear()
        updateBottomVisibility()
        for (unknownData in unknownList) {
            unknownData.selected = false
        }
        titleBar.backBtn.visibility = View.VISIBLE
        titleBar.backBtnFlag = true
        titleBar.leftTv.visibility = View.GONE
        titleBar.leftTvFlag = false
        val dataList = ArrayList<Any>()
        // Works on a copy of the current rows, and remove does nothing if the title is already
        // absent.
        dataList.addAll(dataAdapter.sections)
        dataList.remove(distributeTitle)
        dataAdapter.sections = dataList
    }

    /**
     * Switches the right text to select-all; when isFirst is false and not isWsp the title row is
     * prepended to the current rows, so callers pass true when the title is already there.
     */
    private fun setupSelectAllMode(isFirst: Boolean) {
        titleBar.rightText = getString(R.string.choose_all)
        if (!isWsp) {
            titleBar.leftText = getString(R.string.cancel)
            titleBar.backBtn.visibility = View.GONE
            titleBar.backBtnFlag = false
            titleBar.leftTv.visibility = View.VISIBLE
            titleBar.leftTvFlag = true
        }
        titleBar.setRightTextColor(themeColor)
        val dataList = ArrayList<Any>()
        if (!isFirst && !isWsp) {
            dataList.add(distributeTitle)
        }
        dataList.addAll(dataAdapter.sections)
        dataAdapter.sections = dataList
    }

    override fun showAllocated() {
        resetSelection()
        // The !! throws if no user is signed in.
        val user = UserManager.currentUser()!!
        DataNavigator.openDetail(this, user.serverId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code used when starting UnKnownAssignActivity below.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            resetSelection()
        }
    }

    override fun initData() {
        distributeTitle = resources.getString(R.string.distribute_data_to) + " " + UserManager.currentUser()!!.nickName
        unknownList.clear()
        // If the extra is missing the list stays empty, so refreshList closes the activity.
        intent.getParcelableArrayListExtra<UnKnownData>(KEY_UNKNOWN_LIST)?.also {
            unknownList = it
        }
        isWsp = intent.getBooleanExtra(KEY_IS_WSP, false)
        // Rows are built without the title, then setupSelectAllMode(false) prepends it once.
        refreshList(false)
        isChooseMode = true
        setupSelectAllMode(false)
    }

    override fun onDeleteSuccess() {
        resetSelection()
    }

    override fun initView() {
        relativeLayout {
            backgroundColor = Color.WHITE
            val bar = titleBar(themeColor) {
                id = ViewIds.newId()
                titleText = this.context.getString(R.string.unknown_measure)
                rightText = this.context.getString(R.string.choose_data)
                rightTv.maxWidth = ScreenUtils.screenWidth / 4
                rightTv.gravity = Gravity.CENTER
                titleTv.maxWidth = ScreenUtils.screenWidth * 2 / 4
                titleTv.gravity = Gravity.CENTER
                leftTv.maxWidth = ScreenUtils.screenWidth / 4
                leftTv.gravity = Gravity.CENTER

                setOnRightClickListener {
                    // The branch depends on the text currently displayed, so the three strings
                    // must stay distinct.
                    when {
                        rightTv.text == this.context.getString(R.string.choose_data) -> {
                            isChooseMode = true
                            setupSelectAllMode(false)
                        }
                        // Marks every record and copies them all into the selection, then offers
                        // to undo.
                        rightTv.text == this.context.getString(R.string.choose_all) -> {
                            for (unknownData in unknownList) {
                                unknownData.selected = true
                            }
                            selectedList.clear()
                            selectedList.addAll(unknownList)
                            updateBottomVisibility()
                            rightText = this.context.getString(R.string.cancel_choose_all)
                        }
                        else -> {
                            for (unknownData in unknownList) {
                                unknownData.selected = false
                            }
                            selectedList.clear()
                            updateBottomVisibility()
                            setupSelectAllMode(true)
                        }
                    }
                    // The flags were changed directly on the records, so the whole list is
                    // redrawn.
                    dataAdapter.notifyDataSetChanged()
                }
                setOnBackListener {
                    isChooseMode = false
                    setupChooseMode()
                }
            }
            bar.id = R.id.titleBar
            bar.setThemeColor(themeColor)
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            // Checked once at build time; later mode changes do not rewire this listener.
            if (!bar.backBtnFlag) {
                bar.backBtn.setOnClickListener { onBackPressed() }
            }
            // setupChooseMode and setupSelectAllMode read titleBar, so they depend on this
            // assignment.
            titleBar = bar

            horizontalLayout(1) {
                id = ViewIds.newId()
                backgroundColor = this.context.pageBackgroundColor
                // Stays hidden until updateBottomVisibility sees a non-empty selection.
                visibility = View.GONE

                button {
                    setPaddingRelative(0, 0, 0, 0)
                    textResource = R.string.MyDeviceViewController_delete
                    style(Color.WHITE, Color.BLACK, 16f, strokeColor = 0xFFB3B3B3.toInt(), corner = dip(21f))
                    onClick {
                        // Asks for confirmation first and deletes only when the listener reports
                        // index 1; success arrives through onDeleteSuccess.
                        if (selectedList.size > 0) {
                            CommonDialog.Builder<CommonDialog>()
                                    .setMessage(R.string.HistoryViewController_doDelete)
                                    .setContext(context)
                                    .setButtons(R.string.cancel, R.string.sure)
                                    .setListener { which ->
                                        if (which == 1) {
                                            presenter.deleteData(selectedList)
                                        }
                                    }
                                    .build()
                                    .show()
                        }
                    }
                }.lparams(dip(150f), dip(42f)) {
                    marginStart = dip(20)
                    marginEnd = dip(10)
                    gravity = Gravity.CENTER_VERTICAL
                }

                button {
                    setPaddingRelative(0, 0, 0, 0)
                    textResource = R.string.distribute
                    style(themeColor, Color.WHITE, 16f, corner = dip(21f))
                    onClick {
                        if (selectedList.size > 0) {
                            // When isWsp, choosing the target happens in another activity whose
                            // result returns through onActivityResult; otherwise the records go to
                            // the current user and success arrives through showAllocated.
                            if (isWsp) {
                                startActivityForResult(UnKnownAssignActivity.newIntent(this.context, selectedList), 100)
                            } else {
                                presenter.allocate(selectedList, UserManager.currentUser()!!.serverId)
                            }
                        }
                    }
                }.lparams(dip(150f), dip(42f)) {
                    marginEnd = dip(20)
                    marginStart = dip(10)
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
            }.lparams(matchParent, dip(50)) {
                // The bar must exist before the list is laid out, because the list is placed above
                // it.
                alignParentBottom()
            }.also {
                bottomLy = it
            }

            recyclerView {
                // Kept on the activity so scrollIfSelected can scroll outside this block.
                this@UnKnownMeasureDataActivity.layoutManager = LinearLayoutManager(this@UnKnownMeasureDataActivity)
                layoutManager = this@UnKnownMeasureDataActivity.layoutManager
                overScrollMode = View.OVER_SCROLL_NEVER
                addItemDecoration(ListDividerDecoration.Builder()
                        .size(dip(15))
                        .color(context.resources.getColor(R.color.list_divider_color))
                        .build())
                // Outside choose mode, a record that comes back selected starts select-all mode;
                // pos + 1 is passed because that call may have just prepended the title row,
                // shifting every row down by one.
                dataAdapter = UnKnownDataAdapter(themeColor) { unknownData, pos ->
                    if (!isChooseMode) {
                        if (unknownData.selected) {
                            setupSelectAllMode(false)
                            selectedList.add(unknownData)
                            isChooseMode = true
                            scrollIfSelected(pos + 1)
                        }
                    } else {
                        // Inside choose mode the selection simply follows the record's flag.
                        if (unknownData.selected) {
                            selectedList.add(unknownData)
                            scrollIfSelected(pos)
                        } else {
                            selectedList.remove(unknownData)
                        }
                    }
                    // Once every record is selected the bar offers cancel-all; otherwise, in
                    // choose mode, it goes back to select-all.
                    if (selectedList.size == unknownList.size) {
                        bar.rightText = context.getString(R.string.cancel_choose_all)
                    } else if (isChooseMode) {
                        bar.rightText = context.getString(R.string.choose_all)
                    }
                    updateBottomVisibility()
                }
                adapter = dataAdapter
            }.lparams(matchParent, wrapContent) {
                // Sits between the title bar and the bottom bar, so rows are never hidden behind
                // the buttons.
                below(bar)
                above(bottomLy)
            }
        }
    }

    companion object {
        private const val KEY_UNKNOWN_LIST = "key_un_known_list"
        private const val KEY_IS_WSP = "key_is_wsp"
        /**
         * The only way to fill the two extras initData reads.
         */
        fun newIntent(context: Context, unknownList: ArrayList<UnKnownData>, isWsp: Boolean): Intent =
                Intent(context, UnKnownMeasureDataActivity::class.java)
                        .putParcelableArrayListExtra(KEY_UNKNOWN_LIST, unknownList)
                        .putExtra(KEY_IS_WSP, isWsp)
    }
}
