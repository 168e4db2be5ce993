/*
 * Shows one user's measurement history as a calendar row followed by the records of the selected
 * day, built in code with the Anko layout DSL. Intent extras choose between two modes: a plain
 * history view opened by date, and a mode opened from the measure screen where tapping a record
 * stores it as the comparison pick and closes the screen. The presenter loads history, and
 * showHistoryData builds calendarData from the result before refreshItemsOf and refreshSelection
 * rebuild the adapter rows from it. The title bar switches choose mode on and off through the
 * local broadcast "CAN_SELECTED_ACTION", and selectedItems controls the bottom bar for CSV
 * sharing, comparing and deleting.
 */
package com.tormenix.app.history.view

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tormenix.app.R
import com.tormenix.app.main.view.activity.MaskNewActivity
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.measure.view.activity.CompareDataActivity
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.titlebar.TitleBar
import com.tormenix.health.measure.view.activity.HistoryDataCompareActivity

import firebase.EventTracker
import app.base.activity.BasePresenterActivity
import dsl.TitleBarFactories
import calendar.HistoryCalendarData
import calendarview.CalendarAdapter
import decoration.SpaceItemDecoration
import com.tormenix.app.other.widget.dialog.ConfirmDialog
import files.FileHelper
import files.FileTextWriter
import logging.LogUtils
import com.tormenix.app.measure.model.DataModel
import mvp.HistoryPresenter
import mvp.HistoryView
import app.ui.picker.ItemPickerPopup
import recycler.HistoryAdapter
import share.ShareUtils
import prefs.SpStore
import theme.bottomBarColor
import theme.deleteBarColor
import toast.ToastUtil
import user.CurUser
import util.DateUtils
import viewid.newViewId

import org.jetbrains.anko.above
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk27.listeners.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import java.util.ArrayList
import java.util.Collections
import java.util.Date

/**
 * Implements HistoryView so the presenter it owns can call back into showHistoryData and
 * showLoading, which rebuild the list and reset the selection.
 */
class NewHistoryActivity : BasePresenterActivity<HistoryPresenter, HistoryView>(), HistoryView {
    companion object {
        private const val TAG = "NewHistoryActivity"

        /**
         * Passes its arguments straight to createIntent with the same defaults, so the two
         * builders produce identical intents.
         */
        fun newIntent(context: Context, dateStr: String, userId: Long, isFromFriend: Boolean = false, isGirth: Boolean = false): Intent =
            createIntent(context, dateStr, userId, isFromFriend, isGirth)

        fun createIntent(
            context: Context,
            dateStr: String,
            userId: Long,
            isFromFriend: Boolean = false,
            isGirth: Boolean = false
        ): Intent {
            // initView reads these same keys back. Because no "key_basic_data" extra is set here,
            // the screen opens in plain history mode and takes its day from the date string.
            return Intent(context, NewHistoryActivity::class.java).putExtra("key_date_string", dateStr)
                .putExtra("key_user_id", userId).putExtra("key_is_from_friend", isFromFriend)
                .putExtra("key_is_girth", isGirth)
        }

        //测量页面进入该页面
        fun createIntentFromMeasure(
            context: Context, basicData: MeasuredDataModel, measureData: MeasuredDataModel, userId: Long
        ): Intent {
            // The presence of "key_basic_data" is what makes initView switch to from-measure mode.
            // No date string is added, so measureDate comes from the basic record's date instead.
            return Intent(
                context, NewHistoryActivity::class.java
            ).putExtra(
                "key_basic_data", basicData
            ).putExtra("key_measure_data", measureData).putExtra("key_user_id", userId)
        }
    }

    /**
     * Set just before allItems is shown again after leaving choose mode. While it is true,
     * showHistoryData keeps the stored allItems, and refreshItemsOf then resets the calendar
     * selection and clears the flag.
     */
    var pendingSelectAll = false
    var isChooseMode = false
    /**
     * Set only in initView when the intent carries "key_basic_data". It turns row taps into
     * refreshPage picks, keeps the bottom bar hidden and hides the title bar's side controls.
     */
    var isFromMeasure = false
        private set
    var isGirth: Boolean = false
        private set
    var fromFriend = false
        private set
    private var rightTitleHidden = false

    //自动选择事件
    private var autoChoose = false

    /**
     * Assigned only in showHistoryData. refreshItemsOf and refreshSelection both read it, so
     * neither may run before the first history result has arrived.
     */
    lateinit var calendarData: HistoryCalendarData
    lateinit var contentRc: RecyclerView
    /**
     * Assigned at the end of initView. The recycler is laid out above it, and
     * updateBottomVisibility toggles it.
     */
    lateinit var bottomLy: ViewGroup

    //分享按钮
    lateinit var shareIcon: ImageView
    /**
     * Assigned when the lazy progressDialog is first built.
     */
    lateinit var msg: TextView
    lateinit var deleteIcon: ImageView

    /**
     * Built eagerly with this activity as its view, and presenter() returns this same instance.
     */
    private val historyPresenter = HistoryPresenter(this)

    /**
     * The day listener moves measureDate to the tapped day and replaces only the rows after the
     * calendar row. The adapter's lazy block first touches this inside initView, after measureDate
     * has been read from the intent, so the calendar opens on that day.
     */
    val calendarAdapter: CalendarAdapter by lazy {
        CalendarAdapter(mainColor(), measureDate).also {
            it.setOnDayClickListener { date: Date ->
                measureDate = date
                refreshSelection()
            }
            it.setOnMonthChangeListener(HistoryDateChangeHandler(this))
        }
    }

    /**
     * Falls back to 0 when no user is logged in. initView replaces it when the intent carries a
     * non-zero "key_user_id".
     */
    var userId: Long = if (CurUser.curUser == null) 0L else CurUser.curUser!!.id
        private set

    /**
     * Always evaluates to false, so initView builds the linear bottom bar and the plain
     * choose-data click instead of the delete-only bar and the toggle.
     */
    val canChooseData: Boolean by lazy { false }

    private var preferences = SpStore.getInstance()

    /**
     * The day whose records are listed and the date passed to loadHistory. Calendar day taps
     * update it.
     */
    var measureDate = Date()
    /**
     * Only set from the measure record's date in from-measure mode.
     */
    var selectedDate = Date()
        private set
    /**
     * Holds the records the user has chosen. Its size decides whether the bottom bar shows and
     * fills in the delete count, and the compare button routes on it.
     */
    var selectedItems = ArrayList<DataModel>()

    /**
     * Reloads history for the current user and day when a record's remark changes. It is
     * registered in onRegisterReceiver and unregistered in onDestroy.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    "broadcast_measure_data_remark_update" -> {
                        presenter().loadHistory(userId, measureDate, isGirth)
                    }
                }
            }
        }

    }

    val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Starts with a calendar model that has no data and an empty item list. Real rows arrive
     * through setData and setDataAt once history loads. The select handler gets a lambda rather
     * than the adapter itself because the adapter is still being built here.
     */
    val adapter: HistoryAdapter<HistoryCalendarData, DataModel> by lazy {
        HistoryAdapter(
            HistoryCalendarData(measureDate),
            emptyList<DataModel>(),
            // As the history rows did (history.MeasureHistoryItem): a pick when chosen from the
            // measure screen, else a scale record opens its report.
            { item: DataModel ->
                if (isFromMeasure) refreshPage(item.serverId, item.date.time)
                else if (item is MeasuredDataModel) startActivity(IndicateActivity.createIntent(this, item))
            },
            HistoryItemSelectHandler(this) { adapter },
            calendarAdapter,
            mainColor()
        )
    }

    /**
     * Lazily creates the progress dialog.
     */
    private val progressDialog: Dialog by lazy {
        // Built from activity() on first use. Being cancelable lets the user dismiss it while the
        // export thread is still running.
        val progressDialog = Dialog(activity(), R.style.progress_dialog)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.setCancelable(true)
        progressDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Looks up the dialog's message view so the "generating file" text can be shown.
        msg = progressDialog.findViewById(R.id.id_tv_loadingmsg)
        if (msg != null) {
            msg.text = activity().getString(R.string.share_generate_file)
        }
        progressDialog
    }

    //所有数据
    val allItems = ArrayList<DataModel>()

    override fun presenter(): HistoryPresenter = historyPresenter

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Initializes the UI components.
     */
    override fun initView() {
        // If "key_basic_data" is present, we come from Measure
        if (intent.hasExtra("key_basic_data")) {
            // In from-measure mode the basic record fixes the day and starts out selected. The
            // measure record only supplies selectedDate.
            isFromMeasure = true
            val basicData = intent.getParcelableExtra<MeasuredDataModel>("key_basic_data")
            basicData?.let {
                measureDate = it.date
                LogUtils.d("HistoryActivity", "basicData:${it.serverId}")
                selectedItems.add(it)
            }
            val measureData = intent.getParcelableExtra<MeasuredDataModel>("key_measure_data")
            measureData?.let {
                selectedDate = it.date
                LogUtils.d("HistoryActivity", "measureData:${it.serverId}")
            }
        } else {
            //如有传入日期，根据日期查询
            measureDate = DateUtils.stringToDate(intent.getStringExtra("key_date_string"))
        }
        fromFriend = intent.getBooleanExtra("key_is_from_friend", false)
        isGirth = intent.getBooleanExtra("key_is_girth", false)
        // A value of 0 means the extra was missing, and then the logged-in user's id is kept.
        val userIdItem = intent.getLongExtra("key_user_id", 0L)
        if (userIdItem != 0L) {
            userId = userIdItem
        }


        // The first-visit mask is skipped for girth data. Each entry path has its own preference
        // flag, and the flag is written false before the mask starts, so each mask appears once.
        if (!isGirth) {
            //第一次进入，显示mask
            if (isFromMeasure) {
                val isFirstEnter =
                    preferences.getBoolean("key_is_first_enter_history_from_measure_fragment", true, true)
                if (isFirstEnter) {
                    preferences.editPersistent().putBoolean("key_is_first_enter_history_from_measure_fragment", false)
                        .apply()
                    this.startActivity(
                        MaskNewActivity.newInstance(
                            this,
                            intArrayOf(R.drawable.measure_fragment_enter_history_activity_mask),
                        ),
                    )
                }
            } else {
                val isFirstEnter =
                    preferences.getBoolean("key_is_first_enter_history_from_chart_fragment", true, true)
                if (isFirstEnter) {
                    preferences.editPersistent().putBoolean("key_is_first_enter_history_from_chart_fragment", false)
                        .apply()
                    this.startActivity(
                        MaskNewActivity.newInstance(
                            this,
                            intArrayOf(R.drawable.chart_fragment_enter_history_activity_mask),
                        ),
                    )
                }
            }
        }


        // These two labels are shared by the popup and by HistoryTitleRightHandler, so their order
        // must match what that handler expects.
        val items = mutableListOf(getString(R.string.chose_current_data), getString(R.string.chose_all_data))
        val color = mainColor()
        val popWindow = ItemPickerPopup(this, color, "", items)

        // Captured by the toggle-style choose-data click. Each tap flips it between entering and
        // leaving choose mode.
        var selected = false

        relativeLayout {
            val titleBar = ankoView(TitleBarFactories.TITLE_BAR, mainColor()) {
                id = newViewId()
                setTitle(context.resources.getString(R.string.HistoryViewController_history_title))

                setBackClick {
                    finish()
                }

                // The left text acts as a cancel control. It leaves choose mode: it tells the list
                // that selection is off, restores the back button and right text, clears the
                // selection and hides the bottom bar, then redisplays allItems.
                leftTv.text = getString(R.string.cancel)
                leftTv.textColor = themeColor
                leftTv.onClick {
                    isChooseMode = false
                    LocalBroadcastManager.getInstance(activity()).sendBroadcast(
                        Intent("CAN_SELECTED_ACTION").putExtra(
                            "KEY_CAN_SELECTED", false
                        )
                    )
                    configureTitleBar(
                        this@ankoView,
                        leftBtnVisable = true,
                        backBtnVisable = true
                    )
                    selectedItems.clear()
                    updateBottomVisibility()
                    // Must be set before showHistoryData(allItems). Otherwise that call would
                    // clear allItems and then add from the same, now empty, list, leaving nothing
                    // to show.
                    pendingSelectAll = true
                    showHistoryData(allItems)
                }


                if (canChooseData && !isGirth) {
                    rightTv.textColor = themeColor
                    rightTv.text = getString(R.string.choose_data)
                    rightTv.onClick {
                        isChooseMode = true
                        // On odd taps this enables selection and relabels the button as cancel. On
                        // even taps it disables selection, restores the label and resets
                        // everything the way the left cancel does.
                        selected = !selected
                        configureTitleBar(
                            this@ankoView,
                            leftBtnVisable = true,
                            backBtnVisable = true
                        )
                        val textView = it as TextView
                        if (selected) {
                            //点开
                            LocalBroadcastManager.getInstance(activity()).sendBroadcast(
                                Intent("CAN_SELECTED_ACTION").putExtra(
                                    "KEY_CAN_SELECTED", true
                                )
                            )
                            textView.text = getString(R.string.cancel)
                        } else {
                            LocalBroadcastManager.getInstance(activity()).sendBroadcast(
                                Intent("CAN_SELECTED_ACTION").putExtra(
                                    "KEY_CAN_SELECTED", false
                                )
                            )
                            textView.text = getString(R.string.choose_data)
                        }
                        if (!selected) {
                            selectedItems.clear()
                            updateBottomVisibility()
                            pendingSelectAll = true
                            showHistoryData(allItems)
                        }
                    }
                } else {
                    rightTv.text = getString(R.string.choose_data)
                    rightTv.textColor = themeColor
                    // Enters choose mode. With both flags false, configureTitleBar hides the back
                    // button and right text and shows the left cancel text and the right icon.
                    rightTv.onClick {
                        isChooseMode = true
                        LocalBroadcastManager.getInstance(activity()).sendBroadcast(
                            Intent("CAN_SELECTED_ACTION").putExtra(
                                "KEY_CAN_SELECTED", true
                            )
                        )
                        configureTitleBar(
                            this@ankoView,
                            leftBtnVisable = false,
                            backBtnVisable = false
                        )
                    }
                }

                //右按钮图标
                rightIv.setImageBitmap(
                    ImageUtils.replaceColorPix(
                        activity(), R.drawable.title_right_setting_image, themeColor
                    )
                )
                // The right icon opens the item picker, whose choices are the two labels built
                // above.
                rightIv.onClick(HistoryTitleRightHandler(popWindow, this, items, this@NewHistoryActivity))

                // The initial state shows the back button and the right text. From-measure mode
                // then hides every side control except the back button.
                configureTitleBar(
                    this,
                    leftBtnVisable = true,
                    backBtnVisable = true
                )
                if (isFromMeasure) {
                    configureTitleBar(
                        this,
                        leftBtnVisable = true,
                        backBtnVisable = true,
                        isGone = true
                    )
                }
            }
            // Replaces the generated id. The recycler's below(titleBar) rule reads the title bar's
            // id, so it depends on this value.
            titleBar.id = R.id.titleBar
            titleBar.applyThemeColor(mainColor())
            titleBar.layoutParams.height = titleBar.TITLE_BAR_HEIGHT
            // When backBtnFlag is false, the back button gets its own listener here that closes
            // the screen.
            if (!titleBar.backBtnFlag) {
                titleBar.backBtn.setOnClickListener { finish() }
            }
            setupTitleBar(titleBar)

            // Both bar variants start GONE. Only updateBottomVisibility makes them visible, once
            // something is selected outside from-measure mode.
            val bottomGroup: ViewGroup = if (canChooseData && !isGirth) {
                relativeLayout {
                    id = newViewId()
                    backgroundColor = deleteBarColor(context)
                    visibility = View.GONE
                    textView {
                        id = newViewId()
                        text = context.getString(R.string.MyDeviceViewController_delete)
                        textSize = 15f
                        textColor = Color.WHITE
                    }.lparams(wrapContent, wrapContent) {
                        centerInParent()
                    }
                    // Deletion needs two confirmations. Button index 1 is the second button,
                    // "sure", and only a yes on both dialogs reaches deleteData.
                    onClick {
                        val deleteMessage = getString(R.string.delete_measure_data)
                        ConfirmDialog.Builder()
                            .setMessage(String.format(deleteMessage, selectedItems.size))
                            .setContext(context)
                            .setButtons(R.string.cancel, R.string.sure)
                            .setOnButtonClickListener { i ->
                                if (i == 1) {
                                    ConfirmDialog.Builder()
                                        .setMessageRes(R.string.careful_delete_data)
                                        .setContext(context)
                                        .setButtons(R.string.cancel, R.string.sure)
                                        .setOnButtonClickListener { i1 ->
                                            if (i1 == 1) {
                                                presenter().deleteData(selectedItems, false, true)
                                            }
                                        }.build().show()
                                }
                            }.build().show()
                    }
                }.lparams(matchParent, dip(50)) {
                    alignParentBottom()
                }
            } else {
                linearLayout {
                    id = newViewId()
                    backgroundColor = bottomBarColor(context)
                    visibility = View.GONE
                    // In from-measure mode the bar gets no buttons, only the title changes. The
                    // empty bar stays hidden because updateBottomVisibility never shows it in this
                    // mode.
                    if (isFromMeasure) {
                        titleBar.setTitle(context.resources.getString(R.string.choose_compare_data))
                    } else {
                        relativeLayout {
                            id = newViewId()
                            shareIcon = imageView {
                                id = newViewId()
                                imageBitmap =
                                    ImageUtils.replaceColorPix(activity(), R.mipmap.history_share, mainColor())
                                onClick {
                                    try {
                                        // A second tap while an export is running only shows a
                                        // toast, so two exports never run at once.
                                        if (progressDialog.isShowing) {
                                            ToastUtil.show(activity(), getString(R.string.share_generate_file))
                                            return@onClick
                                        }
                                        progressDialog.show()
                                        // Copies the selection before leaving the UI thread, so
                                        // later taps that change selectedItems don't alter the
                                        // list being exported.
                                        val exportItems = ArrayList(selectedItems)
                                        Thread {
                                            try {
                                            // Sorts the export newest first. The file goes under
                                            // the cache's csv folder, named app name, user's
                                            // display name, current millis, then "-data.csv", for
                                            // example "<app>-<name>-<millis>-data.csv". The millis
                                            // part keeps names unique, and any existing file at
                                            // that path is deleted first.
                                            exportItems.sortByDescending { it.measureTimeStamp }
                                            val csv = presenter().exportCsv(exportItems, isGirth)
                                            val appName = resources.getString(R.string.app_name).trim()
                                            val fileName =
                                                CurUser.curUser!!.showName.trim() + "-" + System.currentTimeMillis()
                                            val path = activity().cacheDir.absolutePath + "/csv/" + appName + "-" +
                                                fileName + "-data.csv"
                                            if (FileHelper.exists(path)) {
                                                FileHelper.delete(path)
                                            }
                                            val isWriteFinish = FileTextWriter.write(path, csv)
                                            // The dialog is dismissed before branching, so it
                                            // closes whether or not the write succeeded. Only the
                                            // failure toast is posted back to the UI thread.
                                            progressDialog.dismiss()
                                            if (isWriteFinish) {
                                                LogUtils.d("isWriteFinish", "isWriteFinish")
                                                ShareUtils.shareFile(activity(), path)
                                            } else {
                                                runOnUiThread {
                                                    ToastUtil.show(activity(), getString(R.string.file_generate_fail))
                                                }
                                            }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                runOnUiThread {
                                                    progressDialog.dismiss()
                                                    ToastUtil.show(activity(), getString(R.string.file_generate_fail))
                                                }
                                            }
                                        }.start()
                                    } catch (e: Exception) {
                                        // Catches failures raised on the UI thread before the
                                        // worker thread starts. Errors inside the thread are
                                        // handled by the inner catch.
                                        e.printStackTrace()
                                        progressDialog.dismiss()
                                        ToastUtil.show(activity(), getString(R.string.file_generate_fail))
                                    }
                                }
                            }.lparams(wrapContent, wrapContent) {
                                // For girth data the compare button is hidden, so the share icon
                                // is centered rather than left-aligned.
                                if (isGirth) {
                                    centerInParent()
                                } else {
                                    alignParentLeft()
                                }
                                centerVertically()
                            }
                        }.lparams(matchParent, matchParent) {
                            marginStart = dip(20)
                            weight = 1f
                        }

                        relativeLayout {
                            id = newViewId()
                            textView {
                                text = getString(R.string.MyDeviceViewController_compare)
                                textSize = 16f
                                textColor = mainColor()
                                gravity = Gravity.CENTER
                                if (isGirth) {
                                    visibility = View.GONE
                                } else {
                                    visibility = View.VISIBLE
                                }
                                onClick {
                                    if (!isGirth) {
                                        // Treats the selection as scale records. Exactly two
                                        // records from different days open CompareDataActivity
                                        // with their timestamps and the current user's id. One
                                        // record, three or more, or two from the same day open
                                        // HistoryDataCompareActivity with the whole list instead.
                                        val list = selectedItems as ArrayList<MeasuredDataModel>
                                        if (selectedItems.size == 2 && !DateUtils.isSameDay(
                                                Date(list[0].timeStamp), Date(list[1].timeStamp)
                                            )
                                        ) {
                                            startActivity(
                                                CompareDataActivity.createIntent(
                                                    context,
                                                    CurUser.curUser!!.id,
                                                    list[0].timeStamp,
                                                    list[1].timeStamp,
                                                    false,
                                                    true
                                                )
                                            )
                                        } else {
                                            startActivity(HistoryDataCompareActivity.createIntent(context, list))
                                        }
                                    }
                                }
                            }.lparams(matchParent, wrapContent) {
                                centerVertically()
                            }
                        }.lparams(matchParent, matchParent) {
                            weight = 1f
                        }

                        relativeLayout {
                            id = newViewId()
                            deleteIcon = imageView {
                                id = newViewId()
                                imageBitmap =
                                    ImageUtils.replaceColorPix(activity(), R.mipmap.history_delete, mainColor())
                                onClick {
                                    val deleteMessage = getString(R.string.delete_measure_data)
                                    ConfirmDialog.Builder()
                                        .setMessage(String.format(deleteMessage, selectedItems.size))
                                        .setContext(context)
                                        .setButtons(R.string.cancel, R.string.sure)
                                        .setOnButtonClickListener { i ->
                                            if (i == 1) {
                                                ConfirmDialog.Builder()
                                                    .setMessageRes(R.string.careful_delete_data)
                                                    .setContext(context)
                                                    .setButtons(R.string.cancel, R.string.sure)
                                                    .setOnButtonClickListener { i1 ->
                                                        if (i1 == 1) {
                                                            // Unlike the delete-only bar, this path passes the
                                                            // real isGirth and canChooseData values to the
                                                            // presenter.
                                                            presenter().deleteData(selectedItems, isGirth, canChooseData)
                                                        }
                                                    }.build().show()
                                            }
                                        }.build().show()
                                }
                            }.lparams(wrapContent, wrapContent) {
                                centerVertically()
                                if (isGirth) {
                                    centerInParent()
                                } else {
                                    alignParentRight()
                                }
                            }
                        }.lparams(matchParent, matchParent) {
                            rightMargin = dip(20)
                            weight = 1f
                        }
                    }
                }.lparams(matchParent, dip(50)) {
                    alignParentBottom()
                }
            }
            // Stored so that above(bottomLy) and updateBottomVisibility can use whichever bar
            // variant was built.
            bottomLy = bottomGroup

            // Fills the space between the title bar and the bottom bar. Adding 8 dp item spacing
            // keeps rows apart.
            contentRc = recyclerView {
                id = newViewId()
                layoutManager = this@NewHistoryActivity.layoutManager
                overScrollMode = View.OVER_SCROLL_NEVER
                addItemDecoration(SpaceItemDecoration(dip(8)))
                adapter = this@NewHistoryActivity.adapter
            }.lparams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT) {
                below(titleBar)
                above(bottomLy)
            }
        }
    }

    /**
     * Despite its name, leftBtnVisable true shows the back button and hides the left text.
     * backBtnVisable true shows the right text and hides the right icon. isGone hides everything
     * but the back button and returns early. For a friend's data both right controls are hidden
     * regardless of the flags.
     */
    private fun configureTitleBar(
        titleBar: TitleBar,
        leftBtnVisable: Boolean,
        backBtnVisable: Boolean,
        isGone: Boolean = false
    ) {
        if (isGone) {
            titleBar.rightIv.visibility = View.GONE
            titleBar.leftTv.visibility = View.GONE
            titleBar.rightTv.visibility = View.GONE
            titleBar.backBtn.visibility = View.VISIBLE
            rightTitleHidden = true
            return
        }

        if (leftBtnVisable) {
            titleBar.backBtn.visibility = View.VISIBLE
            titleBar.leftTv.visibility = View.GONE
        } else {
            titleBar.backBtn.visibility = View.GONE
            titleBar.leftTv.visibility = View.VISIBLE
        }

        if (backBtnVisable) {
            titleBar.rightTv.visibility = View.VISIBLE
            titleBar.rightIv.visibility = View.GONE
            rightTitleHidden = true
        } else {
            titleBar.rightTv.visibility = View.GONE
            titleBar.rightIv.visibility = View.VISIBLE
            rightTitleHidden = false
        }

        if (fromFriend) {
            titleBar.rightTv.visibility = View.GONE
            titleBar.rightIv.visibility = View.GONE
        }
    }

    /**
     * A presenter callback after data changes. It clears the selection and reloads, passing
     * refreshData in the third argument where other calls pass isGirth. It then broadcasts the
     * girth-delete action when refreshData is true and the history-delete action otherwise.
     */
    override fun showLoading(refreshData: Boolean) {
        selectedItems.clear()
        updateBottomVisibility()
        presenter().loadHistory(userId, measureDate, refreshData)
        if (refreshData) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_girth_data_delete"))
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_delete_history_data"))
        }
    }

    /**
     * Cleans up the progress dialog when the activity is destroyed.
     */
    override fun onDestroy() {
        // Reading the lazy progressDialog here builds it if it was never shown, so dismissing is
        // always possible.
        progressDialog.dismiss()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        super.onDestroy()
    }

    /**
     * Registers the broadcast receiver for local broadcasts.
     */
    override fun onRegisterReceiver() {
        // Loading starts only after the receiver is registered and prepare() has run, so remark
        // updates arriving during the first load still trigger a reload.
        EventTracker.trackEvent(this, "view_measure_history")
        val filter = IntentFilter()
        filter.addAction("broadcast_measure_data_remark_update")
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter)

        presenter().prepare()

        //查询默认数据
        presenter().loadHistory(userId, measureDate, isGirth)
    }

    /**
     * Adapter row 0 is the calendar model, followed by the items of the day matching measureDate
     * in reverse order. If no day matches, the adapter keeps its old rows.
     */
    private fun refreshItemsOf() {
        // Every day that matches calls setData, and the index is ignored. The pendingSelectAll
        // check runs even when no day matched.
        calendarData.dataList.forEachIndexed { _, date ->
            if (DateUtils.isSameDay(date.date, measureDate)) {
                val list = ArrayList<Any>()
                list.add(calendarData)
                val items = date.dataList.toMutableList()
                items.reverse()
                list.addAll(items)
                adapter.setData(list)
            }
        }
        if (pendingSelectAll) {
            calendarAdapter.selection().reset()
            pendingSelectAll = false
        }
    }

    fun updateBottomVisibility() {
        // The bar is visible only when at least one record is selected outside from-measure mode.
        // For example, from-measure mode starts with one preselected record, but the bar stays
        // GONE.
        if (!(selectedItems.size != 0 && !isFromMeasure)) {
            bottomLy.visibility = View.GONE
        } else {
            bottomLy.visibility = View.VISIBLE
        }
    }

    private fun refreshSelection() {
        // Unlike refreshItemsOf, this keeps the existing calendar row and replaces the rows from
        // position 1 onward with the day's records, newest first. If no loaded day matches, it
        // returns and leaves the rows unchanged.
        val date = calendarData.dataList.firstOrNull { DateUtils.isSameDay(it.date, measureDate) } ?: return
        val items = date.dataList.toMutableList()
        items.reverse()
        adapter.setDataAt(1, items)
    }

    override fun showHistoryData(list: List<DataModel>) {
        // When this call is redisplaying allItems itself, clearing first would empty the source
        // list, so the stored list is kept as is.
        if (!pendingSelectAll) {
            allItems.clear()
            allItems.addAll(list)
        }

        // Restores checkmarks by serverId, checking only selected records in the same month as the
        // list's first entry. For example, a selected March record is marked only when the loaded
        // list starts in March. With no selection, or an empty list, every flag is cleared.
        if (selectedItems.size != 0 && !(list.isEmpty())) {
            for (i in 0..<selectedItems.size) {
                if (DateUtils.isSameMonth(selectedItems[i].date, list[0].date)) {
                    for (item in list) {
                        if (item.serverId == selectedItems[i].serverId) {
                            item.isHistorySelected = true
                        }
                    }
                }
            }
        } else {
            for (item in list) {
                item.isHistorySelected = false
            }
        }
        // Rebuilds the calendar model from the whole list for the current day, then rebuilds the
        // adapter rows from it.
        calendarData = HistoryCalendarData(measureDate, list)
        refreshItemsOf()
    }

    /**
     * Stores the tapped record as this user's comparison pick, then closes the screen. A stored
     * value of 0 means nothing was picked, and when autoChoose is on, 0 is stored instead of vsId.
     */
    internal fun refreshPage(vsId: Long, timestampVs: Long) {
        val autoSelect =
            preferences.getLong("key_measure_fragment_vs_id_$userId", 0L, true)
        with(preferences.editPersistent()) {

            // 如果同步出去的值不一致，则发送广播给mainFragment
            LogUtils.d(TAG, "autoChoose$autoChoose")
            putLong("key_measure_fragment_vs_id_$userId", if (autoChoose) 0L else vsId)
            putLong(
                "key_measure_fragment_vs_timestamp_$userId",
                timestampVs,
            )
            // Uses commit rather than apply, so the new pick is written synchronously before the
            // broadcast goes out and the activity finishes.
            commit()
        }

        // Without autoChoose, the broadcast is skipped only when the new pick equals the stored
        // non-zero id. For example, stored 42 and pick 42 sends nothing, while pick 57 or stored 0
        // sends. With autoChoose, it sends only if something was stored.
        if (((autoSelect != 0L) && !autoChoose && (vsId != autoSelect)) ||
            ((autoSelect != 0L) && autoChoose) ||
            ((autoSelect == 0L && !autoChoose))
        ) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent("action_measure_fragment_vs_item_change").putExtra(
                    "key_measure_fragment_vs_server_id", vsId,
                ),
            )
        }

        // Returns RESULT_CANCELED even after a pick. The choice travels through preferences and
        // the broadcast, not through the activity result.
        setResult(RESULT_CANCELED,Intent())
        finish()
    }
}
