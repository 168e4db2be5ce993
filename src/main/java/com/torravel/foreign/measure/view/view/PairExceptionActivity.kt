/*
 * Shown while Bluetooth is off: it offers a link to the system Bluetooth settings and closes
 * itself once a broadcast reports that the adapter is on. initData builds the views and then
 * registers the state receiver, and onDestroy unregisters it, so each instance registers and
 * unregisters it once. The back button's visibility comes from a flag that newIntent puts into the
 * intent. The button text and the icon are both drawn in themeColor.
 */
package com.torravel.foreign.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.tormenix.R
import org.jetbrains.anko.onClick

/**
 * 蓝牙未打开时显示的界面
 */
class PairExceptionActivity : BaseActivity() {

    private lateinit var tvOpenBleTv: TextView
    private lateinit var bleIv: ImageView

    override fun getLayoutId() = R.layout.layout_ble_unable
    override fun initData() {
        initView()
        //注册蓝牙状态监听
        registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /**
     * Does not call super; it finishes with the same fade-out used by the back button and by the
     * receiver.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    fun initView() {
        // -1 is MATCH_PARENT, so the window takes the full width and height.
        window?.setLayout(-1, -1)

        // A missing extra reads as false, so an intent not built by newIntent hides the back
        // button.
        val showBack = intent.getBooleanExtra(FLAG_SHOW_BACK, false)
        titleBar?.apply {
            if (showBack) {
                backBtn.setImageResource(R.drawable.icon_back_x)
                backBtn.setOnClickListener {
                    finish()
                    overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                }
            } else {
                backBtn.visibility = View.GONE
            }
        }
        tvOpenBleTv = findViewById(R.id.tv_open_ble)
        tvOpenBleTv.setTextColor(themeColor)
        tvOpenBleTv.onClick {
            // The screen stays open while the settings are shown; it closes only when the receiver
            // sees STATE_ON.
            launchActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
        bleIv = findViewById(R.id.ble_iv)
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.icon_bluetooth_big)
        // The decoded bitmap and themeColor go through ImageUtils.applyTheme, and the result is
        // what the icon shows.
        bleIv.setImageBitmap(ImageUtils.applyTheme(bmp, themeColor))
    }

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // The default 0 is not STATE_ON, so a broadcast without the extra is
                        // ignored; the turning-on, turning-off and off states also leave the
                        // screen open.
                        val state = it.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                        when (state) {
                            BluetoothAdapter.STATE_ON -> {
                                //蓝牙开启了
                                finish()
                                overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothStateReceiver)
    }

    companion object {
        //是否显示关闭按钮
        private const val FLAG_SHOW_BACK = "flag_show_back"
        fun newIntent(context: Context, showBack: Boolean): Intent {
            val intent = Intent(context, PairExceptionActivity::class.java)
            intent.putExtra(FLAG_SHOW_BACK, showBack)
            return intent
        }
    }

}
