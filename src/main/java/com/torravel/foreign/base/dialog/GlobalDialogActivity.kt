/*
 * Shows one of three dialog-style screens in a single activity, chosen by the "layout_index" extra
 * that createIntent writes. getLayoutId and initViews switch on the same extra with the same
 * cases, so the inflated layout always matches the setup method that binds its views. Each setup
 * assigns only its own group of lateinit view fields, and the other groups stay unassigned. The
 * scan-timeout screen reports the user's choice to the rest of the app through local broadcasts
 * and then finishes, while the other two screens open system settings or another activity.
 */
package com.torravel.foreign.base.dialog

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.content.LocalBroadcastManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.view.activity.LocationDescActivity
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.density.DensityUtil
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.base.view.activity.BaseActivity
import com.torravel.health.extension.ButtonStyler
import com.dravanex.tormenix.R
import org.a.a.t
import org.jetbrains.anko.onClick

class GlobalDialogActivity : BaseActivity() {

    // layout_index: 0 = network error dialog, 2 = scan timeout dialog, anything else = location dialog
    override fun getLayoutId(): Int {
        // The default of 0 applies when the extra is missing, so an intent without it gets the
        // network error layout. Any other value, such as 1, falls through to the location layout.
        when (intent.getIntExtra("layout_index", 0)) {
            0 -> {
                return R.layout.request_dialog_activity
            }
            2 -> {
                return R.layout.layout_scan_over_time
            }
            else -> {
                return R.layout.activity_find_location
            }
        }
    }

    override fun initViews() {
        // The cases must stay identical to those in getLayoutId. A mismatch would make
        // findViewById return null for the ids it looks up, and the non-null casts in the setup
        // would throw.
        when (intent.getIntExtra("layout_index", 0)) {
            0 -> {
                setupNetErrorDialog()
            }
            2 -> {
                setupBleDialog()
            }
            else -> {
                setupLocationDialog()
            }
        }
    }

    private fun setupBleDialog() {
        // Only this screen stretches its window to fill the screen in both directions; the other
        // setups leave the window size unchanged.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        titleBar?.apply {
            t.a(backBtn, R.drawable.icon_back_x)
            backBtn.setOnClickListener {
                // The broadcast is sent before finish, so receivers registered with
                // LocalBroadcastManager in this process learn that the scan screen was dismissed.
                LocalBroadcastManager.getInstance(this@GlobalDialogActivity).sendBroadcast(Intent("broadcast_ble_finish"))
                finish()
                overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
            }
        }

        reSearchBtn = findViewById(R.id.re_search_btn) as Button
        bleDetectionTv = findViewById(R.id.ble_detection_tv) as TextView

        reSearchBtn.background = DrawableUtils.createBackground(themeColor) as Drawable
        reSearchBtn.onClick {
            LocalBroadcastManager.getInstance(this@GlobalDialogActivity).sendBroadcast(Intent("broadcast_re_search"))
            finish()
            overridePendingTransition(0, R.anim.alpha_out)
        }

        // The detection link is visible only when BaseApplication.isAvailable() returns true;
        // otherwise GONE removes it from the layout.
        if (BaseApplication.isAvailable()) bleDetectionTv.visibility = View.VISIBLE else bleDetectionTv.visibility = View.GONE
        t.a(bleDetectionTv, themeColor)
        bleDetectionTv.setOnClickListener {
            LocalBroadcastManager.getInstance(this@GlobalDialogActivity).sendBroadcast(Intent("broadcast_ble_detection"))
            finish()
            overridePendingTransition(0, R.anim.alpha_out)
        }
    }

    private fun setupLocationDialog() {
        locationRoot = findViewById(R.id.location_root) as RelativeLayout
        locationTitleTv = findViewById(R.id.location_title_tv) as TextView
        locationContentTv = findViewById(R.id.location_content_tv) as TextView
        locationDetailTv = findViewById(R.id.location_detail_tv) as TextView
        locationDetailIv = findViewById(R.id.detail_iv) as ImageView
        locationBtn = findViewById(R.id.locationBtn) as Button

        locationRoot.background = DrawableUtils.createCornerBackground(Color.WHITE, 30f, 30f, 30f, 30f) as Drawable

        // The drawable is decoded to a bitmap so it can be tinted with themeColor before it is
        // shown.
        val bitmap = BitmapFactory.decodeResource(appContext.resources, R.drawable.detail)
        val iconBitmap = ImageUtils.tintBitmap(themeColor, bitmap)
        locationDetailIv.setImageBitmap(iconBitmap)

        t.a(locationDetailTv, themeColor)
        // The dialog does not finish here, so it is still showing when the user returns from
        // LocationDescActivity.
        locationDetailTv.setOnClickListener {
            val intent = LocationDescActivity.createIntent(locationDetailTv.context)
            launchActivity(intent)
        }

        locationBtn.background = DrawableUtils.createBackground(themeColor) as Drawable
        locationBtn.setOnClickListener {
            // The URI is "package:" plus this app's package name, which opens this app's details
            // page in system settings. The dialog stays open.
            startIntent(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + locationBtn.context.packageName)))
        }
    }

    private fun setupNetErrorDialog() {
        rootRl = findViewById(R.id.root_rl) as RelativeLayout
        contentTv = findViewById(R.id.contentTv) as TextView
        // The view with id cancelBtn is bound to sureBtn, and the view with id confirmBtn is bound
        // to settingBtn.
        sureBtn = findViewById(R.id.cancelBtn) as Button
        settingBtn = findViewById(R.id.confirmBtn) as Button

        rootRl.background = DrawableUtils.createCornerBackground(Color.WHITE, 30f, 30f, 30f, 30f) as Drawable
        sureBtn.background = DrawableUtils.createBackground(themeColor) as Drawable
        settingBtn.background = DrawableUtils.createBackground(themeColor) as Drawable

        contentTv.gravity = Gravity.CENTER
        contentTv.textSize = 16f
        val layoutParams = contentTv.layoutParams as ViewGroup.MarginLayoutParams
        // The top and bottom margins are given in dp and converted to pixels through
        // DensityUtil.dp2px before they are applied.
        layoutParams.bottomMargin = DensityUtil.dp2px(15f)
        layoutParams.topMargin = DensityUtil.dp2px(20f)
        contentTv.layoutParams = layoutParams

        ButtonStyler.style(sureBtn, Color.WHITE, R.color.color_gray_333333, 16f, R.color.color_gray_333333, 0x50)

        sureBtn.text = appContext.resources.getString(R.string.sure)
        settingBtn.text = appContext.resources.getString(R.string.setting)

        // createIntent always writes this extra, and its default is "", so callers that leave it
        // out get an empty message.
        val netErrorStr = intent.getStringExtra("net_error_str")
        contentTv.text = netErrorStr

        sureBtn.setOnClickListener {
            finish()
            overridePendingTransition(0, R.anim.alpha_out)
        }
        settingBtn.setOnClickListener {
            // This opens the general system settings screen without finishing, so the dialog is
            // still there when the user comes back.
            startIntent(Intent(android.provider.Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Back finishes without sending a broadcast, so in scan-timeout mode it reports nothing,
     * unlike the title bar back button.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }

    /**
     * These lateinit fields are assigned only by the setup method for the matching layout. Reading
     * a field from another layout's group throws UninitializedPropertyAccessException.
     */
    lateinit var rootRl: RelativeLayout
    lateinit var contentTv: TextView
    lateinit var sureBtn: Button
    lateinit var settingBtn: Button

    lateinit var locationRoot: RelativeLayout
    lateinit var locationTitleTv: TextView
    lateinit var locationContentTv: TextView
    lateinit var locationDetailTv: TextView
    lateinit var locationDetailIv: ImageView
    lateinit var locationBtn: Button

    lateinit var reSearchBtn: Button
    lateinit var bleDetectionTv: TextView

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this activity. For example,
         * createIntent(ctx, 2) opens the scan-timeout screen with an empty net_error_str.
         */
        fun createIntent(context: Context, layoutIndex: Int = 0, netErrorStr: String = ""): Intent {
            return Intent(context, GlobalDialogActivity::class.java).putExtra("layout_index", layoutIndex).putExtra("net_error_str", netErrorStr).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
