/*
 * Shows one of three dialog-style screens, chosen by the integer "layout_index" extra: 0 shows a
 * message with sure and setting buttons, 2 shows a scan-timeout screen, and any other value shows
 * a location prompt. getLayoutResId and initView read the same extra, so the inflated layout and
 * the view lookups match. Each init method fills only its own group of lateinit fields. The
 * scan-screen choices are reported to other components through local broadcasts before the
 * activity finishes, and callers build the launch Intent through the companion factories.
 */
package com.tormenix.app.base.dialog

import drawable.DrawableUtils
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.measure.view.activity.LocationDescActivity
import com.tormenix.app.other.image.ImageUtils

import style.TextStyler


import theme.ThemeUtils


import databinding.ActivityGlobalDialogBinding

import activity.BaseBindingActivity

import broadcast.LocalBroadcaster

import app.ui.listener.ViewClickListener

import ui.rating.dialog.RateDialog

class GlobalDialogActivity(
) : BaseBindingActivity<ActivityGlobalDialogBinding>() {
    /**
     * Only initDialogLayout sets these four; reading them after another layout was chosen throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootRl: RelativeLayout
    lateinit var contentTv: TextView
    lateinit var settingBtn: Button
    lateinit var sureBtn: Button

    /**
     * initLocationLayout sets these location fields, while reSearchBtn and bleDetectionTv are set
     * only by initScanLayout; each group stays uninitialized under the other layouts.
     */
    lateinit var locationRoot: RelativeLayout;
    lateinit var locationTitleTv: TextView;
    lateinit var locationDetailTv: TextView;
    lateinit var locationContentTv: TextView;
    lateinit var locationDetailIv: ImageView;
    lateinit var reSearchBtn: Button;
    lateinit var locationBtn: Button;
    lateinit var bleDetectionTv: TextView



    /**
     * This must map layout_index exactly as initView does. For example, index 1 falls to else and
     * inflates activity_find_location, so initView runs initLocationLayout, whose findViewById
     * calls only resolve against that layout.
     */
    override fun getLayoutResId(): Int {
        val layoutIndex = intent.getIntExtra("layout_index",0)
        return when(layoutIndex){
            0 -> R.layout.request_dialog_activity
            2 -> R.layout.layout_scan_over_time
            else ->  R.layout.activity_find_location
        }
    }

    override fun initView() {
        val layoutIndex = intent.getIntExtra("layout_index",0)
        when(layoutIndex){
            0 -> initDialogLayout()
            2 -> initScanLayout()
            else ->  initLocationLayout()
        }
    }
    private fun initLocationLayout() {
        locationRoot = findViewById(R.id.location_root)
        locationTitleTv = findViewById(R.id.location_title_tv)
        locationContentTv = findViewById(R.id.location_content_tv)
        locationDetailTv = findViewById(R.id.location_detail_tv)
        locationDetailIv = findViewById(R.id.detail_iv)
        locationBtn = findViewById(R.id.locationBtn)
        locationRoot.background = DrawableUtils.roundedRect(Color.WHITE, 30F)
        // The detail drawable is decoded and recolored with the theme color through
        // ImageUtils.replaceColorPix, so the icon follows the current theme.
        val detail = BitmapFactory.decodeResource(context.resources, R.drawable.detail)
        val replaceColor = ImageUtils.replaceColorPix(themeColor, detail)
        locationDetailIv.setImageBitmap(replaceColor)

        ThemeUtils.setTextColor(locationDetailTv, themeColor)
        locationDetailTv.setOnClickListener(ViewClickListener {
            launchActivity(LocationDescActivity.createIntent(locationDetailTv.context))
        })
        locationBtn.background = DrawableUtils.createBackground(themeColor)
        locationBtn.setOnClickListener(ViewClickListener {
            // The "package:" URI plus this app's package name opens this app's own details screen
            // in system settings.
            val packageUri = Uri.parse("package:" + locationBtn.context.packageName)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
            openIntent(intent)
        })
    }

    private fun initDialogLayout() {
        rootRl = findViewById(R.id.root_rl)
        contentTv = findViewById(R.id.contentTv)
        sureBtn = findViewById(R.id.cancelBtn)
        settingBtn = findViewById(R.id.confirmBtn)

        rootRl.background = DrawableUtils.roundedRect(Color.WHITE, 30F)
        sureBtn.background = DrawableUtils.createBackground(themeColor)
        settingBtn.background = DrawableUtils.createBackground(themeColor)

        contentTv.gravity = Gravity.CENTER
        contentTv.textSize = 16f
        // The cast requires contentTv's parent to supply margin-capable params; reassigning the
        // params below makes the new margins take effect.
        val layoutParams = contentTv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = DimensionUtils.dp2px(15F)
        layoutParams.topMargin = DimensionUtils.dp2px(20F)
        contentTv.layoutParams = layoutParams
        TextStyler.applyButtonStyle(
            sureBtn,
            Color.WHITE,
            R.color.color_gray_333333,
            16f,
            R.color.color_gray_333333,
            80
        )

        sureBtn.text = context.resources.getString(R.string.sure)
        settingBtn.text = context.resources.getString(R.string.setting)

        // The text comes from createIntent's netErrorStr argument; if the extra is absent, the
        // TextView receives null text.
        val netErrorStr = intent.getStringExtra("net_error_str")
        contentTv.text = netErrorStr
        sureBtn.setOnClickListener(::onSureClick)
        settingBtn.setOnClickListener(::onSettingClick)
    }

    private fun onSettingClick(view: View) {
        openIntent(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * The nullable View parameter lets this serve as a click-listener reference. The exit has no
     * enter animation and fades out with alpha_out.
     */
    private fun onSureClick(view: View?) {
        finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }

    private fun initScanLayout() {
        // Only this layout resizes the window, stretching it to fill the screen in both
        // directions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // titleBar is copied to a local so the null check smart-casts. Without a title bar, no
        // back handler is attached and only onBackPressed closes the screen.
        val titleBar1 = titleBar
        if(titleBar1 != null){
            ThemeUtils.setIcon(titleBar1.backBtn, R.drawable.icon_back_x)
            titleBar1.backBtn.setOnClickListener(::onBleFinishClick)
        }
        reSearchBtn = findViewById(R.id.re_search_btn)
        bleDetectionTv = findViewById(R.id.ble_detection_tv)
        reSearchBtn.background = DrawableUtils.createBackground(themeColor)
        reSearchBtn.setOnClickListener(ViewClickListener {
            // Local receivers of broadcast_re_search are notified before the activity finishes.
            LocalBroadcaster.getInstance(this).send(Intent("broadcast_re_search"))
            finish()
            overridePendingTransition(0, R.anim.alpha_out)
        })

        // The BLE detection link is shown only when BaseApplication.isSafetyTipEnabled returns
        // true; GONE also removes its layout space.
        if (BaseApplication.isSafetyTipEnabled()) {
            bleDetectionTv.visibility = View.VISIBLE
        } else {
            bleDetectionTv.visibility = View.GONE
        }
        ThemeUtils.setTextColor(bleDetectionTv, themeColor)
        bleDetectionTv.setOnClickListener(::onBleDetectionClick)

        // A RateDialog in the theme color is shown over this screen every time the scan layout is
        // set up.
        RateDialog(context, themeColor).show()
    }

    private fun onBleDetectionClick(view: View) {
        LocalBroadcaster.getInstance(this).send(Intent("broadcast_ble_detection"))
        finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }

    /**
     * Unlike the other exits, this one uses anim_default_none as the enter animation.
     */
    private fun onBleFinishClick(view: View?) {
        LocalBroadcaster.getInstance(this).send(Intent("broadcast_ble_finish"))
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    /**
     * Back closes with the same fade as onSureClick but sends no broadcast, so on the scan layout
     * receivers get neither broadcast_ble_finish nor any other action.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }

    companion object {
        /**
         * This is an alias for createIntent with identical defaults.
         */
        fun newIntent(context: Context, layoutIndex: Int = 0, netErrorStr: String = ""): Intent = createIntent(context, layoutIndex, netErrorStr)

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this Intent be started from a non-Activity Context, such as
         * the application context.
         */
        fun createIntent(context: Context, layoutIndex: Int = 0, netErrorStr: String = ""): Intent {
            return Intent(context, GlobalDialogActivity::class.java)
                .putExtra("layout_index", layoutIndex)
                .putExtra("net_error_str", netErrorStr).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
