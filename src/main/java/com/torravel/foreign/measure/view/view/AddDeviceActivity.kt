/*
 * Builds a screen with a title bar and two rounded, theme-coloured cards, each 120dp tall with a
 * centred image at the top and white text at the bottom. Tapping the first card starts
 * BindDeviceActivity, and tapping the second starts NativeWifiSacleActivity. The layout is made in
 * code with Anko DSL inside buildLayout, and no listeners are set up in initListeners.
 */
package com.torravel.foreign.measure.view.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity
import com.torravel.health.base.BaseActivity
import com.torravel.health.extension.setTextSizeAndColor
import com.dravanex.tormenix.R
import org.jetbrains.anko.*

class AddDeviceActivity : BaseActivity() {

    companion object {
    }

    // Built lazily, so the theme colour and the 5dp corner radius are read when buildLayout first
    // uses the drawable rather than while the activity is being constructed; both cards are given
    // this one instance.
    val bg by lazy {
        val bgDrawable = GradientDrawable()

        bgDrawable.setColor(themeColor())
        bgDrawable.cornerRadius = dip(5).toFloat()

        bgDrawable
    }

    override fun initListeners() {

    }

    override fun buildLayout() {
        verticalLayout {
            // The left "cancel" action closes this screen, and the id lets other views refer to
            // the title bar.
            add_titlebar {
                setCaptionText(getString(R.string.add_device))
                setLeftText(getString(R.string.cancel))
                setLeftClickAction(Runnable {
                    finish()
                })
                id = R.id.titleBar
            }
            relativeLayout {
                setGravity(Gravity.CENTER_VERTICAL)
                background = bg
                // The image is pinned to the top centre with a 25dp margin, and the text is pinned
                // to the bottom centre with the same margin, so both stay inside the fixed 120dp
                // height.
                imageView(R.drawable.add_device_blue_image) {

                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin = dip(25)
                }
                textView {
                    text = getString(R.string.add_ble_device)
                    setTextSizeAndColor(17f, Color.WHITE)
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = dip(25)
                }
                // The Intent comes from BindDeviceActivity.createIntent and is started from the
                // card's own context.
                onClick {
                    context.startActivity(BindDeviceActivity.createIntent(context))
                }
            }.lparams(matchParent, dip(120)) {
                // Each card fills the width minus 10dp on both sides and sits 15dp below the view
                // above it.
                topMargin = dip(15)
                horizontalMargin = dip(10)
            }
            relativeLayout {
                setGravity(Gravity.CENTER_VERTICAL)
                background = bg
                imageView(R.drawable.add_device_wifi_image) {

                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin = dip(25)
                }
                textView {
                    setTextSizeAndColor(17f, Color.WHITE)
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = dip(25)
                }
                onClick {
                    // Unlike the first card, this one builds an explicit Intent for
                    // NativeWifiSacleActivity directly, using getCtx().
                    startActivity(Intent(getCtx(), NativeWifiSacleActivity::class.java))
                }
            }.lparams(matchParent, dip(120)) {
                topMargin = dip(15)
                horizontalMargin = dip(10)
            }
        }
    }

}
