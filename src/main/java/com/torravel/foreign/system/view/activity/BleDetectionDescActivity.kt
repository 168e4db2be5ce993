/*
 * Opens the Bluetooth check. It shows the description panel and a theme-colored button. Tapping
 * the button checks both location permissions and requests them if any is missing; a denial opens
 * GlobalDialogActivity. Once permissions are granted, the user goes to PairExceptionActivity if
 * Bluetooth is off. Otherwise a per-user BleLogger file path is set and BleDetectionActivity
 * opens.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.base.config.AppConfig
import com.torravel.foreign.domain.util.date.DateUtil
import com.torravel.foreign.domain.util.file.StorageUtils
import com.torravel.foreign.measure.view.view.PairExceptionActivity
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.user.manager.UserManager
import com.dravanex.qnble.utils.BleLogger
import com.dravanex.qnble.utils.BleUtils
import com.dravanex.tormenix.R
import com.tbruyelle.rxpermissions.RxPermissions
import java.util.Date

class BleDetectionDescActivity : BaseActivity() {
    lateinit var mDetectionDescLl: LinearLayout

    lateinit var mDetectionDetailLl: LinearLayout

    lateinit var mDetectionBtn: Button

    override fun getLayoutId(): Int {
        return R.layout.activity_ble_detection_tips
    }

    companion object {
        private const val BLE_DETECTION_INDEX = "ble_detection_index"

        /**
         * index defaults to 0 and is read back under the same key in initViews.
         */
        fun createIntent(context: Context, index: Int = 0): Intent {
            return Intent(context, BleDetectionDescActivity::class.java).putExtra(BLE_DETECTION_INDEX, index)
        }
    }

    override fun initViews() {
        titleBar?.run {
            titleTv.text = getString(R.string.ble_detection)
            titleTv.setTextColor(Color.BLACK)
        }

        mDetectionDescLl = findViewById<LinearLayout>(R.id.ble_detection_desc_ll)
        mDetectionDetailLl = findViewById<LinearLayout>(R.id.ble_detection_detail_ll)
        mDetectionBtn = findViewById<Button>(R.id.detection_btn)
        // The button background is generated from the current theme color rather than taken from
        // the layout.
        mDetectionBtn.background = DrawableUtils.createBackground(themeColor)

        val index = intent.getIntExtra(BLE_DETECTION_INDEX, 0)

        setupListeners()
    }

    private fun setupListeners() {
        // Only the description panel is shown; the detail panel stays hidden.
        mDetectionDescLl.visibility = View.VISIBLE
        mDetectionDetailLl.visibility = View.GONE
        mDetectionBtn.setOnClickListener { onDetectClick() }
    }

    private fun onDetectClick() {
        val rxPermissions = RxPermissions.getInstance(this)
        // Permissions are requested only if either of the two location permissions is missing. In
        // that case both are requested together.
        if (rxPermissions.isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                && rxPermissions.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            startDetectionOrPair()
        } else {

            rxPermissions.request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ isGranted ->

                        if (isGranted) {
                            startDetectionOrPair()
                        } else {
                            ctx.startActivity(GlobalDialogActivity.createIntent(ctx, 1))
                        }
                    }) { BleLogger.log(javaClass.simpleName, it.message) }
        }
    }

    private fun startDetectionOrPair() {

        // Bluetooth must be on before the log file is named and the detection screen opened.
        if (!BleUtils.isBleEnabled(ctx)) {//未打开蓝牙
            onIntent(PairExceptionActivity.createIntent(ctx, true))
            overridePendingTransition(R.anim.alpha_in, R.anim.anim_default_none)//淡入淡出动画  activity
        } else {
            var logFileName: String

            // registName starts as "default", becomes the user's email if a user exists, and falls
            // back to the nickname when the email is empty. For example, an empty email with
            // nickname "nick" gives "nick".
            var currentUser = UserManager.CurrentUserProvider.get()
            var registName = "default"
            if (currentUser != null) {
                registName = currentUser.email
                if (TextUtils.isEmpty(registName)) {
                    registName = currentUser.nickName
                }
            }

            // The name joins app name, user, device model and current time, for example
            // blecheck-<app>-<user>-<model>-<yyyy-MM-dd HH:mm:ss>.txt. The time part contains a
            // space and colons.
            logFileName = "blecheck-${AppConfig.appName}-${registName}-${Build.MODEL}-${DateUtil.format(Date(), "yyyy-MM-dd HH:mm:ss")}.txt"

            // The path is set before BleDetectionActivity opens, since that screen turns on
            // BleLogger file logging in its initViews.
            BleLogger.setLogFilePath(StorageUtils.getDirectory(BaseApplication.getContext()) + logFileName)
            onIntent(BleDetectionActivity.createIntent(ctx))
        }
    }
}
