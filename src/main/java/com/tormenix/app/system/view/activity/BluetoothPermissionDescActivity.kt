/*
 * Shows a screen about the Bluetooth permission: opening it sets a stored Bluetooth-permission
 * flag to false, the back row closes the screen, and the open text sends the user to this app's
 * page in the system settings.
 */
package com.tormenix.app.system.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.RelativeLayout
import android.widget.TextView
import com.tormenix.app.R
import viewbinding.BluetoothPermissionDescBinding
import prefs.SpStore
import activity.BaseBindingActivity

class BluetoothPermissionDescActivity : BaseBindingActivity<BluetoothPermissionDescBinding>() {

    companion object {
        /**
         * Both factory names just call newIntent, so every caller gets the same explicit intent
         * with no extras.
         */
        fun newInstance(context: Context): Intent = newIntent(context)
        fun createIntent(context: Context): Intent = newIntent(context)

        fun newIntent(context: Context): Intent {
            return Intent(context, BluetoothPermissionDescActivity::class.java)
        }
    }


    lateinit var backRl: RelativeLayout
    lateinit var openTv: TextView

    override fun getLayoutId(): Int = R.layout.activity_bluetooth_permission_desc

    override fun initView() {
        SpStore.getInstance().edit().putBoolean("key_is_bluetooth_permission", false).apply()

        backRl = findViewById(R.id.back_rl)
        backRl.setOnClickListener {
            finish()
        }

        openTv = findViewById(R.id.openTv)
        openTv.setOnClickListener {
            // 跳转到应用详情界面
            val packageURI = Uri.parse("package:" + context.packageName)
            // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens the system details
            // page for that package, here this app's own.
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
            launchIntent(intent)
        }
    }


}
