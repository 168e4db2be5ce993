/*
 * Shows an intro panel with a single detection button and, on tap, gates entry to
 * BleDetectionActivity behind location permission and Bluetooth being on. initView binds the views
 * and calls setupButton, whose click listener runs checkAndStart. That method requests location
 * permission when it is missing. Once permission is held, startDetection checks Bluetooth. With
 * Bluetooth off it opens PairExceptionActivity; otherwise it opens the detection screen. A denial
 * while location services are off opens GlobalDialogActivity with 1.
 */
package com.tormenix.app.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.tormenix.app.R
import com.tormenix.app.base.dialog.GlobalDialogActivity
import com.tormenix.app.measure.view.view.PairExceptionActivity
import permission.PermissionHelper
import utils.LocaleUtils
import ble.BleDevice
import app.account.UserManager
import style.TextStyle
import drawable.DrawableUtils
import location.LocationUtils
import logging.LogUtils
import activity.BaseBindingActivity
import databinding.ActivityBleDetectionTipsBinding
import java.util.Date

/**
 * 蓝牙检测介绍页，需要定位权限和蓝牙开启，
 * navigateTo-BleDetectionActivity
 */
class BleDetectionDescActivity: BaseBindingActivity<ActivityBleDetectionTipsBinding>() {

    /**
     * newIntent only delegates, so both factories put the index under "ble_detection_index",
     * defaulting to 0.
     */
    companion object {
        fun newIntent(context: Context, index: Int = 0): Intent = createIntent(context, index)

        fun createIntent(context: Context, index: Int = 0): Intent
                = Intent(context, BleDetectionDescActivity::class.java).putExtra("ble_detection_index", index)
    }

    /**
     * Assigned in initView; touching these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDetectionDescLl: LinearLayout
    lateinit var mDetectionDetailLl: LinearLayout // 详情
    lateinit var mDetectionBtn: Button

    override fun getLayoutId(): Int {
        return R.layout.activity_ble_detection_tips
    }

    override fun initView() {

        requireTitleBar()?.run {
            titleTv.text = getString(R.string.ble_detection)
            TextStyle.applyTextColor(titleTv, Color.BLACK)
        }

        mDetectionDescLl = findViewById(R.id.ble_detection_desc_ll)
        mDetectionDetailLl = findViewById(R.id.ble_detection_detail_ll)
        mDetectionBtn = findViewById(R.id.detection_btn)
        // The button background is built from the current theme colour, not from the layout.
        mDetectionBtn.background = DrawableUtils.createBackground(getThemeColor())

        intent.getIntExtra("ble_detection_index", 0)
        setupButton()
    }

    private fun setupButton() {
        // The description panel starts visible and the detail panel hidden.
        mDetectionDescLl.visibility = View.VISIBLE
        mDetectionDetailLl.visibility = View.GONE
        mDetectionBtn.setOnClickListener {
            checkAndStart()
        }
    }

    private fun checkAndStart() {
        // If permission is already held, the request and its asynchronous callback are skipped.
        if(PermissionHelper.hasLocationPermission(this)) {
            startDetection()
        } else {
            // The result arrives asynchronously; errors are only logged, so nothing is opened on
            // failure.
            PermissionHelper.requestLocationPermission(this)
                .subscribe(
                    { granted ->
                        if (granted) {
                            startDetection()
                        } else {
                            // 定位服务未开启时弹出提示
                            if(!LocationUtils.isLocationEnabled(baseContext)) {
                                getContext().startActivity(GlobalDialogActivity.createIntent(getContext(), 1))
                            }
                        }
                    },
                    { throwable ->
                        LogUtils.log(javaClass.simpleName, throwable.message)
                    }
                )
        }
    }

    private fun startDetection() {
        // Bluetooth is checked only after location permission, and the return keeps the detection
        // screen from also opening.
        if(!PermissionHelper.isBluetoothEnabled(baseContext)) {
            navigateTo(
                PairExceptionActivity.createIntent(
                    getContext(), true
                )
            )
            // Called right after the start so the alpha_in transition applies to that screen.
            overridePendingTransition(R.anim.alpha_in, R.anim.anim_default_none)
            return
        }
        val mUser = UserManager.currentUser()
        // Email is preferred; nickName is used when email is null or empty, and null when there is
        // no current user.
        val userName = if (mUser != null) {
            if(!TextUtils.isEmpty(mUser.email)) {
                mUser.email
            } else {
                mUser.nickName
            }
        } else {
            null
        }
        val macAddr = BleDevice.macAddress
        val phoneName = Build.MODEL
        val timeStr = LocaleUtils.formatDate(Date(), "yyyy-MM-dd HH:mm:ss")
        navigateTo(
            BleDetectionActivity.createIntent(
                getContext()
            )
        )
    }
}
