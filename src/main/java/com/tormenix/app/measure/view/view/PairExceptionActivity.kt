/*
 * Shows a full-window prompt while Bluetooth is unavailable, with a link to the system Bluetooth
 * settings, and closes itself once the adapter reports it is on. initView lays out the views and
 * registers stateReceiver for adapter state broadcasts, and onDestroy unregisters it, so the two
 * stay paired. The receiver, the optional back button and the back key all finish with the same
 * fade-out transition. Callers decide whether a back button appears through the flag_show_back
 * extra set by newIntent.
 */
package com.tormenix.app.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import activity.BaseBindingActivity
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils

class PairExceptionActivity : BaseBindingActivity<Any>() {

    private lateinit var tvOpenBleTv: TextView
    private lateinit var bleIv: ImageView

    private val stateReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (null == intent) return
            when(intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED ->
                    if (BluetoothAdapter.STATE_ON == intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        finish()
                        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                        return
                    }
                else -> {}
            }
        }

    }

    override fun layoutId(): Int {
        return R.layout.layout_ble_unable
    }

    override fun initView() {
        setupExceptionViews()

        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // From Android 13 the overload taking an export flag is used; older versions only have the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(stateReceiver, intentFilter)
        }
    }

    fun setupExceptionViews() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Defaults to false, so an Intent built without the extra hides the back button.
        val isShowBackBtn = intent.getBooleanExtra("flag_show_back", false)
        getTitleBar()?.let { titleBar ->
            if (isShowBackBtn) {
                titleBar.backBtn.setBackgroundResource(R.drawable.icon_back_x)
                titleBar.backBtn.setOnClickListener {
                    finish()
                    overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                }
            } else {
                titleBar.backBtn.visibility = View.GONE
            }
        }
        tvOpenBleTv = findViewById(R.id.tv_open_ble)
        tvOpenBleTv.setTextColor(bleColor())
        tvOpenBleTv.setOnClickListener {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            launchActivity(intent)
        }
        bleIv = findViewById(R.id.ble_iv)
        val icon = BitmapFactory.decodeResource(resources, R.drawable.icon_bluetooth_big)
        // Decodes the large Bluetooth icon and shows the bitmap ImageUtils returns for it and
        // bleColor(), so the icon is drawn with the same colour as the settings text.
        bleIv.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(icon, bleColor()))
    }

    /**
     * Skips the default back handling so the screen closes with the same fade-out used on the
     * other exits.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(stateReceiver)
    }

    companion object {
        fun newIntent(context: Context, isShowBackIv: Boolean = false): Intent =
            Intent(context, PairExceptionActivity::class.java).putExtra("flag_show_back", isShowBackIv)

        /**
         * Alias of newIntent with the same default, so both build identical Intents.
         */
        fun createIntent(context: Context, isShowBackIv: Boolean = false): Intent = newIntent(context, isShowBackIv)

    }

}
