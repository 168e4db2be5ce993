/*
 * Explains the need for fine location access and lets the user grant it. Once it is granted, the
 * screen closes with result code 1 and an extra RESULT_WIFI_LOCATION_PERMISSION set to true.
 */
package com.tormenix.app.system.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.RelativeLayout
import android.widget.TextView
import com.tormenix.app.R
import core.SimpleActivity
import com.tormenix.app.base.BasePresenter
import permission.PermissionRequester

class WifiLocationPermissionDescActivity : SimpleActivity<BasePresenter<*>> () {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WifiLocationPermissionDescActivity::class.java)
        }
    }

    lateinit var backRl: RelativeLayout
    lateinit var openTv: TextView

    /**
     * Runs on every start, including the return from the system settings page. A permission
     * granted there therefore closes this screen at once with the same result.
     */
    override fun onStart() {
        super.onStart()
        //检测如果开启了直接跳转
        if (PermissionRequester.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 用户已经同意了该权限
            val intent = Intent().putExtra("RESULT_WIFI_LOCATION_PERMISSION", true)
            setResult(1, intent)
            finish()
        }
    }
    override fun initView() {

        backRl = findViewById(R.id.back_rl)
        // Finishing here sets no result, so the caller gets Activity.RESULT_CANCELED.
        backRl.setOnClickListener {
            finish()
        }
        openTv = findViewById(R.id.openTv)
        openTv.setOnClickListener {
            requestLocationPermission()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_location_permission_desc
    }

    private fun requestLocationPermission() {
        val rxPermission = PermissionRequester.requestEach(this, Manifest.permission.ACCESS_FINE_LOCATION)
        // A grant returns the same result as onStart. A denial and an error in the request both
        // open this app's details page in system settings, where the user can grant the permission
        // by hand, and onStart picks that up on return.
        rxPermission.subscribe({ permission ->
            if (permission.granted) {
                // 用户已经同意了该权限
                val intent = Intent().putExtra("RESULT_WIFI_LOCATION_PERMISSION", true)
                setResult(1, intent)
                finish()
            } else {
                // 用户拒绝了该权限
                val uri = Uri.parse("package:${context.packageName}")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                startIntent(intent)
            }
        },
            {
                //这里需要跳转到系统的权限设置界面
                val uri = Uri.parse("package:${context.packageName}")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                startIntent(intent)
            }
            )
    }
}
