/*
 * Screen that has the user join a Wi-Fi network before moving on to SetWiFiPwdActivity.
 * createLayout builds a title bar, a prompt row, a spinning ring, a failure block and a bottom
 * button, and stores the views that refreshState later shows or hides according to isWifiMode. The
 * button opens SetWiFiPwdActivity when AppConfig reports Wi-Fi and isConnected is true; otherwise
 * it opens the system Wi-Fi settings and registers WifiStateReceiver for connectivity broadcasts.
 * Each broadcast rereads the Wi-Fi state, updates isConnected and isWifiMode, and reruns
 * refreshState. onDestroy unregisters the receiver only if a tap registered it.
 */
package com.torravel.foreign.wifidevice.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.torravel.foreign.domain.common.config.AppConfig
import com.torravel.foreign.wifidevice.widget.LVCircularRing
import com.torravel.health.base.BaseActivity
import com.torravel.health.extension.horizontalLayout
import com.dravanex.tormenix.R
import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView

class ConnectWiFiActivity : BaseActivity() {
    companion object {
    }

    /**
     * Starts false and is set in this class only by the receiver, so a tap before any connectivity
     * broadcast goes to the Wi-Fi settings branch.
     */
    private var isConnected: Boolean = false

    fun setConnected(connected: Boolean) {
        isConnected = connected
    }

    fun isConnected(): Boolean {
        return isConnected
    }

    private var isWifiMode = false

    /**
     * These lateinit views are assigned only in createLayout, so refreshState and the receiver
     * throw if they run before it.
     */
    lateinit var circularRing: LVCircularRing
    lateinit var connectFail: LinearLayout
    lateinit var setButton: Button
    lateinit var promptTv: TextView

    override fun createLayout() {
        // A missing extra gives false, which means the ring gets no animation here and the button
        // keeps its default text.
        isWifiMode = intent.getBooleanExtra("key_is_wifi", false)
        verticalLayout {
            backgroundColor = Color.WHITE
            titleBar {
                setCaption(getString(R.string.connect))
            }

            horizontalLayout {
                promptTv = textView {
                    textSize = 14f
                    gravity = Gravity.CENTER_VERTICAL
                }.lparams(wrapContent, wrapContent) {
                    marginStart = dip(20)
                    topMargin = dip(15)
                }

                imageView(R.drawable.wifi_device_net_connect_flag) {
                }.lparams(wrapContent, wrapContent) {
                    marginStart = dip(5)
                }
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(20)
            }

            circularRing = ankoView({ LVCircularRing(it) }) {
                setBarColor(themeColor())

                // The ring animates only in Wi-Fi mode; refreshState restarts the animation each
                // time it runs in that mode.
                if (isWifiMode) animation(300)
            }.lparams(dip(80), dip(80)) {
                gravity = Gravity.CENTER
                topMargin = dip(30)
            }

            connectFail = verticalLayout {
                imageView(R.drawable.wifi_device_net_connect_fail) {
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER
                }

                textView {
                    textSize = 14f
                    textColor = resources.getColor(R.color.color_gray_999999)
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(10)
                }
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
                topMargin = dip(30)
            }

            // The weighted space takes up the leftover height, which pushes the button row to the
            // bottom of the screen.
            space().lparams(matchParent, 0) {
                weight = 1f
            }

            linearLayout {
                orientation = LinearLayout.HORIZONTAL
                padding = dip(10)
                setButton = button {
                    if (isWifiMode) {
                        this.text = getString(R.string.LoginAndRegister_next)
                    }
                    textColor = Color.WHITE
                    backgroundDrawable = GradientDrawable().apply {
                        cornerRadius = dip(50).toFloat()
                        setColor(themeColor())
                    }

                    gravity = Gravity.CENTER
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER
                }
            }.lparams(matchParent, wrapContent) {
                gravity = Gravity.BOTTOM
                bottomMargin = dip(15)
            }
        }
    }

    override fun refreshState() {
        if (isWifiMode) {
            circularRing.visibility = View.VISIBLE
            circularRing.animation(300)
            // Clears any prompt text once Wi-Fi mode is on.
            promptTv.text = ""
            setButton.visibility = View.VISIBLE
            connectFail.visibility = View.GONE
        } else {
            // In non-Wi-Fi mode the ring and the failure block both stay hidden, leaving only the
            // button.
            circularRing.visibility = View.GONE
            connectFail.visibility = View.GONE
            setButton.visibility = View.VISIBLE
        }

        // The click listener is set again on every refresh, so only the latest one is attached.
        setButton.onClick {
            if (AppConfig.isWifiConnected(this) && isConnected()) {
                startActivity(Intent(this, SetWiFiPwdActivity::class.java))
            } else {
                // Let the user pick a network, then react to the connectivity change
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                receiverRegistered = true
            }
        }
    }

    override fun onDestroy() {
        if (receiverRegistered) unregisterReceiver(receiver)
        super.onDestroy()
    }

    inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The connection is read again from AppConfig rather than from the broadcast intent.
            // For example, if Wi-Fi drops, isConnected and isWifiMode become false and
            // refreshState hides the ring, but the button keeps any "next" text it already has.
            setConnected(AppConfig.isWifiConnected(this@ConnectWiFiActivity))
            if (isConnected()) {
                // The text is changed only on connect and is never reset on disconnect.
                setButton.text = getString(R.string.LoginAndRegister_next)
            }
            setWifiMode(isConnected())
            refreshState()
        }
    }

    /**
     * One receiver instance is created with the activity, so the same object is registered and
     * later unregistered.
     */
    private val receiver: WifiStateReceiver = WifiStateReceiver()

    /** Set once a tap has registered receiver; onDestroy unregisters it then. */
    private var receiverRegistered = false

    fun getReceiver(): WifiStateReceiver {
        return receiver
    }

    fun setWifiMode(wifiMode: Boolean) {
        isWifiMode = wifiMode
    }
}
