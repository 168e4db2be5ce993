/*
 * Shows a looping animation and the live weight while a measurement runs, and closes itself when
 * the measurement ends. initView wires a MeasureManager listener whose callbacks either redraw the
 * weight through showWeight or call endMeasure. A main-looper Handler message with what 100 ends
 * the screen after the scale reads zero for three seconds. A dim-screen wake lock is created in
 * initView, acquired in onResume with a ten-minute timeout and released in onPause, while a local
 * receiver lets other code close the screen.
 */
package com.tormenix.app.measure.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import com.tormenix.app.R
import com.tormenix.app.measure.model.MeasuredDataModel
import io.reactivex.Observable
import listener.MeasureListener
import manager.MeasureManager
import settings.UnitSettings
import formatter.LbFormatter
import style.TextStyler
import statusbar.StatusBarHelper
import theme.ThemeColors
import broadcast.LocalBroadcaster
import weight.WeightCalculator
import weight.WeightFormatter
import weight.WeightValue
import activity.BaseBindingActivity
import databinding.EightScaleMeasureBinding

class EightScaleMeasureActivity : BaseBindingActivity<EightScaleMeasureBinding>() {
    /**
     * With back swallowed, the screen closes only through backLayout, the listener callbacks, the
     * zero-weight timeout or the finish broadcast.
     */
    override fun onBackPressed() {
        // 不响应返回键
    }

    /**
     * Shared exit path: besides finishing, it cancels any pending timeout, clears the measuring
     * flag in MeasureManager and broadcasts broadcast_measure_finish. Several callbacks can reach
     * it, and each call repeats the flag reset and the broadcast.
     */
    private fun endMeasure() {
        finish()
        mHandler.removeMessages(100)
        MeasureManager.setMeasuring(false)
        LocalBroadcaster.getInstance(context).sendBroadcast(
            Intent("broadcast_measure_finish")
        )
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    /**
     * Only message 100 is acted on; returning false leaves the message unconsumed, so the
     * Handler's own handleMessage also runs.
     */
    private val mHandler: Handler =
        Handler(Looper.getMainLooper()) { msg ->
            if (msg?.what == 100) {
                endMeasure()
            }
            false
        }

    override fun applyTheme() {
        binding?.root?.setBackgroundColor(themeColor)
    }

    private var wakeLock: PowerManager.WakeLock? = null
    override fun onPause() {
        super.onPause()
        // The isHeld check skips release when the lock was never acquired or its timeout already
        // ran out.
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // wakeLock stays null until initView creates it, and then the safe call acquires nothing.
        wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
    }

    override fun initView() {
        binding?.lottieView?.visibility = View.VISIBLE
        binding?.lottieView?.clearAnimation()
        binding?.lottieView?.setImageAssetsFolder("eight_scale/")
        binding?.lottieView?.setAnimation("eight_scale.json")
        binding?.lottieView?.loop(true)
        binding?.backLayout?.setOnClickListener {
            endMeasure()
        }
        // Every callback here except onWeightChanged, onResultReady and onReset ends the screen;
        // onReset does nothing.
        MeasureManager.setListener(object : MeasureListener {
            override fun onPrepare(): Observable<Boolean> {
                endMeasure()
                return Observable.just(true)
            }

            override fun onWeightChanged(weight: Float, decimalPlace: Int) {
                showWeight(weight, decimalPlace)
                // Each reading cancels the pending timeout first, so only an unbroken run of zeros
                // closes the screen: zero at 0 s schedules 3 s, another zero at 1 s pushes it to 4
                // s, and a nonzero reading at 2 s cancels it.
                mHandler.removeMessages(100)
                // finish once the scale has stayed empty for 3 seconds
                if (weight == 0f) {
                    mHandler.sendEmptyMessageDelayed(100, 3000)
                }
            }

            override fun onMeasured(measuredData: MeasuredDataModel?) {
                endMeasure()
            }

            override fun onResultReady() {
                binding?.lottieView?.playAnimation()
            }

            override fun onReset() {
            }

            override fun onConfirm(): Observable<Boolean> {
                endMeasure()
                return Observable.just(true)
            }

            override fun onCancel() {
                endMeasure()
            }
        })
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Contoso:wake_lock_tag")
        LocalBroadcaster.getInstance(this)
            .registerReceiver(finishReceiver, IntentFilter("broadcast_finish_measure_anim"))
    }

    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Finishes directly, so unlike endMeasure it leaves the measuring flag, the pending
            // timeout and the finish broadcast untouched.
            if (intent?.action == "broadcast_finish_measure_anim") {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcaster.getInstance(this).unregisterReceiver(finishReceiver)
    }

    override fun initBinding() {
        val viewBinding = EightScaleMeasureBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        binding = viewBinding
    }

    override val contentResId: Int
        get() = R.layout.activity_eight_scale_measure

    override fun initStatusBar() {
        StatusBarHelper.with(this)
            .transparentStatusBar()
            .statusBarColor(ThemeColors.statusBarColor(context))
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Both branches build the same WeightValue from the reading, its decimal places and the
     * current unit; outside st/lb mode the formatted text also passes through LbFormatter before
     * being styled.
     */
    fun showWeight(weight: Float, decimalPlace: Int) {
        if (UnitSettings.isStLbMode) {
            val weightG =
                WeightValue.create(decimalPlace, weight, UnitSettings.unit)
            val content = WeightFormatter.format(weightG)
            binding?.eightScaleWeightTv?.let {
                TextStyler
                    .applyText(it, content, 55, Color.WHITE, 18)
            }
        } else {
            val weightG =
                WeightValue.create(decimalPlace, weight, UnitSettings.unit)
            val tmp = WeightFormatter.format(weightG)
            val content = LbFormatter.format(tmp, context)
            binding?.eightScaleWeightTv?.let {
                TextStyler
                    .applyText(it, content, 55, Color.WHITE, 18)
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, EightScaleMeasureActivity::class.java)
        }
    }
}
