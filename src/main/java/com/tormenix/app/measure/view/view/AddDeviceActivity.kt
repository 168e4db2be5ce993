/*
 * Builds the add-device screen in code with Anko: a title bar whose left Cancel text closes the
 * screen, above two equally sized tappable cards. The first card opens BindDeviceActivity through
 * its newIntent factory, and the second opens NativeWifiSacleActivity directly. Both cards share
 * the roundBackground drawable and the same image-over-label layout. initData does nothing, so the
 * screen holds no state beyond its views.
 */
package com.tormenix.app.measure.view.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout
import app.base.activity.BaseActivity
import com.tormenix.app.R
import com.tormenix.app.wifidevice.wifiview.activity.NativeWifiSacleActivity
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import style.TextStyler

class AddDeviceActivity : BaseActivity() {

    /**
     * Lazy so that themeColor() and dip() run on first use inside initView, once the activity is
     * attached to its resources, rather than during construction. Both cards get this one
     * instance, with a 5dp corner radius.
     */
    val roundBackground: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(themeColor())
            cornerRadius = dip(5).toFloat()
        }
    }

    override fun initView() {
        verticalLayout {
            baseTitleBar {
                title = getString(R.string.add_device)
                setLeftText(getString(R.string.cancel))
                setLeftClick {
                    finish()
                }
            }

            // Bluetooth device card
            relativeLayout {
                gravity = Gravity.CENTER_VERTICAL
                background = roundBackground
                // Within each 120dp card the icon sits 25dp below the top and the label 25dp above
                // the bottom, both centred horizontally.
                imageView {
                    imageResource = R.drawable.add_device_blue_image
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin = dip(25)
                }

                textView {
                    text = getString(R.string.add_ble_device)
                    TextStyler.style(this, 17f, Color.WHITE)
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = dip(25)
                }

                // Launches the BLE binding flow from the view's context, while the Wi-Fi card
                // below builds its Intent explicitly instead.
                setOnClickListener {
                    context.startActivity(BindDeviceActivity.newIntent(context))
                }
            }.lparams(matchParent, dip(120)) {
                topMargin = dip(15)
                horizontalMargin = dip(10)
            }

            // Wi-Fi scale card
            relativeLayout {
                gravity = Gravity.CENTER_VERTICAL
                background = roundBackground
                imageView {
                    imageResource = R.drawable.add_device_wifi_image
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin = dip(25)
                }

                textView {
                    text = getString(R.string.add_wifi_device)
                    TextStyler.style(this, 17f, Color.WHITE)
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = dip(25)
                }

                setOnClickListener {
                    startActivity(Intent(context,NativeWifiSacleActivity::class.java))
                }
            }.lparams(matchParent, dip(120)) {
                topMargin = dip(15)
                horizontalMargin = dip(10)
            }
        }
    }

    override fun initData() {
    }

    companion object

}
