/*
 * Runs a two-step baby weighing on a Bluetooth scale and shows the difference between two stable
 * readings. initData builds the views, registers the ScaleDataReceiver and starts the
 * ScanController, and onDeviceFound connects to a scale. onWeightChanged shows live readings and
 * drives the animation and mask stages. showLatestData filters repeated stable readings, stores
 * the first one in lastWeight and compares the second with it. The shared fields lastWeight,
 * currentWeight, previousWeight and lastTimeStamp hold that state until resetMeasureState clears
 * the two weights.
 */
package com.tormenix.app.measure.view.view

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import baby.BabyMeasureCallback
import baby.BabyMeasureHelper

import activity.BaseBindingActivity

import ble.BleView
import app.measure.receiver.ScaleDataReceiver
import ble.ScanController

import com.tormenix.app.R
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.system.model.ble.ScanDevice

import app.ui.callback.MeasureView

import ble.BleDialogHelper

import display.WeightTextFormatter

import java.util.Date

import kotlin.math.abs

import logging.LogUtils

import logging.Logger

import io.reactivex.Observable

import report.ReportBuilder

import prefs.SpStore

import text.setTextSizeAndColor
import text.setTextWithUnit
import text.setWeightText

import app.settings.ThemeColorResolver

import settings.UnitSettings

import viewutil.ViewUtils

import weight.WeightValue
import weight.WeightFormatter

import dialog.TipDialog

/**
 * 婴儿模式抱婴儿测量
 */
class HoldEvreVikActivity : BaseBindingActivity<Any?>(), BleView, MeasureView, BabyMeasureCallback {
    /**
     * Keeps the Bluetooth dialog from checkBleEnabled so onDestroy can dismiss it.
     */
    private var dialog: Dialog? = null
    /**
     * First accepted stable weight of the session; 0 means no first reading yet, and every stable
     * reading after it is compared against it.
     */
    private var lastWeight = 0.0f
    /**
     * Timestamp of the last accepted stable reading; both duplicate filters measure their time
     * windows from it.
     */
    private var lastTimeStamp = 0L
    /**
     * Assigned in initData; onPause, onResume and onDestroy use it, so they must not run before
     * initData.
     */
    lateinit var blePresenter: ScaleDataReceiver
    private val animationHelper: BabyMeasureHelper by lazy {
        BabyMeasureHelper(this)
    }
    /**
     * Built with auto-scan off, so nothing scans until initData sets the scan id and calls start.
     */
    private val measureController: ScanController = ScanController(this).apply {
        setAutoScan(false)
    }
    private val measureAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.measure_anim) }
    /**
     * Created lazily, so the no-argument Handler binds to the looper of whichever thread first
     * uses it.
     */
    private val handler by lazy { Handler() }
    /**
     * The colour fields are plain numbers; invalidColor is always validColor + 5 (40), and the
     * kg/lb branch decides which one is passed.
     */
    private val validColor = 35
    private val invalidColor = validColor + 5
    /**
     * Starts true and controls whether onWeightChanged updates the weight text and mask stage.
     */
    private var isAnimating = true
    /**
     * Posted by onWeightChanged and cancelled by any nonzero reading, so it runs only after 3 s
     * with no nonzero reading.
     */
    private val clearAnimationTask = Runnable {
        isAnimating = false
        resetAnimation()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hold_baby_measure
    }

    override fun getViewContext(): Context {
        return this
    }

    override fun observeState(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getReportData(): ReportBuilder? {
        return null
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, HoldEvreVikActivity::class.java)
        }
    }

    override fun initData() {
        // The views must be bound before the receiver is registered and dispatching, because its
        // callbacks use the lateinit views.
        initBabyViews()
        blePresenter = ScaleDataReceiver(this, this)
        blePresenter.registerReceivers()
        blePresenter.setDispatchEnabled(true)
        val scanId: String = HoldEvreVikActivity::class.java.simpleName
        measureController.setScanId(scanId)
        measureController.start()
    }

    /**
     * Relaunches the activity with its own intent and finishes this one, which restarts all
     * measurement state.
     */
    override fun restartMeasure() {
        startActivity(intent)
        finish()
    }

    override fun onConnecting() {

    }

    override fun initStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).transparentStatusBar()
            .statusBarColor(ThemeColorResolver.resolveThemeColor(context)).statusBarDarkFont(false)
            .keyboardEnable(true)
            .fitsSystemWindows(true).init()
    }
    /**
     * Builds a five-stop top-to-bottom gradient: four opaque theme-colour stops, then one whose
     * alpha is ANDed with 0x99. An opaque theme colour (alpha 0xFF) ends at alpha 0x99, about 60
     * %.
     */
    private fun createHeadBackground(): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                getThemeColor(),
                getThemeColor(),
                getThemeColor(),
                getThemeColor(),
                getThemeColor() and 0x99FFFFFF.toInt()
            )
        )
    }

    lateinit var measuringAnimIv:ImageView
    lateinit var curWeightTv:TextView
    /**
     * Removes the running animation and restores the static image.
     */
    private fun stopMeasuringAnim() {
        measuringAnimIv.clearAnimation()
        measuringAnimIv.setBackgroundResource(R.drawable.measureing_anim_image)
    }
    private fun resetMeasure() {
        resetMeasureState()
    }

    /**
     * Cancels measureAnim through showSaving, then stops the image animation.
     */
    private fun resetAnimation() {
        showSaving()
        stopMeasuringAnim()
    }

    lateinit var bleIv:ImageView
    lateinit var firstMask:View
    lateinit var secondMask:View
    lateinit var thirdMask:View
    /**
     * Sets up the title bar and the head and ring backgrounds, binds every lateinit view and
     * starts at mask stage 1.
     */
    private fun initBabyViews() {
        getTitleBar()?.let {
            ViewUtils.setImage(it.backBtn, R.mipmap.title_bar_logo_back)
            it.setTitleText(getString(R.string.baby_mode))
            var remeasureString = getString(R.string.baby_remeasure_weight)
            // Titles longer than eight characters are cut to eight and get "..", so a 12-character
            // text shows as 8 characters plus "..".
            if (remeasureString.length > 8) {
                remeasureString = remeasureString.substring(0, 8) + ".."
            }
            it.setRightText(remeasureString)
            it.onRightClick { _ ->
                TipDialog.Builder().setContent(R.string.confirm_re_weight)
                    .setContext(it.context)
                    .setButtons(R.string.cancel, R.string.sure).setOnButtonClick {
                        // Here it is the clicked button index; 1 is the second button (sure), so
                        // only confirming resets.
                        if (it == 1) {
                            resetMeasure()
                        }
                    }.build().show()
            }
            it.setTitleColor(Color.WHITE)
            ViewUtils.applyThemeColor(it, getThemeColor())
        }
        findViewById<RelativeLayout>(R.id.head_rl).background = createHeadBackground()
        val circleIv = findViewById<ImageView>(R.id.circleIv)
        val circleShape = GradientDrawable()
        circleShape.setShape(GradientDrawable.OVAL)
        val measureIndicatorStrokeWidth = DimensionUtils.dp2px(circleIv.context, 1f)
        // An opaque white 1 dp ring.
        circleShape.setStroke(measureIndicatorStrokeWidth, Color.WHITE)
        circleIv.background = circleShape
        measuringAnimIv = findViewById(R.id.measuringAnimIv)
        curWeightTv = findViewById(R.id.curWeightTv)
        setTextSizeAndColor(curWeightTv, 35.0f, Color.WHITE)
        setTextWithUnit(curWeightTv, "— —", invalidColor, Color.WHITE, "", 18)
        bleIv = findViewById(R.id.bleIv)
        firstMask = findViewById(R.id.first_mask)
        secondMask = findViewById(R.id.second_mask)
        thirdMask = findViewById(R.id.third_mask)
        showMaskStage(1)
    }
    /**
     * Clears both weights so the next stable reading counts as a first reading again.
     * previousWeight and lastTimeStamp are kept, so the 1 s and 3 s duplicate windows still apply
     * across a reset.
     */
    private fun resetMeasureState() {
        lastWeight = 0.0F
        currentWeight = 0.0F
        showMaskStage(1)
        measureController.checkPermissionAndScan()
        blePresenter.resume()
        curWeightTv.text = "— —"
    }
    /**
     * Shows the Bluetooth dialog only while "key_ble_is_open" is false and sets the flag first, so
     * the dialog appears once until showEmptyState2 clears it.
     */
    private fun checkBleEnabled() {
        stopMeasuringAnim()
        val isOpenBle: Boolean = SpStore.getInstance().getBoolean(
            "key_ble_is_open",
            false
        )
        LogUtils.log(
            HoldEvreVikActivity::class.java.simpleName,
            "蓝牙未开启:isOpenBle:---------$isOpenBle"
        )
        if (!isOpenBle) {
            SpStore.getInstance().edit()
                .putBoolean("key_ble_is_open", true).apply()
            dialog = BleDialogHelper.buildBleCloseDialog(this)
            // Avoids calling show on a dialog that is already visible.
            if (dialog != null && !dialog!!.isShowing) {
                dialog!!.show()
            }
        }
    }
    /**
     * Last accepted stable weight, compared with new readings to drop repeats.
     */
    private var previousWeight = 0.0f
    /**
     * Second stable reading; nonzero only after a comparison, and it keeps BLE dispatch paused in
     * onResume.
     */
    private var currentWeight = 0.0f

    override fun onDestroy() {
        super.onDestroy()
        blePresenter.unregister()
        measureController.release()
        // Removes a pending clearAnimationTask so it cannot touch views after destroy.
        handler.removeCallbacks(clearAnimationTask)
        dialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        blePresenter.pause()
        measureController.pause()
        // The connection icon is hidden while paused and shown again only by onConnected.
        bleIv.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        measureController.resume()
        // After a comparison, dispatch stays paused until resetMeasureState clears currentWeight.
        if (currentWeight == 0.0f) {
            blePresenter.resume()
        }
    }

    override fun onMeasureStart() {
        super<MeasureView>.onMeasureStart()
    }

    override fun onMeasureStop() {
        super<MeasureView>.onMeasureStop()
    }

    override fun onMeasureTimeout() {
        super<MeasureView>.onMeasureTimeout()
    }

    override fun onSaveFinished() {
        super<MeasureView>.onSaveFinished()
    }

    override fun showEmptyState2() {
        // Resets the flag that checkBleEnabled reads, so its dialog can appear again.
        SpStore.getInstance().edit().putBoolean("key_ble_is_open", false).apply()
    }

    override fun showLoading() {

    }

    override fun hideSaving() {

    }

    override fun showSaving() {
        measureAnim.cancel()
    }

    override fun setUserSelected(
        reportData: ReportBuilder,
        isVisitor: Boolean
    ) {

    }

    override fun showNoNetwork() {

    }

    override fun showMessage(msg: String?) {

    }

    override fun clearData() {
        // Delegates to checkBleEnabled, which also stops the measuring animation.
        checkBleEnabled()
    }


    override fun onMeasureError(errorCode: Int) {

    }
    override fun showConfirmDialog() {
        val toast = Toast.makeText(this, R.string.BLEError, Toast.LENGTH_SHORT)
        toast.show()
        bleIv.visibility = View.GONE
    }

    override fun onBluetoothOff() {
        checkBleEnabled()
    }

    override fun onBleReady() {
        super<BleView>.onBleReady()
    }

    /**
     * Shows all three masks, then hides the one for the stage. Any stage other than 1–3 leaves all
     * three visible.
     */
    private fun showMaskStage(stage: Int) {
        firstMask.visibility = View.VISIBLE
        secondMask.visibility = View.VISIBLE
        thirdMask.visibility = View.VISIBLE
        when (stage) {
            1 -> firstMask.visibility = View.GONE
            2 -> secondMask.visibility = View.GONE
            3 -> thirdMask.visibility = View.GONE
        }
    }

    private fun showWeightText(weight: Float, accuracyFlag: Int) {
        // Kilogram and pound values use validColor; every other unit gets an extra context-based
        // formatting pass and invalidColor.
        if (UnitSettings.kgFormat() || UnitSettings.lbFormat()) {
            val displayWeight = WeightFormatter.format(WeightValue.create(accuracyFlag, weight, UnitSettings.getWeightUnit()))
            setWeightText(curWeightTv, displayWeight, validColor, Color.WHITE, 18)
        } else {
            val formattedWeight = WeightTextFormatter.format(WeightFormatter.format(WeightValue.create(accuracyFlag, weight, UnitSettings.getWeightUnit())), context)
            setWeightText(curWeightTv, formattedWeight, invalidColor, Color.WHITE, 18)
        }
    }
    override fun onWeightChanged(currentWeight: Float, canSave: Boolean, accuracyFlag: Int) {
        // A live value equal to the last stable weight is ignored if it arrives within 3 s of that
        // reading's timestamp.
        if (currentWeight == previousWeight) {
            if (Date().time - lastTimeStamp < 3000L) return
        }
        // Arms the clear task for every reading. For a nonzero weight it is cancelled again at
        // once, so only a 0 reading lets it fire after 3 s.
        handler.postDelayed(clearAnimationTask, 3000L)
        if (currentWeight != 0.0f) {
            LogUtils.log(HoldEvreVikActivity::class.java.simpleName, "移除清除动画行为")
            isAnimating = true
            handler.removeCallbacks(clearAnimationTask)
            startMeasuringAnim()
        }
        // Once the clear task has run, zero readings no longer update the text. The next nonzero
        // reading sets the flag back to true.
        if (isAnimating) {
            // Stage 1 while waiting for the first stable reading, stage 2 while waiting for the
            // second.
            if (lastWeight == 0.0f) {
                showMaskStage(1)
            } else {
                showMaskStage(2)
            }
            showWeightText(currentWeight, accuracyFlag)
        }
    }

    override fun showMissingFatCount(missingFatCount: Int) {

    }

    override fun startMeasuringAnim() {
        measuringAnimIv.startAnimation(measureAnim)
        // The placeholder is overwritten right away when onWeightChanged then calls
        // showWeightText.
        curWeightTv.text = "— —"
    }

    override fun onScanStarted() {

    }

    override fun onDeviceFound(scanDevice: ScanDevice) {
        // Scanning stops only when a connection is started; otherwise the scanned-device list is
        // cleared.
        if (blePresenter.connectScale(scanDevice)) {
            measureController.stopScan()
        } else {
            measureController.clearScannedDevices()
        }
    }

    override fun onDisconnected() {
        bleIv.visibility = View.GONE
        measureController.clearScannedDevices()
        // A new scan starts only if the receiver still has a connection pending.
        if (blePresenter.isPendingConnect()) {
            measureController.checkPermissionAndScan()
        }
        stopMeasuringAnim()
    }

    override fun onConnected() {
        bleIv.visibility = View.VISIBLE
    }

    override fun onScanFinished() {

    }

    override fun onConnectFailed() {

    }

    override fun onMeasureAnimStop() {
        stopMeasuringAnim()
    }

    override fun openPage(intent: Intent) {
        startActivity(intent)
    }

    override fun showLatestData(md: MeasuredDataModel) {
        val weight = md.weight

        // Zero readings never count as a first or second stable reading.
        if (weight == 0.0f) {
            Logger.d(
                HoldEvreVikActivity::class.java.simpleName,
                "测量数据为0，直接返回"
            )
            return
        }

        // && binds tighter than ||, so a reading is dropped for any of three reasons: same weight
        // within 3 s; any weight within 1 s; or same weight within 6 s once a first reading
        // exists. Example: 8.2 after 8.2 with a 4000 ms gap and lastWeight > 0 meets the third
        // condition.
        if (previousWeight == weight &&
            (md.timeStamp - lastTimeStamp) < 3000L ||
            (md.timeStamp - lastTimeStamp) < 1000L ||
            (lastWeight > 0.0f && previousWeight == weight && (md.timeStamp - lastTimeStamp) < 6000L)
        ) {
            Logger.d(
                HoldEvreVikActivity::class.java.simpleName,
                "短时间内连续回调相同的稳定体重，舍去"
            )
            return
        }
        // Only accepted readings move the duplicate baseline forward.
        previousWeight = weight
        lastTimeStamp = md.timeStamp
        resetAnimation()

        // The first accepted reading only stores lastWeight. The mask stays where onWeightChanged
        // left it, and stage 3 is shown only after the second reading.
        if (lastWeight == 0.0f) {
            lastWeight = weight
        } else {
            currentWeight = weight
            val weightDifference = abs(lastWeight - currentWeight)
            // A difference under 2 is rejected. Example: 60.0 then 61.2 gives 1.2, which pauses
            // dispatch and opens the tip dialog, whose button resets the measurement.
            if (weightDifference < 2.0f) {
                blePresenter.pause()
                TipDialog.Builder().setContent(R.string.baby_is_invalid_data_tips)
                    .setThemeColor(getThemeColor())
                    .setButtons(R.string.sure).setContext(context).setOnButtonClick {
                        onInvalidDataConfirm(it)
                    }.build().show()
            } else {
                // Example: 60.0 then 68.5 gives 8.5. Scanning and dispatch stop, and the text
                // shows the converted difference of the two readings in the current unit.
                measureController.stopScan()
                blePresenter.pause()

                if (UnitSettings.kgFormat() || UnitSettings.lbFormat()) {

                    val formattedWeight = WeightFormatter.format(WeightValue.convertDiff(md.accuracyFlag, currentWeight, md.accuracyFlag, lastWeight, UnitSettings.getWeightUnit()))
                    curWeightTv?.let {
                        setWeightText(it, formattedWeight, validColor, Color.WHITE, 18)
                    }
                } else {

                    val convertedWeight = WeightTextFormatter.format(WeightFormatter.format(WeightValue.convertDiff(md.accuracyFlag, currentWeight, md.accuracyFlag, lastWeight, UnitSettings.getWeightUnit())), context)
                    curWeightTv?.let {
                        setWeightText(it, convertedWeight, invalidColor, Color.WHITE, 18)
                    }
                }
                // Passes the absolute difference with the raw reading, before unit conversion.
                animationHelper.handleBabyWeight(this, weightDifference, md)
            }
            // Reached after both the rejected and the accepted comparison.
            showMaskStage(3)
        }
    }

    private fun onInvalidDataConfirm(pos: Int) {
        // The button index is ignored; any click resets the measurement.
        resetMeasure()
    }

    override fun showMeasuredData(measuredData: MeasuredDataModel) {
        super<MeasureView>.showMeasuredData(measuredData)
    }
}
