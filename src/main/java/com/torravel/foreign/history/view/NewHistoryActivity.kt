/*
 * Shows a user's measurement history as a calendar header above a list of the chosen day's
 * records, and lets the user pick records to set a comparison baseline or to share, delete and
 * compare them. The companion's intents set the mode: a key_basic_data extra opens comparison
 * mode, where tapping a comparable record saves it to shared preferences, broadcasts the change
 * and finishes. A date-string intent opens browsing mode with a share, delete and compare bar.
 * Results from presenter.getHistory reach onDataLoaded, which caches them in allItems, marks
 * selected records, rebuilds calendarData and fills the list adapter. selectedItems is the shared
 * selection that item taps, the menu, the bottom bar and deletion all read and change.
 */
package com.torravel.foreign.history.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.torravel.foreign.adapter.HeaderViewAdapter
import com.torravel.foreign.analytics.AnalyticsHelper
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.domain.util.date.DateUtils
import com.torravel.foreign.domain.util.log.LogUtils
import com.torravel.foreign.domain.util.sp.SpHelper
import com.torravel.foreign.domain.util.text.StringResUtils
import com.torravel.foreign.history.adapter.HistoryCalendarHc
import com.torravel.foreign.history.adapter.HistoryListAdapter
import com.torravel.foreign.history.util.CsvFileWriter
import com.torravel.foreign.history.util.HistoryFileUtils
import com.torravel.foreign.main.view.activity.MaskNewActivity
import com.torravel.foreign.measure.ble.BlePermissionHelper
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.view.activity.CompareDataActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.share.ShareUtils
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.other.widget.recycleview.decoration.SpaceItemDecoration
import com.torravel.foreign.service.history.HistoryView
import com.torravel.foreign.service.history.IHistoryPresenter
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.util.newViewId
import com.torravel.health.base.BaseActivity2
import com.torravel.health.extension.defaultBackgroundColor
import com.torravel.health.extension.setupButtonStyle
import com.torravel.health.measure.calendar.model.CalendarData
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity
import com.torravel.health.widget.popup.menu.ListPopupMenu
import com.dravanex.tormenix.R
import com.umeng.analytics.MobclickAgent
import java.util.Collections
import java.util.Date
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class NewHistoryActivity : BaseActivity2(), HistoryView {


    /**
     * Hands the presenter field to BaseActivity2; that presenter was created with this activity as
     * its view.
     */
    override fun createPresenterImpl() = presenter


    companion object {
        /**
         * Builds the comparison-mode intent. setupViews treats the presence of key_basic_data as
         * the switch into comparison mode: it preselects basicData and opens on its date, while
         * measureData only supplies compareDate.
         */
        fun pushAndDisAuto(context: Context, basicData: MeasuredDataModel, measureData: MeasuredDataModel, userId: Long): Intent {
            return Intent(context, NewHistoryActivity::class.java)
                    .putExtra("key_basic_data", basicData)
                    .putExtra("key_measure_data", measureData)
                    .putExtra("key_user_id", userId)
        }

        /**
         * Builds the browsing-mode intent. setupViews parses dateStr with DateUtils.stringToDate
         * to get the first day shown, and a userId of 0 keeps the logged-in user's id.
         */
        fun pushAndDis(context: Context, dateStr: String, userId: Long): Intent {
            return Intent(context, NewHistoryActivity::class.java)
                    .putExtra("key_date_string", dateStr)
                    .putExtra("key_user_id", userId)
        }
    }

    private val mUserRepository: UserRepositoryImpl by lazy {
        UserRepositoryImpl()
    }
    val presenter = IHistoryPresenter(this)
    /**
     * Calendar header. Picking a day only re-slices the calendarData already loaded, while a month
     * change asks the presenter for that month, whose results come back through onDataLoaded.
     */
    val calendarViewHc: HistoryCalendarHc by lazy {

        val calendarAdapter = HistoryCalendarHc(themeColor, selectedDate)
        calendarAdapter.setOnDaySelected {
            selectedDate = it.date
            refreshSelectedData()
        }
        calendarAdapter.setOnMonthChanged {
            selectedDate = it
            presenter.getHistory(userId, selectedDate)
        }
        calendarAdapter
    }
    lateinit var contentRc: RecyclerView
    lateinit var bottomLy: ViewGroup
    lateinit var shareImage: ImageView
    lateinit var deleteImage: ImageView
    /**
     * Defaults to the logged-in user's id, or 0 when nobody is logged in; setupViews replaces it
     * with a nonzero key_user_id extra.
     */
    var userId = if (CurUser.curUser == null) 0L else CurUser.curUser!!.id

    /**
     * True when launched with key_basic_data; this turns item taps into a baseline choice and
     * shows the auto-choose bar.
     */
    var isComparing: Boolean = false
    /**
     * Set only by the auto-choose button; saveMeasureSelection then stores 0 as the id and uses it
     * to choose the broadcast case.
     */
    var isAutoChoose = false

    private var showBackImage: Boolean = false
    /**
     * Marks the next onDataLoaded call as a replay of allItems: the cache is kept, and
     * refreshCalendarData redraws the calendar view and clears the flag.
     */
    var isFirstSelect = false

    private var spHelper: SpHelper = SpHelper.getInstance()
    //选择数据模式（区分区别有些需要和对比数据关联起来）
    var isSelectMode = false

    /**
     * The day whose records fill the list; its month is the one requested from the presenter.
     */
    var selectedDate = Date()
    /**
     * Passed to each HistoryListAdapter; set from measureData in comparison mode.
     */
    var compareDate = Date()
    /**
     * Records the user picked, across days and months; onDataLoaded matches it against each new
     * month by serverId.
     */
    var selectedItems: ArrayList<MeasuredDataModel> = arrayListOf()


    val rcLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * The header is the calendar from calendarViewHc, and the second lambda returns a
     * HistoryListAdapter. That lambda reads isComparing, userId, isSelectMode and compareDate when
     * it runs, not when this property is built.
     */
    val recycleViewAdapter: HeaderViewAdapter<CalendarData, MeasuredDataModel> by lazy {
        HeaderViewAdapter(CalendarData(selectedDate), emptyList(), { calendarViewHc }, {
            val inItemAdapter = HistoryListAdapter(themeColor, isComparing = isComparing, userId = userId, isSelectMode = isSelectMode)
            inItemAdapter.compareDate = compareDate
            inItemAdapter.setOnItemClick { data, _ ->
                if (!isSelectMode && !isComparing) {
                    if (!isSelectMode && !isComparing) {
                        ToastMaker.show(ctx, resources.getString(R.string.please_open_chose_mode))
                    }
                } else {
                    // Toggles the flag and redraws. In comparison mode the flag is then forced
                    // back to true, so every tap counts as a pick.
                    data.isSelected = !data.isSelected
                    inItemAdapter.notifyDataSetChanged()
                    if (isComparing) {
                        data.isSelected = true
                    }
                    if (data.isSelected) {
                        // Only comparable records become the baseline. saveMeasureSelection calls
                        // finish(), but this handler keeps running and still adds the record
                        // below.
                        if (isComparing && data.isComparable) {
                            saveMeasureSelection(data.serverId, data.timeStamp)
                        }
                        selectedItems.add(data)
                    } else {
                        // remove drops the first element equal to data.
                        selectedItems.remove(data)
                    }
                    // The bar shows whenever selectedItems is nonempty.
                    updateBottomBarVisibility()
                }
            }
            // 同步可见条目中横向列表的滚动位置
            inItemAdapter.setOnItemScroll { recyclerView, dx, dy ->
                if (dx != 0) {
                    var first = rcLayoutManager.findFirstVisibleItemPosition()
                    // Position 0 is the calendar header, which has no horizontal list, so syncing
                    // starts at 1.
                    if (first == 0) {
                        first = 1
                    }
                    val last = rcLayoutManager.findLastVisibleItemPosition()
                    // Example: rows 0 to 4 visible gives first 1 and last 4, so rows 1 to 4 are
                    // visited. With only row 1 visible, first equals last and nothing is synced.
                    if (last > first) {
                        for (position in first..last) {
                            val view = contentRc.findViewHolderForAdapterPosition(position)?.itemView?.tag as? RecyclerView
                            // The row that produced the scroll is skipped because it has already
                            // moved by dx.
                            if (view != null && view != recyclerView) {
                                view.scrollBy(dx, dy)
                            }
                        }
                    }
                }
            }
            inItemAdapter
        })
    }


    /**
     * One loading dialog shared by all exports. Building it also assigns the msg field, so msg
     * must not be read before this lazy value is first used.
     */
    private val progressDialog: Dialog by lazy {
        Dialog(ctx, R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(true)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            msg = findViewById(R.id.id_tv_loadingmsg) as TextView
            if (msg != null) {
                msg.text = ctx.getString(R.string.share_generate_file)
            }
        }
    }
    /**
     * Last full list from the presenter, kept so that title-bar and menu actions can replay
     * onDataLoaded without a reload.
     */
    val allItems: ArrayList<MeasuredDataModel> = arrayListOf()

    /**
     * Assigned in onDataLoaded; refreshCalendarData and refreshSelectedData need it to be set
     * first.
     */
    lateinit var calendarData: CalendarData
    lateinit var msg: TextView

    /**
     * Closes the export dialog before the window goes. Touching the lazy value here builds the
     * dialog if it was never shown.
     */
    override fun onDestroy() {
        progressDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Reads the mode and user from the intent, shows a one-time mask screen, then builds the title
     * bar, the bottom bar and the list with Anko.
     */
    override fun setupViews() {

        // The presence of the basic-data extra alone decides comparison mode; the basic record
        // starts out selected.
        if (intent.hasExtra("key_basic_data")) {
            isComparing = true

            val basicData = intent.getParcelableExtra<MeasuredDataModel>("key_basic_data")
            val measureData = intent.getParcelableExtra<MeasuredDataModel>("key_measure_data")

            selectedDate = basicData.date
            compareDate = measureData.date

            LogUtils.log("HistoryActivity", "basicData:${basicData!!.serverId};measureData:${measureData!!.serverId}")

            selectedItems.add(basicData)
        } else {

            selectedDate = DateUtils.stringToDate(intent.getStringExtra("key_date_string"))
        }

        // 0 means no user extra was passed, so the default userId stays.
        val userId = intent.getLongExtra("key_user_id", 0)
        if (userId != 0L) {
            this@NewHistoryActivity.userId = userId
        }

        if (isComparing) {
            // Each mode has its own preference flag, and the flag is cleared before the mask
            // starts, so each mask appears only on the first entry in that mode.
            if (spHelper.getBooleanValue("key_is_first_enter_history_from_measure_fragment", true, true)){
                spHelper.editor.putBoolean("key_is_first_enter_history_from_measure_fragment",false).apply()
                startActivity(MaskNewActivity.getCallIntent(this,intArrayOf(R.drawable.measure_fragment_enter_history_activity_mask)))
            }
        } else if (spHelper.getBooleanValue("key_is_first_enter_history_from_chart_fragment",true,true)){
            spHelper.editor.putBoolean("key_is_first_enter_history_from_chart_fragment",false).apply()
            startActivity(MaskNewActivity.getCallIntent(this,intArrayOf(R.drawable.chart_fragment_enter_history_activity_mask)))
        }
        // Menu labels; the handler compares the chosen string with itemsOne[0] to tell the two
        // options apart.
        val itemsOne = listOf(getString(R.string.chose_current_data), getString(R.string.chose_all_data))

        relativeLayout {
            val titleBarView = titleBar {
                id = newViewId()
                val title = context.resources.getString(R.string.HistoryViewController_history_title)
                setCaptionText(title)
                setBackClick { finish() }
                leftTv.text = getString(R.string.cancel)
                leftTv.textColor = themeColor
                // Leaves selection mode. The broadcast tells listeners that selection is off, and
                // selectedItems is emptied. Replaying allItems with isFirstSelect set then clears
                // every isSelected flag, because the selection is empty, and redraws the calendar.
                leftTv.onClick {
                    isSelectMode = false
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", false))
                    setTitleButtons(this@titleBar, true, true)
                    selectedItems.clear()
                    updateBottomBarVisibility()
                    isFirstSelect = true
                    onDataLoaded(allItems)
                }
                rightTv.text = getString(R.string.choose_data)
                rightTv.textColor = themeColor
                // Enters selection mode; setTitleButtons(false, false) shows the cancel text and
                // the settings icon.
                rightTv.onClick {
                    isSelectMode = true
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", true))
                    setTitleButtons(this@titleBar, false, false)
                }
                rightIv.imageBitmap = ImageUtils.getTintedBitmap(ctx, R.drawable.title_right_setting_image, themeColor)
                rightIv.onClick {
                    val menu = ListPopupMenu(context, themeColor, "", itemsOne)
                    menu.setOnItemSelected {
                        if (it == itemsOne[0]) {
                            // First option: adds every record of the selected day to the
                            // selection.
                            val list = presenter.getCurrentData(userId, selectedDate) as ArrayList<MeasuredDataModel>
                            for (item in list) {
                                // Removes any selected record with the same serverId before adding
                                // the day's list, so choosing a day twice adds nothing twice.
                                // Example: selection {A, B} and day list {B, C} end as {A, B, C}.
                                val sameItems = selectedItems.filter { selected -> selected.serverId == item.serverId }
                                for (sameItem in sameItems) {
                                    selectedItems.remove(sameItem)
                                }
                            }
                            selectedItems.addAll(list)
                        } else {
                            // Second option: replaces the whole selection with all of the user's
                            // records.
                            selectedItems = presenter.getAllData(userId) as ArrayList<MeasuredDataModel>
                        }
                        // Replays allItems so the new selection is marked and the calendar redrawn
                        // without a reload.
                        isFirstSelect = true
                        onDataLoaded(allItems)
                        updateBottomBarVisibility()
                    }
                    menu.show(rightIv)
                }
                // Browsing starts with the back button and the choose text; comparison mode then
                // hides all but the back button.
                setTitleButtons(this, true, true)
                if (isComparing) {
                    setTitleButtons(this, true, true, true)
                }
            }

            bottomLy = relativeLayout {
                id = newViewId()
                backgroundColor = context.defaultBackgroundColor()
                // In comparison mode the bar is always shown and holds only auto-choose; otherwise
                // it stays hidden until something is selected.
                visibility = if (isComparing) View.VISIBLE else View.GONE
                if (isComparing) {
                    titleBarView.setCaptionText(context.resources.getString(R.string.choose_compare_data))
                    button {
                        setPaddingRelative(0, 0, 0, 0)
                        text = context.resources.getString(R.string.auto_choose)
                        setupButtonStyle(themeColor, -1, 16f, radius = dip(21f))
                        onClick {
                            // Takes the stored record nearest to selectedDate, saving 0 for both
                            // id and timestamp when none is found. isAutoChoose must be set before
                            // the call because saveMeasureSelection reads it.
                            val lastData = MeasuredDataStore.findNearest(userId, selectedDate)
                            isAutoChoose = true
                            saveMeasureSelection(lastData?.serverId ?: 0L, lastData?.timeStamp ?: 0L)
                        }
                    }.lparams(dip(310f), dip(42f)) {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                } else {
                    shareImage = imageView {
                        id = newViewId()
                        imageBitmap = ImageUtils.getTintedBitmap(ctx, R.mipmap.history_share, themeColor)
                        onClick {
                            BlePermissionHelper.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", ctx,
                                    StringResUtils.getString(context, R.string.android_write_external_storage, R.string.app_name)) { granted ->
                                if (granted) {
                                    try {
                                        // A tap during an export only repeats the message; it does
                                        // not start a second thread.
                                        if (progressDialog.isShowing) {
                                            ToastMaker.show(ctx, getString(R.string.share_generate_file))
                                        } else {
                                            progressDialog.show()
                                            // Copies the selection so the worker thread sorts and
                                            // reads its own list while the UI thread can still
                                            // change selectedItems.
                                            val items = ArrayList(selectedItems)
                                            Thread(Runnable {
                                                try {
                                                // Sorts by MeasuredDataModel's natural order before
                                                // the CSV is built.
                                                Collections.sort(items)
                                                val csvContent = presenter.generateCsv(items)
                                                val appName = resources.getString(R.string.app_name).trim()
                                                val showName = CurUser.curUser!!.showName.trim()
                                                // The path is the external storage root, then a
                                                // folder named after the app, then app name, show
                                                // name and -data.csv joined by dashes. An existing
                                                // file is deleted first so each export starts from
                                                // an empty file.
                                                val filePath = Environment.getExternalStorageDirectory().absolutePath + "/" + appName + "/" + appName + "-" + showName + "-data.csv"
                                                if (HistoryFileUtils.isFileExist(filePath)) {
                                                    HistoryFileUtils.deleteFile(filePath)
                                                }
                                                val isWriteFinish = CsvFileWriter.write(filePath, csvContent)
                                                progressDialog.dismiss()
                                                if (isWriteFinish) {
                                                    LogUtils.log("isWriteFinish", "isWriteFinish")
                                                    ShareUtils.shareFile(ctx, filePath)
                                                } else {
                                                    ToastMaker.show(ctx, getString(R.string.file_generate_fail))
                                                }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    runOnUiThread {
                                                        progressDialog.dismiss()
                                                        ToastMaker.show(ctx, getString(R.string.file_generate_fail))
                                                    }
                                                }
                                            }).start()
                                        }
                                    } catch (e: Exception) {
                                        // Catches failures while showing the dialog or starting
                                        // the thread.
                                        e.printStackTrace()
                                        progressDialog.dismiss()
                                        ToastMaker.show(ctx, getString(R.string.file_generate_fail))
                                    }
                                } else {
                                    ToastMaker.show(ctx, getString(R.string.get_write_permission_fail))
                                }
                            }
                        }
                    }.lparams(wrapContent, wrapContent) {
                        marginStart = dip(20)
                        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                    deleteImage = imageView {
                        id = newViewId()
                        imageBitmap = ImageUtils.getTintedBitmap(ctx, R.mipmap.history_delete, themeColor)
                        onClick {
                            MessageDialog.Builder().setContent(R.string.HistoryViewController_doDelete).setContext(context)
                                    .setButtonTexts(intArrayOf(R.string.cancel, R.string.sure))
                                    .setButtonClickListener(object : BaseDialog.ButtonClickListener {
                                        override fun onClick(index: Int) {
                                            // Index 1 is the second button, the confirm text; only
                                            // then does the presenter get the selection, and
                                            // onDeleteSuccess handles the aftermath.
                                            if (index == 1) {
                                                presenter.deleteData(selectedItems)
                                            }
                                        }
                                    }).build().show()
                        }
                    }.lparams(wrapContent, wrapContent) {
                        rightMargin = dip(20)
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                    textView {
                        text = getString(R.string.MyDeviceViewController_compare)
                        textSize = 16f
                        textColor = themeColor
                        gravity = Gravity.CENTER
                        onClick {
                            // Exactly two comparable records from different days open the paired
                            // comparison with their timestamps; any other selection opens the list
                            // comparison. Example: two records from the same day go to
                            // HistoryDataCompareActivity.
                            if (selectedItems.isNotEmpty() && selectedItems.size == 2
                                    && !DateUtils.isSameDay(selectedItems[0].date, selectedItems[1].date)
                                    && selectedItems[0].isComparable && selectedItems[1].isComparable) {
                                startActivity(CompareDataActivity.getCallIntent(context, CurUser.curUser!!.id,
                                        selectedItems[0].timeStamp, selectedItems[1].timeStamp, true))
                            } else {
                                startActivity(HistoryDataCompareActivity.getCallIntent(context, selectedItems))
                            }
                        }
                    }.lparams(matchParent, wrapContent) {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        addRule(RelativeLayout.RIGHT_OF, shareImage.id)
                        addRule(RelativeLayout.LEFT_OF, deleteImage.id)
                    }
                }
            }.lparams(matchParent, dip(50)) {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }

            // Declared after both bars so that their ids exist for the BELOW and ABOVE rules that
            // fit the list between them.
            contentRc = recyclerView {
                id = newViewId()
                layoutManager = rcLayoutManager
                overScrollMode = View.OVER_SCROLL_NEVER
                addItemDecoration(SpaceItemDecoration(dip(8)))
                adapter = recycleViewAdapter
            }.lparams(width = matchParent) {
                addRule(RelativeLayout.BELOW, titleBarView.id)
                addRule(RelativeLayout.ABOVE, bottomLy.id)
            }
        }
    }

    override fun setupListeners() {
        AnalyticsHelper.onEvent(this, "view_measure_history")

        // Clears the presenter's state, then asks for the history of the starting month.
        presenter.clear()
        presenter.getHistory(userId, selectedDate)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("NewHistoryActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()

        MobclickAgent.onPageEnd("NewHistoryActivity")
        MobclickAgent.onPause(this)
    }

    override fun onDataLoaded(dataList: MutableList<MeasuredDataModel>) {

        // A replay passes allItems itself, so the cache is replaced only by fresh presenter
        // results.
        if (!isFirstSelect) {
            allItems.clear()
            allItems.addAll(dataList)
        }


        // Selected records are matched by serverId only when they fall in the same month as the
        // first loaded record, so dataList is treated as one month. This branch only sets flags to
        // true. With an empty selection or no data, every flag is cleared instead.
        if (selectedItems.size != 0 && dataList.isNotEmpty()) {


            for (i in selectedItems.indices) {
                if (DateUtils.isSameMonth(selectedItems[i].date, dataList[0].date)) {
                    for (item in dataList) {
                        if (item.serverId == selectedItems[i].serverId) {
                            item.isSelected = true
                        }
                    }
                }
            }

        } else {
            dataList.forEach { it.isSelected = false }
        }

        // Rebuilds the calendar model for selectedDate from this list before the list adapter is
        // filled.
        this.calendarData = CalendarData(selectedDate, dataList)
        refreshCalendarData()
    }

    override fun onDeleteSuccess() {

        // After a delete the selection is emptied, the bar hidden and the month reloaded.
        // action_delete_history_data is then broadcast to local listeners.
        selectedItems.clear()


        updateBottomBarVisibility()

        presenter.getHistory(userId, selectedDate)

        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_delete_history_data"))
    }

    /**
     * 设置标题栏按钮显示
     * @param titleBar
     * *
     * @param showLeft      左边按钮显示
     * *
     * @param showRight     右边按钮显示
     * *
     * @param showBackImage 是否显示返回按钮
     */
    private fun setTitleButtons(titleBar: TitleBar, showLeft: Boolean, showRight: Boolean, showBackImage: Boolean = false) {
        // showBackImage wins: only the back button stays and both right-side controls are hidden.
        if (showBackImage) {
            titleBar.backBtn.visibility = View.VISIBLE
            titleBar.leftTv.visibility = View.GONE
            titleBar.rightTv.visibility = View.GONE
            titleBar.rightIv.visibility = View.GONE
            this.showBackImage = true
        } else {
            // showLeft picks the back button over the cancel text; showRight picks the choose text
            // over the settings icon.
            if (showLeft) {
                titleBar.backBtn.visibility = View.VISIBLE
                titleBar.leftTv.visibility = View.GONE
            } else {
                titleBar.backBtn.visibility = View.GONE
                titleBar.leftTv.visibility = View.VISIBLE
            }
            if (showRight) {
                titleBar.rightTv.visibility = View.VISIBLE
                titleBar.rightIv.visibility = View.GONE
                this.showBackImage = true
            } else {
                titleBar.rightTv.visibility = View.GONE
                titleBar.rightIv.visibility = View.VISIBLE
                this.showBackImage = false
            }
        }
    }

    private fun refreshCalendarData()  {

        // For the day matching selectedDate, the adapter gets the calendar model at position 0,
        // then that day's records in reverse natural order. If no day matches, the adapter keeps
        // its current data.
        for ((j, item) in calendarData.days.withIndex()) {

            if (DateUtils.isSameDay(item.date, selectedDate)) {

                val list = ArrayList<Any>()
                list.add(calendarData)
                list.addAll(item.measuredDataList.sorted().reversed())
                recycleViewAdapter.setData(list)
            }
        }
        // The calendar view is redrawn only on replays, and the replay flag is then cleared.
        if (isFirstSelect) {
            calendarViewHc.calendarView.refresh()
            isFirstSelect = false
        }
    }

    private fun refreshSelectedData() {
        // Day taps keep the header and replace only the rows from position 1, using the cached
        // calendarData with no new load.
        val item = calendarData.days.firstOrNull { DateUtils.isSameDay(it.date, selectedDate) }
        if (item != null) {

            recycleViewAdapter.setItems(1, item.measuredDataList.sorted().reversed())
        }
    }

    /**
     * 刷新底部栏按钮
     */
    private fun updateBottomBarVisibility() {
        bottomLy.visibility = if (selectedItems.size != 0) View.VISIBLE else View.GONE
    }

    /**
     * 保存上次选择数据到本地
     * @param vsItemId
     * *
     * @param measuredAt
     */
    private fun saveMeasureSelection(vsItemId: Long, measuredAt: Long) {
        // Keys are per user. An automatic pick stores 0 as the id but still stores the timestamp.
        val oldVsId = spHelper.getLongValue("key_measure_fragment_vs_id_$userId", 0L, true)
        val editor = spHelper.editor
        LogUtils.log("NewHistoryActivity", "autoChoose$isAutoChoose")
        editor.putLong("key_measure_fragment_vs_id_$userId", if (isAutoChoose) 0L else vsItemId)
        editor.putLong("key_measure_fragment_vs_timestamp_$userId", measuredAt)

        // commit writes before it returns, unlike the apply calls in setupViews, so the values are
        // saved before finish().
        editor.commit()

        // Broadcasts when a manual pick differs from a nonzero old id, when an auto pick replaces
        // a nonzero old id, or when a manual pick follows an old id of 0. Examples: old 5 with a
        // manual pick of 5 sends nothing; old 0 with an auto pick sends nothing.
        if (oldVsId != 0L && !isAutoChoose && vsItemId != oldVsId ||
                oldVsId != 0L && isAutoChoose || oldVsId == 0L && !isAutoChoose) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_measure_fragment_vs_item_change").putExtra("key_measure_fragment_vs_server_id", vsItemId))
        }
        // The result is always RESULT_CANCELED with an empty intent; the choice travels only
        // through preferences and the broadcast.
        setResult(RESULT_CANCELED, Intent())
        finish()
    }
}
