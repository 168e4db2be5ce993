/*
 * Shows a screen where the user can turn on or off a Samsung Health link that writes weight data,
 * and stores that choice under the "sHealth_switch" preference key. initView builds the layout
 * with Anko, and initData then sets the switch from the stored flag. Turning the switch on
 * requests permission and registers a state listener that keeps both the flag and the switch in
 * step with the reported connection state. Turning it off, or destroying the activity, disconnects
 * SHealth.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import com.torravel.foreign.domain.data.pref.SpHelper
import com.torravel.foreign.other.shealth.SHealth
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.health.base.BaseActivity
import com.torravel.health.extension.descriptionStyle
import com.torravel.health.extension.linearLayout
import com.torravel.health.extension.titleStyle
import com.dravanex.tormenix.R
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import org.jetbrains.anko.*

/**
 *@描述 S Health 开启页面
 */
class SHealthActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, SHealthActivity::class.java)
    }

    // Holds a single permission key, write access to the weight data type, which is passed to
    // requestPermission each time the switch is turned on.
    private val pmsKeySet by lazy {
        setOf(HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE))
    }
    // Because this is lazy, SHealth is first built when the switch is enabled, or in onDestroy's
    // disconnect if the user never turned the switch on.
    val sHealth by lazy { SHealth(this) }

    // Assigned in initView and read in initData and the switch listener, so initView must run
    // first or the lateinit access throws.
    lateinit var switchBtn: SwitchButton

    override fun initView() {
        verticalLayout {
            titleBar {
                setCaption(context.resources.getString(R.string.samsung_health))
            }

            imageView {
                imageResource = R.drawable.samsung_health_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                verticalMargin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            linearLayout {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    titleStyle()
                    text = context.resources.getString(R.string.samsung_health)
                }.lparams {
                    marginStart = dip(20)
                }
                space().lparams { weight = 1.0f }

                // the switch is created directly and added to the row by hand
                switchBtn = SwitchButton(context, null).apply {
                    themeColor = this@SHealthActivity.getThemeColor()
                    // Defaults to false when no choice has been stored yet.
                    isChecked = SpHelper.getInstance().getBoolean("sHealth_switch", false)
                    changeListener = object : SwitchButton.OnSwitchChangeListener {
                        override fun onTargetChecked(id: Int, isChecked: Boolean) {
                        }

                        override fun onChecked(isChecked: Boolean) {
                            // The flag is saved as true at once, before the permission result
                            // arrives; the listener below may then overwrite it with the real
                            // state.
                            if (isChecked) {
                                switchBtn.isChecked = true
                                SpHelper.getInstance().editor.putBoolean("sHealth_switch", true).apply()
                                sHealth.requestPermission(pmsKeySet)  //请求权限
                                sHealth.setStateListener(object : SHealth.StateListener {
                                    override fun onStateChanged(isOpened: Boolean) {
                                        // Writes back whatever the SHealth connection reports, so
                                        // a denied or failed connection resets both the flag and
                                        // the switch to false.
                                        SpHelper.getInstance().editor.putBoolean("sHealth_switch", isOpened).apply()
                                        switchBtn.isChecked = isOpened
                                    }
                                })
                            } else {
                                // Disconnects first, then clears the switch and stores false so
                                // the next visit opens unchecked.
                                sHealth.disconnect()
                                switchBtn.isChecked = false
                                SpHelper.getInstance().editor.putBoolean("sHealth_switch", false).apply()
                            }
                        }

                    }
                }.lparams {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = dip(20)
                }
                addView(switchBtn)
            }.lparams(matchParent, dip(50)) {}

            textView {
                descriptionStyle()
                // The description text is used as a format string, with the app name inserted at
                // its placeholder.
                text = context.resources.getString(R.string.shealth_description)
                        .format(context.getString(R.string.app_name))
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The connection is released whenever the screen closes, but the stored flag is left as it
        // is, so the switch shows on again next time.
        sHealth.disconnect()
        super.onDestroy()
    }

    /*设置按钮状态*/
    override fun initData() {
        // Sets the switch to match the stored choice.
        switchBtn.isChecked = SpHelper.getInstance().getBoolean("sHealth_switch", false)
    }

}
