/*
 * Shows a Wi-Fi connection screen whose single button either sends the user to the system Wi-Fi
 * settings or, once Wi-Fi is confirmed, on to SetWiFiPwdActivity. initView builds the whole view
 * tree in code and keeps the prompt text, progress ring, failure block and button in fields.
 * updateView reads those fields, so it must run after initView. The wifiMode flag starts from the
 * "key_is_wifi" extra and picks which views show, while wifiConnected gates the button. A
 * ConnectivityReceiver is registered when a tap sends the user to settings; it rewrites both flags
 * on each connectivity broadcast and calls updateView again, and onDestroy unregisters it only if
 * such a tap happened.
 */
package com.tormenix.app.wifidevice.view

import android.graphics.Color
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.tormenix.app.R
import com.tormenix.app.wifidevice.widget.LVCircularRing

import network.NetworkUtils
import app.empty.ClickListenerWrapper
import app.base.activity.FinishOnClick
import app.base.activity.BaseActivity
import app.base.activity.ViewClickHandler
import factory.ViewFactory

import dsl.LayoutSizes
import dsl.ViewBuilders
import dsl.ViewExtras
import dsl.ViewStyler

import internals.ViewHelper
import android.view.ViewGroup
import android.view.Gravity

class ConnectWiFiActivity : BaseActivity() {
    /**
     * Written only by ConnectivityReceiver. While it stays false every button tap leads to Wi-Fi
     * settings, even if the device already has Wi-Fi, because the click check ORs both conditions.
     */
    var wifiConnected: Boolean = false
    /**
     * Starts from the intent extra but is overwritten with wifiConnected on each broadcast, so the
     * extra decides only the first layout.
     */
    var wifiMode: Boolean = false

    /**
     * These lateinit views are assigned inside initView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var setButton: Button
    lateinit var connectFail: LinearLayout
    lateinit var circularRing: LVCircularRing
    lateinit var promptTv: TextView
    /**
     * Created once with the activity, so the same instance is registered and later unregistered.
     */
    val receiver: ConnectivityReceiver = ConnectivityReceiver()
    /** Set once a tap has registered receiver; onDestroy unregisters it then. */
    private var receiverRegistered = false

    override fun initView() {
        // A missing extra defaults to false, giving the non-Wi-Fi layout: the ring is hidden and
        // the button has no text.
        val isWifi = this.intent.getBooleanExtra(
            "key_is_wifi", false
        )
        this.wifiMode = isWifi

        // Root column. Children are added in the order of the addView calls below, which is their
        // top-to-bottom order on screen.
        val verticalLayout = ViewBuilders.linearLayout().invoke(ViewHelper.createContext(this, 0))
        verticalLayout.setBackgroundColor(Color.WHITE)

        run {
            val titleBar = BaseActivity.titleBarFactory().invoke(
                ViewHelper.createContext(
                    ViewHelper.asContext(
                        verticalLayout
                    ), themeColor()
                )
            )
            titleBar.setTitle(getString(R.string.connect))
            ViewHelper.addView(verticalLayout, titleBar)
            titleBar.setId(R.id.titleBar)
            titleBar.setTitleBarBgColor(this.themeColor())
            titleBar.layoutParams.height = titleBar.TITLE_BAR_HEIGHT
            // The back button is wired to close the activity only when backBtnFlag is false;
            // otherwise no listener is attached here.
            if (!titleBar.backBtnFlag) {
                titleBar.backBtn.setOnClickListener(ViewClickHandler(FinishOnClick(this)))
            }
            this.setupTitleBar(titleBar)
        }

        val linearLayout = ViewFactory.verticalLayout().invoke(
            ViewHelper.createContext(
                ViewHelper.asContext(
                    verticalLayout
                ), 1
            )
        )
        run {
            val textView = ViewBuilders.textView().invoke(
                ViewHelper.createContext(ViewHelper.asContext(linearLayout), 0)
            )
            textView.setTextSize(14.0f)
            textView.setGravity(Gravity.CENTER_VERTICAL)
            ViewHelper.addView(linearLayout, textView)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMarginStart(DimensionUtils.dp2px(linearLayout.getContext(), 20f))
            layoutParams.topMargin = DimensionUtils.dp2px(linearLayout.getContext(), 15f)
            textView.setLayoutParams(layoutParams)
            // Kept in a field so updateView can clear its text.
            this.promptTv = textView
        }
        run {
            val imageView = ViewBuilders.imageView().invoke(
                ViewHelper.createContext(ViewHelper.asContext(linearLayout), 0)
            )
            ViewStyler.setImageResource(imageView, R.drawable.wifi_device_net_connect_flag)
            ViewHelper.addView(linearLayout, imageView)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMarginStart(DimensionUtils.dp2px(linearLayout.getContext(), 5f))
            imageView.setLayoutParams(layoutParams)
        }
        ViewHelper.addView(verticalLayout, linearLayout)
        linearLayout.setLayoutParams(
            LinearLayout.LayoutParams(
                LayoutSizes.wrapContent(), LayoutSizes.wrapContent()
            ).also { it.topMargin = DimensionUtils.dp2px(verticalLayout.getContext(), 20f) })

        run {
            val circularRingView = LVCircularRing(
                ViewHelper.createContext(ViewHelper.asContext(verticalLayout), 1)
            )
            circularRingView.setBarColor(themeColor())
            // Passes 300 as the ring's animation duration. updateView starts the animation again
            // whenever wifiMode is true.
            if (this.wifiMode) {
                circularRingView.startAnimWithDuration(300)
            }
            ViewHelper.addView(verticalLayout, circularRingView)
            circularRingView.setLayoutParams(
                LinearLayout.LayoutParams(
                    DimensionUtils.dp2px(verticalLayout.getContext(), 80f),
                    DimensionUtils.dp2px(verticalLayout.getContext(), 80f)
                ).also {
                    // The 80dp by 80dp ring is centered horizontally.
                    it.gravity = Gravity.CENTER
                    it.topMargin = DimensionUtils.dp2px(verticalLayout.getContext(), 30f)
                })
            this.circularRing = circularRingView
        }

        // Failure block with an icon above grey text, centered horizontally. updateView sets it to
        // GONE in both of its branches.
        val linearLayout3 = ViewBuilders.linearLayout().invoke(ViewHelper.createContext(ViewHelper.asContext(verticalLayout), 0))
        run {
            run {
                val imageView = ViewBuilders.imageView().invoke(
                    ViewHelper.createContext(ViewHelper.asContext(linearLayout3), 0)
                )
                ViewStyler.setImageResource(imageView, R.drawable.wifi_device_net_connect_fail)
                ViewHelper.addView(linearLayout3, imageView)
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, matching LayoutSizes.wrapContent() on
                // the other axis.
                imageView.setLayoutParams(
                    LinearLayout.LayoutParams(
                        LayoutSizes.wrapContent(), -2
                    ).also { it.gravity = Gravity.CENTER })
            }
            run {
                val textView = ViewBuilders.textView().invoke(
                    ViewHelper.createContext(ViewHelper.asContext(linearLayout3), 0)
                )
                textView.setTextSize(14.0f)
                ViewStyler.styleTextColor(textView, R.color.color_gray_999999)
                ViewHelper.addView(linearLayout3, textView)
                textView.setLayoutParams(
                    LinearLayout.LayoutParams(
                        -2, -2
                    ).also { it.topMargin = DimensionUtils.dp2px(linearLayout3.getContext(), 10f) })
            }
            ViewHelper.addView(verticalLayout, linearLayout3)
            linearLayout3.setLayoutParams(
                LinearLayout.LayoutParams(
                    LayoutSizes.wrapContent(), LayoutSizes.wrapContent()
                ).also {
                    it.gravity = Gravity.CENTER
                    it.topMargin = DimensionUtils.dp2px(verticalLayout.getContext(), 30f)
                })

            this.connectFail = linearLayout3
        }

        // Zero height with weight 1 makes this space take all leftover height, which pushes the
        // button row to the bottom of the root column.
        val space = ViewBuilders.space().invoke(ViewHelper.createContext(ViewHelper.asContext(verticalLayout), 0))
        run {
            ViewHelper.addView(verticalLayout, space)
            space.setLayoutParams(
                LinearLayout.LayoutParams(
                    LayoutSizes.matchParent(), 0
                ).also { it.weight = 1.0f })
        }

        val buttonRow = ViewBuilders.linearLayout().invoke(
            ViewHelper.createContext(ViewHelper.asContext(verticalLayout), 0)
        )
        run {
            buttonRow.setOrientation(LinearLayout.HORIZONTAL)
            ViewExtras.setSpacing(buttonRow, DimensionUtils.dp2px(buttonRow.getContext(), 10f))
            run {
                val button = ViewBuilders.button().invoke(
                    ViewHelper.createContext(ViewHelper.asContext(buttonRow), 0)
                )
                // Outside Wi-Fi mode the button starts blank. ConnectivityReceiver sets the same
                // text once it sees Wi-Fi.
                if (this.wifiMode) {
                    button.setText(getString(R.string.LoginAndRegister_next))
                }
                ViewStyler.styleTextColor(button, Color.WHITE)
                val shape = GradientDrawable()
                // The 50dp radius is converted to pixels and then to Float, since GradientDrawable
                // takes float pixels.
                shape.setCornerRadius(DimensionUtils.dp2px(button.getContext(), 50f).toFloat())
                shape.setColor(this.themeColor())
                ViewExtras.setBackground(button, shape)
                button.setGravity(Gravity.CENTER)
                ViewHelper.addView(buttonRow, button)
                button.setLayoutParams(
                    LinearLayout.LayoutParams(
                        LayoutSizes.matchParent(), -2
                    ).also { it.gravity = Gravity.CENTER })
                // Stored so updateView and the receiver can change its visibility, text and click
                // listener.
                this.setButton = button
            }
            ViewHelper.addView(verticalLayout, buttonRow)
            buttonRow.setLayoutParams(
                LinearLayout.LayoutParams(
                    LayoutSizes.matchParent(), -2
                ).also {
                    // The 15dp bottom margin keeps the row off the screen edge.
                    it.gravity = Gravity.BOTTOM
                    it.bottomMargin = DimensionUtils.dp2px(verticalLayout.getContext(), 15f)
                })
        }
        ViewHelper.setContentView(this, verticalLayout)
    }

    /** The screen's first state (updateView overrode a base hook that called it; the base here has none). */
    override fun initData() {
        updateView()
    }

    /**
     * Applies wifiMode to the views and replaces the button's click listener. It is called from
     * initData and from each broadcast, so repeated calls just re-apply the same state.
     */
    fun updateView() {
        if (this.wifiMode) {
            this.circularRing.setVisibility(View.VISIBLE)
            this.circularRing.startAnimWithDuration(300)
            // Clears the prompt; nothing in this class gives it non-empty text.
            this.promptTv.setText("")
            this.setButton.setVisibility(View.VISIBLE)
            this.connectFail.setVisibility(View.GONE)
        } else {
            this.circularRing.setVisibility(View.GONE)
            this.connectFail.setVisibility(View.GONE)
            this.setButton.setVisibility(View.VISIBLE)
        }

        // Worked case: the first tap finds wifiConnected still false and goes to settings whatever
        // the real network state is. Once a broadcast has found Wi-Fi, wifiConnected is true, and
        // if NetworkUtils still reports Wi-Fi at tap time, the password screen opens.
        this.setButton.setOnClickListener(ClickListenerWrapper(onClick@{ _: View ->
            if (!NetworkUtils.isWifiConnected(this@ConnectWiFiActivity) || !this@ConnectWiFiActivity.wifiConnected) {
                // Let the user join a Wi-Fi network; the receiver refreshes the screen on connectivity changes
                val intent = Intent("android.settings.WIFI_SETTINGS")
                this@ConnectWiFiActivity.startActivity(intent)
                this@ConnectWiFiActivity.receiverRegistered = true
                // From API 33 (TIRAMISU) the registerReceiver overload that takes a flags argument
                // is used, here with the value 2. Older versions use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this@ConnectWiFiActivity.registerReceiver(
                        this@ConnectWiFiActivity.receiver, IntentFilter(
                            "android.net.conn.CONNECTIVITY_CHANGE"
                        ), 2
                    )
                    // Returns so the password screen is not also opened on the same tap.
                    return@onClick
                }
                this@ConnectWiFiActivity.registerReceiver(
                    this@ConnectWiFiActivity.receiver,
                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                )
                return@onClick
            }
            // Reached only when NetworkUtils reports Wi-Fi and a broadcast has already set
            // wifiConnected to true.
            this@ConnectWiFiActivity.startActivity(
                Intent(
                    this@ConnectWiFiActivity, SetWiFiPwdActivity::class.java
                )
            )
        }))
    }

    override fun onDestroy() {
        // Without this check, unregisterReceiver throws IllegalArgumentException for a receiver
        // that was never registered.
        if (this.receiverRegistered) {
            this.unregisterReceiver(this.receiver)
        }
        super.onDestroy()
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        /**
         * Ignores the intent's contents and re-reads the state through NetworkUtils, so any
         * connectivity broadcast, including loss of Wi-Fi, triggers a refresh.
         */
        override fun onReceive(context: Context, intent: Intent) {
            this@ConnectWiFiActivity.wifiConnected =
                NetworkUtils.isWifiConnected(this@ConnectWiFiActivity)
            // The label is only ever set here, never cleared, so the button keeps it after Wi-Fi
            // drops.
            if (this@ConnectWiFiActivity.wifiConnected) {
                this@ConnectWiFiActivity.setButton.setText(
                    this@ConnectWiFiActivity.getString(
                        R.string.LoginAndRegister_next
                    )
                )
            }
            // Copying wifiConnected into wifiMode makes updateView show and animate the ring while
            // Wi-Fi is up and hide it when Wi-Fi is down.
            this@ConnectWiFiActivity.wifiMode = this@ConnectWiFiActivity.wifiConnected
            this@ConnectWiFiActivity.updateView()
        }
    }

    companion object
}
