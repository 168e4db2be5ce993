/*
 * Builds a settings screen with one switch that turns health-data weight syncing on or off, with
 * its views laid out in code rather than from XML. The switch's state is kept in SpStore under
 * "sHealth_switch": initView restores it, and the change listener rewrites it on every toggle.
 * Turning the switch on asks SHealthPermissionHelper for write access to weight data, then stores
 * whatever the permission result reports. Turning it off releases the helper, and onDestroy
 * releases it again.
 */
package com.tormenix.app.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import base.BackClickHandler
import app.base.activity.BaseActivity
import com.tormenix.app.R
import com.tormenix.app.other.widget.switchbutton.XSwitchButton
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import dsl.LayoutFactories
import dsl.ViewFactories
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import dsl.verticalMargin
import internals.ViewHelper
import shealth.SHealthPermissionHelper
import prefs.SpStore
import ui.applyDescriptionTextStyle
import ui.applyTitleTextStyle
import ui.horizontalLayoutFactory

class SHealthActivity : BaseActivity() {
    
    /**
     * Assigned in initView and used by initData and the listener, so neither may run before
     * initView.
     */
    lateinit var switchBtn: XSwitchButton

    // Samsung Health 权限设置
    private val permissions: Set<HealthPermissionManager.PermissionKey> by lazy {
        setOf(
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.weight",
                HealthPermissionManager.PermissionType.WRITE
            )
        )
    }
    /**
     * Lazy, so the helper is created on the first toggle or in onDestroy, whichever comes first.
     */
    val manager by lazy { SHealthPermissionHelper(this) }

    companion object {
        /**
         * Alias that returns the same explicit intent as newIntent.
         */
        fun createIntent(context: Context): Intent = newIntent(context)

        fun newIntent(context: Context): Intent = Intent(context, SHealthActivity::class.java)
    }

    override fun onDestroy() {
        // Releases the permission helper before the base class runs its own teardown.
        manager.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }


    override fun initData() {
        // Must use the same key and default as the listener below, or the switch and the stored
        // choice drift apart. It touches switchBtn, so it must not run before initView has
        // assigned it.
        switchBtn.isChecked = SpStore.instance.getBoolean("sHealth_switch", false)
    }

    override fun initView() {
        // Root column. Children stack top to bottom in the order they are added below: title bar,
        // image, switch row, description.
        val root = LayoutFactories.verticalLayout(ViewHelper.wrapContext(this, 0))

        // Title
        val bar = BaseActivity.titleBarFactory()(
            ViewHelper.wrapContext(ViewHelper.contextOf(root), themeColor())
        ).apply {
            setTitleText(context.resources.getString(R.string.samsung_health))
        }
        ViewHelper.addView(root, bar)
        bar.id = R.id.titleBar
        bar.setThemeColor(themeColor())
        bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
        // The back button gets this handler only when backBtnFlag is false. Otherwise it is left
        // as the factory made it.
        if (!bar.backBtnFlag) {
            bar.backBtn.setOnClickListener(BackClickHandler(this))
        }
        // Stores the bar in the inherited titleBar field.
        titleBar = bar

        // Image
        val image = ViewFactories.imageView(
            ViewHelper.wrapContext(ViewHelper.contextOf(root), 0)
        ).apply {
            imageResource = R.drawable.samsung_health_image
            scaleType = ImageView.ScaleType.CENTER
        }
        ViewHelper.addView(root, image)
        // Set after addView, so these params replace the ones addView gave. The image gets 30dp
        // above and below and is centred horizontally.
        image.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            verticalMargin = root.context.dip(30)
            gravity = Gravity.CENTER_HORIZONTAL
        }

        val row = horizontalLayoutFactory(
            ViewHelper.wrapContext(ViewHelper.contextOf(root), 1)
        ).apply {
            backgroundColor = Color.WHITE
            gravity = Gravity.CENTER_VERTICAL
        }
        val title = ViewFactories.textView(
            ViewHelper.wrapContext(ViewHelper.contextOf(row), 0)
        ).apply {
            applyTitleTextStyle(this)
            text = context.resources.getString(R.string.samsung_health)
        }
        ViewHelper.addView(row, title)
        title.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            marginStart = row.context.dip(20)
        }
        // Weight 1 makes the space take all the width left after the title and switch, which
        // pushes the switch to the row's end.
        val space = ViewFactories.space(ViewHelper.wrapContext(ViewHelper.contextOf(row), 0))
        ViewHelper.addView(row, space)
        space.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            weight = 1.0f
        }
        switchBtn = XSwitchButton(row.context, null)
            .apply {
                setThemeColor(themeColor())
                // Set before the listener is attached, so restoring the saved value does not fire
                // a permission request.
                isChecked = SpStore.instance.getBoolean("sHealth_switch", false)
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        switchBtn.isChecked = true
                        // Stored as true straight away. The result listener below then overwrites
                        // it with the grant outcome: a denial stores false and unchecks the
                        // switch.
                        SpStore.instance.edit().putBoolean("sHealth_switch", true).apply()
                        // 请求 Samsung Health 权限
                        manager.requestPermissions(permissions)
                        manager.setResultListener { granted ->
                            SpStore.instance.edit()
                                .putBoolean("sHealth_switch", granted).apply()
                            switchBtn.isChecked = granted
                        }
                    } else {
                        // Switching off releases the helper and stores false. No permission is
                        // revoked here.
                        manager.release()
                        switchBtn.isChecked = false
                        SpStore.instance.edit().putBoolean("sHealth_switch", false).apply()
                    }
                }
                layoutParams = LinearLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = row.context.dip(20)
                }
            }
        row.addView(switchBtn)
        ViewHelper.addView(root, row)
        // The row is full width and a fixed 50dp tall. row.addView above used default params, and
        // these replace them.
        row.layoutParams = LinearLayout.LayoutParams(
            matchParent,
            root.context.dip(50),
        )

        // Description
        val description = ViewFactories.textView(
            ViewHelper.wrapContext(ViewHelper.contextOf(root), 0)
        ).apply {
            applyDescriptionTextStyle(this)
            // The description string is a format pattern, and the app name fills its placeholder.
            text = String.format(
                context.resources.getString(R.string.shealth_description),
                context.getString(R.string.app_name)
            )
        }
        ViewHelper.addView(root, description)
        description.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = root.context.dip(25)
            horizontalMargin = root.context.dip(20)
        }

        // Attaches the finished view tree to the activity.
        ViewHelper.addToActivity(this, root)
    }
}
