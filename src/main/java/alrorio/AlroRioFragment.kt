/*
 * Drives the girth-measurement screen and serves as the TapeMeasureView that AlroRioPresenter
 * calls back with device users, readings, banners and Bluetooth prompts. Readings go from the
 * presenter into AlroRioAdapter's two-column grid and, while the ruler panel is open, into
 * GirthRecordDialog, which shares the same adapter. The record button gathers the adapter's
 * confirmed values and passes them back to the presenter to save, and onGirthDataAdded then
 * reloads the latest record. Local broadcasts keep the page in step with data edits, theme changes
 * and the parent MeasureTypeFragment's visibility, starting and stopping the scan to match.
 * onViewCreated must finish before onResumeView does anything, and the viewCreated flag enforces
 * that order.
 */
package alrorio

import drawable.DrawableUtils
import account.SafeDelegate
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ble.BleDialogHelper
import broadcast.LocalBroadcaster
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.girth.view.activity.GirthGoalActivity
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.system.view.activity.AccessLocationDescActivity
import com.tormenix.app.system.view.activity.BluetoothPermissionDescActivity
import com.tormenix.app.titlebar.TitleBar
import app.settings.FeatureFlags
import chart.ChartConfig
import dialog.TipDialog
import dialog.TipDialogCallbacks
import alrorio.AlroRioAdapter
import app.girth.placeholder.AlroRioPresenter
import app.girth.placeholder.TapeMeasureView
import icons.GirthIcons
import java.sql.Date
import java.text.DateFormat
import utils.LocaleUtils
import logging.Logger
import app.measure.fragment.MeasureTypeFragment
import app.ui.dialog.ItemPickerDialog
import app.ui.dialog.PickerItem
import app.ui.picker.ItemPickerPopup
import strings.ResUtils
import statusbar.StatusBarHelper
import prefs.SpStore
import toast.ToastUtil
import logging.AppLog
import ui.TitleBarUtils
import settings.UnitSettings
import dialog.CustomGirthDialog
import dialog.GirthWhrDialog
import dialog.GirthUserGuideDialog
import widget.GridSpacingDecoration
import guide.BeginnerGuideDialog
import girth.GirthRecordDialog

/**
 * Most lazy members below read context, so they are first touched only after the fragment is
 * attached, from createView or onViewCreated onwards.
 */
class AlroRioFragment : BaseFragment<AlroRioPresenter, TapeMeasureView>(), TapeMeasureView {

    lateinit var titleBar: TitleBar
    lateinit var mRecyclerView: RecyclerView
    private var showNameView: TextView? = null
    private var bleLayout: RelativeLayout? = null
    private var bleIconView: ImageView? = null
    lateinit var alroRioTimeTv: TextView
    lateinit var mRecodeBtn: Button
    lateinit var mAlroRioIv: ImageView
    private var noDeviceLayout: LinearLayout? = null
    private var advCard: CardView? = null
    private var advImage: ImageView? = null
    private var advCloseIv: ImageView? = null

    private val guideDialog by lazy { GirthUserGuideDialog(context) }
    /**
     * Bound to the looper of the thread that first reads it, which is the thread running
     * onPauseView or onResumeView; the !! throws if that thread has no looper.
     */
    private val mainHandler by lazy { Handler(Looper.myLooper()!!) }

    private val adapter by lazy {
        AlroRioAdapter(context)
    }
    private val gridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }
    private val measureView by lazy {
        // The panel is built on the same adapter as the grid, so both see one set of items and
        // values.
        GirthRecordDialog(requireContext(), adapter)
    }
    private val dataHelper by lazy { GirthWhrDialog(context) }
    private val bleHelper by lazy { CustomGirthDialog(context) }
    override fun getPresenter() = presenter
    /**
     * On the JVM the property getter would also be named getPresenter and clash with the override
     * above; the JvmName gives it a different name.
     */
    @get:JvmName("presenterValue") val presenter: AlroRioPresenter by lazy {
        AlroRioPresenter(this, themeColor()).apply {
            scanId = "girth_device_scan"
        }
    }

    /**
     * Latest saved record, or null when there is none; the receiver patches its custom fields in
     * place.
     */
    private var girthData: OnGirthModel? = null
    /**
     * True while the ruler panel is meant to take live readings; set by onNeedShowRuler and
     * cleared after a save.
     */
    private var measureActive = false
    private var typeChanged = false
    private var bluetoothDialog: Dialog? = null
    /**
     * Time of the last full onResumeView pass, used to skip repeats within one second.
     */
    private var lastShowTime = 0L

    fun openLink(link: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(link)
        requireContext().startActivity(intent)
    }

    /**
     * Every reading goes to the adapter, but the panel only gets it while a ruler is active and
     * visible. A unit code of 0 becomes "cm" and any other code becomes "inch", so a reading with
     * unit 1 is shown in inches.
     */
    override fun showMeasureResult(result: TapeMeasureResult) {
        adapter.onMeasureResult(result)
        Logger.d("AlroRioFragment", "接收到的围度尺数据为-------${result.value}----单位是----${result.unit}")
        val unit = if (result.unit == 0) "cm" else "inch"
        if (measureActive && measureView.isShowing) {
            measureView.setValue(result.value.toFloat(), unit)
        }
    }

    /**
     * Puts the grid and the panel into manual mode and hides the Bluetooth badge; showUser undoes
     * all three.
     */
    override fun showMeasuring() {
        adapter.setManual(true)
        measureView.setCanSlide(true)
        bleLayout?.visibility = View.INVISIBLE
    }

    override fun createView(context: Context, inflater: LayoutInflater): View {
        // Views are looked up once here and kept in the fields, so onViewCreated and later
        // callbacks rely on createView having run first.
        val contentView = inflater.inflate(R.layout.fragment_girth_measure, null)
        this.titleBar = contentView.findViewById(R.id.titleBar)
        this.showNameView = contentView.findViewById(R.id.showNameTv)
        this.mRecyclerView = contentView.findViewById(R.id.girth_record_Rv)
        this.bleLayout = contentView.findViewById(R.id.girthBleRly)
        this.bleIconView = contentView.findViewById(R.id.girthBleIv)
        this.alroRioTimeTv = contentView.findViewById(R.id.alroRioTimeTv)
        this.mRecodeBtn = contentView.findViewById(R.id.recodeBtn)
        // The record button starts disabled and only follows onMeasureStateChanged from the adapter
        // after that.
        this.mRecodeBtn.setEnabled(false)
        this.mAlroRioIv = contentView.findViewById(R.id.alroRioExplainIv)
        this.noDeviceLayout = contentView.findViewById(R.id.noDeviceLly)
        this.advCard = contentView.findViewById(R.id.adv_root_cdv)
        this.advImage = contentView.findViewById(R.id.adv_content_iv)
        this.advCloseIv = contentView.findViewById(R.id.adv_close_iv)
        return contentView
    }

    /**
     * Dialogs are closed and the scan is stopped when the page goes away. The pending status-bar
     * update is removed so it can't run after the page is hidden.
     */
    override fun onPauseView() {
        super.onPauseView()
        Logger.d("AlroRioFragment", "onHidden")
        if (guideDialog.isShowing) {
            guideDialog.dismiss()
        }
        bluetoothDialog?.let { 
            if (it.isShowing) it.dismiss() 
        }
        presenter.stopScan()
        mainHandler.removeCallbacks(delayedRunnable)
    }

    /**
     * Posted 150 ms after a resume when delayEnabled is set, instead of styling the status bar at
     * once.
     */
    private val delayedRunnable = Runnable {
        Logger.d("AlroRioFragment", "延迟了")
        applyThemeColorAndShow()
    }

    /**
     * Restyles the status bar on every resume, even one inside the one-second window. Only the
     * steps after the time check are debounced: resuming at 5000 ms after a pass at 4400 ms gives
     * 600 < 1000, so the base call, the scan and the guide are skipped.
     */
    override fun onResumeView() {
        if (!viewCreated) {
            return
        }
        if (isOnGirthTab()) {
            if (!delayEnabled) {
                Logger.d("AlroRioFragment", "没有延迟")
                applyThemeColorAndShow()
            } else {
                mainHandler.postDelayed(delayedRunnable, 150)
            }
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastShowTime < 1000L) return
        AppLog.info("AlroRioFragment", "onShow()")
        lastShowTime = System.currentTimeMillis()
        super.onResumeView()
        Logger.d("AlroRioFragment", "onShow")
        presenter.startScan()
        val spStore = SpStore.getInstance()
        // With no current user the key ends in the string "null", so the flag is shared by every
        // signed-out visit.
        val userSn = SafeDelegate.getCurrentUser()?.serverId?.toString() ?: "null"
        var shouldShowGuide = spStore.getBoolean("key_is_show_safety_tip$userSn", true, true)
        // When the safety-tip feature is off, the decision falls back to girthGuideShown as read
        // in onViewCreated.
        if (!FeatureFlags.isSafetyTipEnabled()) {
            shouldShowGuide = girthGuideShown
        }
        // After the guide is shown, both the field and the stored flag are cleared, so it appears
        // once until the preference is reset.
        if (shouldShowGuide && SafeDelegate.hasGirthGuide()) {
            this.girthGuideShown = false
            SpStore.getInstance().edit().putBoolean("key_is_show_girth_guide", false).commit()
            BeginnerGuideDialog(requireContext(), themeColor(), false).show()
        }
    }

    /**
     * A device user was recognised, so the grid and panel switch to device input. The user is kept
     * for the next save, and the per-user banner flag is turned off; the !! throws if no user is
     * signed in.
     */
    override fun showUser(user: TapeUser) {
        adapter.setManual(false)
        measureView.setCanSlide(false)
        this.bleLayout?.visibility = View.VISIBLE
        tapeUser = user
        this.noDeviceLayout?.visibility = View.GONE
        SpStore.getInstance().edit().putBoolean("key_is_show_advertising_girth${SafeDelegate.getCurrentUser()!!.serverId}", false).apply()
    }

    /**
     * Set by showUser and cleared after a save. When it is null at record time, onRecordClick
     * builds one from the signed-in user.
     */
    private var tapeUser: TapeUser? = null

    /**
     * Set true only at the very end of onViewCreated, so an early return there leaves onResumeView
     * doing nothing.
     */
    private var viewCreated = false
    /**
     * Removes the receiver that onViewCreated registered; the two calls go to the same
     * LocalBroadcaster instance.
     */
    override fun onDestroy() {
        Logger.d("AlroRioFragment", "onDestroy")
        LocalBroadcaster.getInstance(context).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    /**
     * Sets a white status bar with dark icons, unless the parent MeasureTypeFragment reports its
     * guide is showing.
     */
    fun applyThemeColorAndShow() {
        val parent = parentFragment
        if (parent is MeasureTypeFragment) {
            // Leave the status bar alone while the parent's overlay is visible
            if (parent.guideShowing) return
        }
        StatusBarHelper.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2F)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }

    /**
     * The guide flag and presenter set-up run before the user check. With no user the method
     * returns there, so nothing below runs, including the receiver registration and viewCreated =
     * true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d("AlroRioFragment", "onViewCreated")
        girthGuideShown = SpStore.getInstance().getBoolean("key_is_show_girth_guide", true, false)
        presenter.initGirth()
        presenter.loadCustomNames()
        val userData = SafeDelegate.getUser() ?: return
        // The pair's first value is the latest record or null; its second is a flag passed on to
        // applyGirthState.
        val girthMode = presenter.loadLatestGirth()
        this.girthData = girthMode.first
        applyGirthState(presenter.unitMap(), girthMode.second)
        mRecyclerView.layoutManager = gridLayoutManager
        adapter.setData(girthData)
        adapter.setManual(true)
        this.mRecyclerView.adapter = adapter
        val gridSpacing = GridSpacingDecoration(2)
        this.mRecyclerView.addItemDecoration(gridSpacing)
        if (userData.isMale()) {
            this.mAlroRioIv.setImageResource(R.drawable.male_girth_measure_explain_icon)
        } else {
            this.mAlroRioIv.setImageResource(R.drawable.female_girth_measure_explain_icon)
        }
        if (this.girthData == null) {
            alroRioTimeTv.visibility = View.GONE
        } else {
            alroRioTimeTv.visibility = View.GONE
            // timeStamp is held in seconds and Date takes milliseconds, so 90 becomes 90 000
            // before formatting.
            val timestamp = this.girthData!!.timeStamp * 1000
            val date = Date(timestamp)
            val dateText = LocaleUtils.formatDateStyle(date, DateFormat.LONG) + " " + LocaleUtils.formatTimeStyle(date, DateFormat.SHORT)
            alroRioTimeTv.text = dateText
        }
        // Each action is handled by broadcastReceiver at the end of this class.
        val intent = IntentFilter().apply {
            addAction("action_themecolor")
            addAction("measure_type_fragment_view_hide")
            addAction("measure_type_fragment_view_show")
            addAction("broadcast_status_bar_color_update")
            addAction("broadcast_girth_data_update")
            addAction("broadcast_custom_girth_data_update")
            addAction("broadcast_girth_data_delete")
        }
        LocalBroadcaster.getInstance(context).registerReceiver(broadcastReceiver, intent)
        this.showNameView?.text = userData.nickName
        TitleBarUtils.setTitleBarHeight(titleBar, -1)
        titleBar.getRightIv().setImageResource(R.drawable.measure_add_device)
        // Opens a popup with two items. needScan records whether closing it should restart the
        // scan: it stays true unless an item opens the goal screen or the guide.
        titleBar.setRightClickListener {
            val items = ArrayList<Pair<Int, String>>()
            var needScan = true
            items.add(
                Pair(
                    R.drawable.girth_measure_goal_icon,
                    requireContext().resources.getString(R.string.goal_set)
                )
            )
            items.add(
                Pair(
                    R.drawable.girth_measure_guide_icon,
                    requireContext().resources.getString(R.string.girth_guide)
                )
            )
            val itemPopview = ItemPickerPopup(context, themeColor(), items, "")
            // Items are matched by their localised label text, so the labels built above and the
            // strings compared here must come from the same resources.
            itemPopview.onItemSelected = { text ->
                if (text == requireContext().resources.getString(R.string.goal_set)) {
                    needScan = false
                    startActivity(GirthGoalActivity.newInstance(context))
                } else if (text == requireContext().resources.getString(R.string.girth_guide)) {
                    needScan = false
                    if (!guideDialog.isShowing) {
                        guideDialog.show()
                    }
                }
            }
            val activity = activity
            if (activity != null) {
                // The window is dimmed to 40% while the popup is up, and the dismiss listener
                // restores it to full.
                setWindowAlpha(activity, .4f)
            }
            itemPopview.setOnDismissListener { //将屏幕亮度改回正常状态
                if (activity != null) setWindowAlpha(activity, 1.0f)
                Logger.d("AlroRioFragment", "弹框消失")
                if (needScan) {
                    presenter.startScan()
                }
            }
            itemPopview.showAt(titleBar.getRightIv())
            // The scan is paused while the popup is open; the dismiss listener restarts it only
            // when needScan is still true.
            presenter.stopScan()
        }
        this.bleIconView?.setImageResource(R.drawable.girth_ble_icon)
        bindClicks()
        presenter.bindBleHelper()
        // The custom-girth dialog reads and writes through the presenter as its repository.
        bleHelper.setRepository(presenter)
        adapter.setListener(object : AlroRioAdapter.Listener {
            override fun onAddCustomClick() {
                bleHelper.showIfNeeded()
            }

            // The adapter decides when recording is possible. The button then takes the theme
            // colour when enabled, or a fixed grey when disabled.
            override fun onMeasureStateChanged(enabled: Boolean) {
                mRecodeBtn.isEnabled = enabled
                if (mRecodeBtn.isEnabled) {
                    mRecodeBtn.background = DrawableUtils.createBackground(themeColor())
                } else {
                    mRecodeBtn.background = DrawableUtils.createBackground(
                        ContextCompat.getColor(requireContext(), R.color.color_FFD7D7D7)
                    )
                }
            }

            // Position 12 leaves the image unchanged. Positions 0 to 11 pick that index from the
            // male or female icon list, so 3 gives GirthIcons.male()[3] for a male user. -1, or
            // anything from 13 up, falls back to the general explain image.
            override fun onMeasureItem(position: Int) {
                val userData = SafeDelegate.getUser()
                if (userData != null && position != 12) {
                    val resId = if (position != -1 && position < 13) {
                        if (userData.isMale()) GirthIcons.male()[position] else GirthIcons.female()[position]
                    } else {
                        if (userData.isMale()) R.drawable.male_girth_measure_explain_icon else R.drawable.female_girth_measure_explain_icon
                    }
                    mAlroRioIv.setImageResource(resId)
                }
            }

            // Deleting a custom item takes two steps: a picker whose first entry is the delete
            // option, then a confirm dialog. On confirm, an empty name is stored for the adapter's
            // custom slot matching that position.
            override fun onCustomItemDelete(position: Int) {
                val items = ArrayList<PickerItem>()
                items.add(
                    PickerItem(
                        resources.getString(R.string.custom_name_delete),
                        "#D0021B"
                    )
                )
                val cancelItem = PickerItem(getString(R.string.cancel), "")
                val itemDataPicker = ItemPickerDialog(context, items, cancelItem)
                itemDataPicker.setListener(object : ItemPickerDialog.OnItemSelectedListener {
                    override fun onItemSelected(index: Int) {
                        if (index == 0) {
                            TipDialog.Builder()
                                .setMessage(resources.getString(R.string.custom_name_delete_confirm))
                                .setContext(context)
                                .setCallback(object : TipDialogCallbacks.ConfirmCallback() {
                                    override fun onConfirm() {
                                        presenter.saveCustomName("", adapter.getCustomIndex(position))
                                    }
                                })
                                .build()
                                .show()
                        }
                    }
                })
                itemDataPicker.show()
            }

            override fun onPanelClick() {
                dataHelper.showIfNeeded()
            }

            // visible drives both measureActive and the panel. In manual mode the value and unit
            // are pushed first, with unit 0 as "cm" and any other as "inch", then the panel is
            // shown or dismissed.
            override fun onNeedShowRuler(visible: Boolean, value: Float, unit: Int, isManual: Boolean) {
                measureActive = visible
                val measureView = measureView
                if (isManual) {
                    // Manual values are pushed into the panel as set values, not as a slide by hand.
                    measureView.setHandSliding(false)
                    val formattedUnit = if (unit == 0) "cm" else "inch"
                    measureView.setValue(value, formattedUnit)
                }
                if (visible) {
                    measureView.showDialog()
                }
                if (!visible) {
                    measureView.dismissIfShowing()
                }
            }
        })
        // When the parent is on page type 1 and girthGuideShown is false, a broadcast_show_bike
        // broadcast is sent; whatever handles it is outside this class.
        val parentFragment = parentFragment
        if (parentFragment is MeasureTypeFragment && parentFragment.currentPageType == 1 && !this.girthGuideShown) {
            LocalBroadcaster.getInstance(context).sendBroadcast(Intent("broadcast_show_bike"))
        }
        // Applies the current theme before the page is marked ready.
        applyThemeColor()
        viewCreated = true
    }


    /**
     * Counts confirmed items the same way onRecordClick does, so states {0:2, 1:1, 2:2} give 2 and
     * pick the plural message formatted with 2. Only the dialog's first button goes on to
     * checkGirthGoal. The page is then reset for a new round and reloaded.
     */
    override fun onGirthDataAdded(data: OnGirthModel) {
        val stateMap = adapter.getMeasureStateMap()
        // Keep only the entries whose state is neither 1, -1 nor 0
        val confirmedMap = LinkedHashMap<Int, Int>()
        for ((key, value) in stateMap) {
            if (value != 1 && value != -1 && value != 0) {
                confirmedMap[key] = value
            }
        }
        Logger.d("AlroRioFragment", "addGirthDataFinish-----确认状态的条数为${confirmedMap.size}条")
        val tips = if (confirmedMap.size == 1) {
            context.resources.getString(R.string.girth_data_has_save_single)
        } else {
            context.resources.getString(R.string.girth_data_has_save)
        }
        val girthTips = String.format(tips, confirmedMap.size)

        TipDialog.Builder()
            .setMessage(girthTips)
            .setConfirmButton(R.string.girth_data_has_save_sure)
            .setContext(context)
            .setCancelable(false)
            .setCallback { index ->
                if (index == 0) {
                    presenter.checkGirthGoal(data, 0)
                }
            }
            .build()
            .show()
        this.alroRioTimeTv.visibility = View.GONE
        val date = Date(data.timeStamp * 1000)
        val timeStr = LocaleUtils.formatDateStyle(date, DateFormat.LONG) + " " + LocaleUtils.formatTimeStyle(date, DateFormat.SHORT)
        this.alroRioTimeTv.text = timeStr
        measureActive = false
        typeChanged = false
        tapeUser = null
        // If the user is gone, the method stops here, leaving the panel and the grid unreset.
        val userData = SafeDelegate.getUser() ?: return
        if (userData.isMale()) {
            mAlroRioIv.setImageResource(R.drawable.male_girth_measure_explain_icon)
        } else {
            mAlroRioIv.setImageResource(R.drawable.female_girth_measure_explain_icon)
        }
        measureView.resetDates()
        // This local shadows the girthData field, and the method leaves the field unchanged.
        val girthData = presenter.loadLatestGirth()

        adapter.setData(girthData.first)
        applyGirthState(presenter.unitMap(), girthData.second)
        adapter.refresh()
    }

    /** The girth page has no error view of its own; a failed reading just leaves the panel waiting. */
    override fun showMeasureError() {}

    /**
     * Any open Bluetooth dialog is dismissed and replaced; activity!! throws if the fragment is
     * detached.
     */
    override fun showBluetoothDisabled() {
        Logger.d("KotlinFragment", "蓝牙未开启---AlroRioFragment---3")
        bluetoothDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        bluetoothDialog = BleDialogHelper.buildBleCloseDialog(activity!!, true)
        if (bluetoothDialog != null && !bluetoothDialog!!.isShowing) {
            bluetoothDialog!!.show()
        }
    }

    /**
     * Opens the explanation only when the stored key_is_bluetooth_permission flag is true; it
     * defaults to false.
     */
    override fun showBluetoothPermissionDesc() {
        val isABLEPermission = SpStore.getInstance().getBoolean("key_is_bluetooth_permission", false)
        if (!isABLEPermission) return
        startActivity(BluetoothPermissionDescActivity.newInstance(context))
    }

    /**
     * Makes the banner area visible and loads the image only for a non-empty url. The click
     * handler is set either way and ignores an empty link.
     */
    override fun showAdvertisement(url: String?, link: String?) {
        noDeviceLayout?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.displayImage(url, advImage, R.drawable.icon_adv_holder)
        }
        advImage?.setOnClickListener { onAdvertisementClick(link, it) }
    }

    /**
     * Same pattern as the Bluetooth explanation: it runs only when the stored flag is true, and
     * the unit is passed on to the next screen.
     */
    override fun showLocationDesc(unit: Int) {
        val isShow = SpStore.getInstance().getBoolean("key_is_show_location", false)
        if (!isShow) return
        startActivity(AccessLocationDescActivity.newInstance(context, unit))
    }

    /**
     * window.attributes must be assigned back for the new alpha to take effect.
     */
    private fun setWindowAlpha(activity: Activity, alpha: Float) {
        val window = activity.window
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }

    private fun bindClicks() {
        mRecodeBtn.setOnClickListener { view -> onRecordClick(view) }
        noDeviceLayout?.setOnClickListener { view: View -> onNoDeviceClick(view) }
    }

    /**
     * Two checks must both pass before saving. At least one value must be above zero, and at least
     * one item must be in a confirmed state (not 1, -1 or 0). For example, values {0:32.5, 1:0.0,
     * 2:60.0} give count 2.
     */
    private fun onRecordClick(view: View?) {
        val girthUnits = adapter.getUnitMap()
        val girthValues = adapter.getConfirmedValues()
        val timeValues = adapter.getTimeMap()
        var count = 0
        var empty = true
        for ((_, value) in girthValues) {
            if (value > 0.0f) {
                count++
                empty = false
            }
        }
            val stateMap = adapter.getMeasureStateMap()
            val confirmedStateMap = LinkedHashMap<Int, Int>()
            for ((key, value) in stateMap) {
                if (value != 1 && value != -1 && value != 0) {
                    confirmedStateMap[key] = value
                }
            }
            if (empty || confirmedStateMap.size == 0) {
                ToastUtil.show(context, resources.getString(R.string.record_a_circumference))
                return
            }
            val curUser = SafeDelegate.getUser()
        if (curUser == null) return

        if (tapeUser == null) {
            tapeUser = TapeUser().apply {
                setUserId(curUser.serverId.toString())
                setName("")
                setAlias("")
                setPhone("")
            }
        }
            // The singular message is used when count is 1, the plural when count is above 1.
            val tips = if (count > 1) R.string.continue_measure_tips else R.string.continue_measure_tip

            // In the dialog, only the first button (save) saves; the continue button just closes
            // it and keeps the current values.
            if (FeatureFlags.isNewDialogEnabled()) {
                TipDialog.Builder()
                    .setMessage(ResUtils.getString(context, tips, count.toString()))
                    .setButtons(R.string.save, R.string.continue_measure)
                    .setButtonColors(
                        ContextCompat.getColor(requireContext(), R.color.color_FF2E7BCD),
                        ContextCompat.getColor(requireContext(), R.color.color_FF2E7BCD)
                    )
                    .setContext(context)
                    .setCancelable(false)
                    .setCallback { index ->
                if (index == 0) {
                    presenter.saveGirthValues(girthValues, girthUnits, timeValues, tapeUser!!, curUser)
                }
                    }
                    .build()
                    .show()
            } else {
                presenter.saveGirthValues(girthValues, girthUnits, timeValues, tapeUser!!, curUser)
            }
        }

    private fun onNoDeviceClick(view: View?) {
        presenter.onNoDevice()
    }

    /**
     * Refreshes the banner state, then hands the same chart config to the grid and the WHR dialog.
     */
    private fun applyGirthState(measuredData: ChartConfig, manual: Boolean) {
        updateAdvertisement()
        this.adapter.setItemData(measuredData)
        dataHelper.setData(measuredData)
    }

    /**
     * The per-user banner flag defaults to true. While it is set, the close button is wired and a
     * banner is requested from the presenter, which answers through showAdvertisement. With no
     * user, or the flag off, the area is hidden.
     */
    private fun updateAdvertisement() {
        if (SafeDelegate.getCurrentUser() != null) {
            val sp = SpStore.getInstance()
            val curUser = SafeDelegate.getCurrentUser()!!
            val showAdv = sp.getBoolean("key_is_show_advertising_girth${curUser.serverId}", true)
            if (showAdv) {
                advCloseIv?.setOnClickListener { onAdvertisementClose(it) }
                presenter.loadBanner()
                return
            }
        }
        this.noDeviceLayout?.visibility = View.GONE
    }

    /**
     * Stores the per-user flag as false so updateAdvertisement hides the banner from then on; the
     * !! throws if no user is signed in.
     */
    private fun onAdvertisementClose(v: View) {
        val sp = SpStore.getInstance()
        val curUser = SafeDelegate.getCurrentUser()
        sp.edit()
            .putBoolean("key_is_show_advertising_girth${curUser!!.serverId}", false)
            .apply()
        this.noDeviceLayout?.visibility = View.GONE
    }

    /**
     * A null or empty link does nothing; otherwise it is opened with ACTION_VIEW.
     */
    private fun onAdvertisementClick(link: String?, view: View?) {
        if (!TextUtils.isEmpty(link)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(link))
            startActivity(intent)
        }
    }

    /**
     * True only inside MainActivity with tab 0 selected and the parent MeasureTypeFragment on page
     * type 1.
     */
    private fun isOnGirthTab(): Boolean {
        val activity = activity
        if (activity is MainActivity) {
            val tabHost = activity.tabHost
            if (tabHost != null && tabHost.getCurTabIndex() == 0) {
                val parent = parentFragment
                return parent is MeasureTypeFragment && parent.currentPageType == 1
            }
        }
        return false
    }

    /**
     * True means the guide is still due. It is read from key_is_show_girth_guide, with a default
     * of true, and set false once the guide is shown.
     */
    private var girthGuideShown = false

    /**
     * Hide, show and status-bar actions only apply when the stored main_page_type is 1.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "measure_type_fragment_view_hide" -> {
                    val sp = SpStore.getInstance()
                    if (sp.getInt("main_page_type", 0, true) != 1) return
                    presenter.stopScan()
                }
                "measure_type_fragment_view_show" -> {
                    val sp = SpStore.getInstance()
                    if (sp.getInt("main_page_type", 0, true) != 1) return
                    presenter.startScan()
                }
                "action_themecolor" -> {
                    applyThemeColor()
                }
                "broadcast_status_bar_color_update" -> {
                    val sp = SpStore.getInstance()
                    if (sp.getInt("main_page_type", 0, true) != 1) return
                    applyThemeColorAndShow()
                }
                "broadcast_girth_data_update",
                "broadcast_girth_data_delete" -> {
                    // Updates and deletes both reload the latest record and redraw the grid,
                    // banner and time text.
                    val girthMode = presenter.loadLatestGirth()
                    girthData = girthMode.first
                    val measuredData = presenter.unitMap()
                    applyGirthState(measuredData, girthMode.second)
                    adapter.setData(girthData)
                    adapter.refresh()
                    if (girthData == null) {
                        alroRioTimeTv.visibility = View.GONE
                    } else {
                        alroRioTimeTv.visibility = View.GONE
                        val timestamp = girthData!!.timeStamp * 1000
                        val date = Date(timestamp)
                        var timeText = LocaleUtils.formatDateStyle(date, DateFormat.LONG)
                        timeText += " " + LocaleUtils.formatTimeStyle(date, DateFormat.SHORT)
                        alroRioTimeTv.text = timeText
                    }
                }
                "broadcast_custom_girth_data_update" -> {
                    // Copies only the custom fields from the latest record into the held one. With
                    // no record, the unit falls back to 0 when the length setting is "cm" and 1
                    // otherwise. The index extra defaults to 0.
                    val model = presenter.loadLatestGirth().first
                    girthData?.custom = model?.custom ?: ""
                    girthData?.customValue = model?.customValue ?: 0.0f
                    val unit = if ("cm" != UnitSettings.lengthUnit()) 1 else 0
                    girthData?.customUnit = if (model == null) unit else model.customUnit
                    adapter.updateCustomGirth(model, intent.getIntExtra("extra_update_custom_girth_index", 0))

                }
            }
        }
    }

    /**
     * Re-tints every themed part of the page, and is called on first set-up and on each
     * action_themecolor broadcast.
     */
    private fun applyThemeColor() {
        // This uses the same enabled/grey rule as onMeasureStateChanged, so a theme change keeps the
        // button's state colour.
        if (this.mRecodeBtn.isEnabled) {
            this.mRecodeBtn.background = DrawableUtils.createBackground(themeColor())
        } else {
            this.mRecodeBtn.background =
                DrawableUtils.createBackground(ContextCompat.getColor(requireContext(), R.color.color_FFD7D7D7))
        }
        this.bleIconView?.setColorFilter(themeColor())
        adapter.setStrokeColor(themeColor())
        adapter.refresh()
        titleBar.getRightIv().setColorFilter(themeColor())
        measureView.applyThemeColor(themeColor())
        bleHelper.setStyle(themeColor())
    }

    companion object {
        fun newInstance(): AlroRioFragment {
            return AlroRioFragment()
        }

        /**
         * Held in the companion object, so one value is shared by every instance and read in
         * onResumeView.
         */
        private var delayEnabled = false

        fun setDelayEnabled(enabled: Boolean) {
            delayEnabled = enabled
        }
    }
}
