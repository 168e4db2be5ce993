/*
 * Offers two ways to supply an initial value: typing it in AddDataActivity or measuring it through
 * BindDeviceActivity. initView sets the title, routes both buttons through onClick and registers a
 * local receiver for initial_data_close, which onDestroy unregisters. That broadcast lets later
 * screens close this one once they are done.
 */
package com.tormenix.app.measure.view.activity

import drawable.DrawableUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.tormenix.app.R
import com.tormenix.app.measure.view.view.BindDeviceActivity
import activity.BaseBindingActivity
import broadcast.LocalBroadcaster
import databinding.InitialDataBinding

class InitialDataActivity : BaseBindingActivity<InitialDataBinding>(), View.OnClickListener {
    override fun applyTheme() {
        super.applyTheme()
        // The manual-input button keeps a fixed gray background while the measure button follows
        // the theme color.
        binding?.manualInputBtn?.background = DrawableUtils.createBackground(resources.getColor(R.color.color_gray_cccccc))
        binding?.measureBtn?.background = DrawableUtils.createBackground(themeColor)
    }

    override fun initView() {
        super.initView()
        titleBar?.setTitle(resources.getString(R.string.initial_value))
        binding?.manualInputBtn?.setOnClickListener(this)
        binding?.measureBtn?.setOnClickListener(this)
        val filter = IntentFilter()
        filter.addAction("initial_data_close")
        LocalBroadcaster.getInstance(this).registerReceiver(closeReceiver, filter)
    }

    override fun initBinding() {
        val viewBinding = InitialDataBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        binding = viewBinding
    }

    override val contentResId: Int
        get() = R.layout.activity_initial_data

    /**
     * Clicks from any other view fall through the when and do nothing; the measure path passes
     * false to BindDeviceActivity.newIntent.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.manualInputBtn -> launch(AddDataActivity.newIntent(this@InitialDataActivity))
            R.id.measureBtn -> launch(BindDeviceActivity.newIntent(this@InitialDataActivity, false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcaster.getInstance(this).unregisterReceiver(closeReceiver)
    }

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored rather than compared against the action.
            if (intent == null) return
            if (intent.action == "initial_data_close") {
                finish()
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, InitialDataActivity::class.java)
        }
    }
}
