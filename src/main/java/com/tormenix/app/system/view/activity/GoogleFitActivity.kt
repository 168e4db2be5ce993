/*
 * Shows a screen where the user turns a Google Fit link on or off and opens a help page about
 * connecting it. initView builds the layout with Anko. Checking the switch shows a progress dialog
 * and calls GoogleFitManager.signIn. The result comes back through either a
 * "google_fit_success"/"google_fit_failure" local broadcast (fitReceiver) or a message to
 * resultHandler. Both paths dismiss the dialog and call updateSwitch, which saves the state under
 * "google_fit_switch" for the next launch. initData reads faqTip and switchBtn, so initView must
 * run first. initData also registers fitReceiver, which onDestroy unregisters.
 */
package com.tormenix.app.system.view.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ui.BaseFlagActivity
import broadcast.LocalBroadcaster
import com.tormenix.app.R
import com.tormenix.app.other.widget.switchbutton.XSwitchButton
import com.tormenix.app.other.widget.webview.WebActivity
import h5.UrlConfig
import app.googlefit.GoogleFitManager
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import environment.AppEnvironment
import prefs.SpStore
import app.base.activity.FinishOnClick
import app.base.activity.ViewClickHandler
import ui.titleBar
import toast.ToastUtil
import ui.applyBodyStyle
import views.applyLink
import ui.applyTitleStyle
import ui.horizontalLayout
import android.view.ViewGroup

class GoogleFitActivity : BaseFlagActivity() {

    lateinit var switchBtn: XSwitchButton
    lateinit var faqTip: TextView
    /**
     * Set to false when a sign-in starts and to true as soon as either result path reports back,
     * whether it succeeded or failed.
     */
    var isConnecting = false

    /**
     * Built on first use. The dialog's message TextView is hidden, so only the rest of
     * R.layout.progress_dialog shows. It is cancelable, so the user can dismiss it with back.
     */
    val progressDialog: Dialog by lazy {
        Dialog(activityContext(), R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(true)
            window!!.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            val loadingMsgTv = findViewById<TextView>(R.id.id_tv_loadingmsg)
            loadingMsgTv.visibility = View.GONE
        }
    }

    /**
     * Handler() with no looper argument binds to the looper of the thread that builds the
     * activity. A what of -1 means failure and 1 means success; any other value only dismisses the
     * dialog.
     */
    private val resultHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            progressDialog.dismiss()
            when (msg.what) {
                -1 -> {
                    isConnecting = true
                    ToastUtil.showToast(
                        activityContext(),
                        this@GoogleFitActivity.resources.getString(R.string.googlefit_connect_fail)
                    )
                    updateSwitch(false)
                }
                1 -> {
                    isConnecting = true
                    updateSwitch(true)
                }
            }
        }
    }

    /**
     * Every activity result goes to GoogleFitManager.onSignInResult with the same arguments before
     * it reaches the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        GoogleFitManager.onSignInResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The two action strings must match those added to the filter in initData. Unlike
     * resultHandler's -1 branch, the failure branch here also calls GoogleFitManager.revokeFit.
     */
    private val fitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            progressDialog.dismiss()
            when (intent.action) {
                "google_fit_success" -> {
                    isConnecting = true
                    updateSwitch(true)
                }
                "google_fit_failure" -> {
                    isConnecting = true
                    ToastUtil.showToast(
                        activityContext(),
                        this@GoogleFitActivity.resources.getString(R.string.googlefit_connect_fail)
                    )
                    updateSwitch(false)
                    GoogleFitManager.revokeFit(this@GoogleFitActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This reads the lazy progressDialog, so the dialog is created here even if it was never
        // shown.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        // This pairs with the registration in initData.
        LocalBroadcaster.getInstance(this).unregisterReceiver(fitReceiver)
    }

    override fun initView() {
        verticalLayout {
            // 0xfff4f3f4 is above Int.MAX_VALUE, so Kotlin types it as a Long. toInt() keeps the
            // low 32 bits, which is the opaque ARGB color.
            backgroundColor = 0xfff4f3f4.toInt()
            titleBar(themeColor()) {
                setTitleText(context.resources.getString(R.string.google_fit))
            }.apply {
                id = R.id.titleBar
                setTitleBarColor(themeColor())

                layoutParams.height = TITLE_BAR_HEIGHT // 设置 LayoutParams 的高度

                // When backBtnFlag is false, tapping back finishes this activity through
                // ViewClickHandler.
                if (!backBtnFlag) {
                    getBackBtn().setOnClickListener(ViewClickHandler(FinishOnClick(this@GoogleFitActivity)))
                }
                setupTitleBar(this)

            }
            imageView {
                setImageResource(R.drawable.google_fit_image)
                scaleType = android.widget.ImageView.ScaleType.CENTER
            }.lparams {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                width = -2
                height = -2
                verticalMargin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            horizontalLayout {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                textView {
                    applyTitleStyle()
                    text = context.resources.getString(R.string.google_fit)
                }.lparams {
                    width = -2
                    height = -2
                    marginStart = dip(20)
                }
                // A weight of 1 makes this space take the leftover width, which pushes the switch
                // to the end of the row.
                space().lparams {
                    width = -2
                    height = -2
                    weight = 1f
                }

                switchBtn= XSwitchButton(context, null).also {


                    // The stored state is applied before the listener is attached, so restoring a
                    // saved true does not start a sign-in.
                    val isChecked = SpStore.getInstance().getBoolean("google_fit_switch", false)
                    it.setThemeColor(themeColor())
                    it.setChecked(isChecked)

                    // Turning the switch on shows the dialog, resets isConnecting and starts
                    // sign-in. Turning it off only saves false and makes no call to
                    // GoogleFitManager.
                    it.setOnCheckedChangeListener { _, b ->
                       if (b){
                           progressDialog.show()
                           isConnecting = false
                           GoogleFitManager.signIn(this@GoogleFitActivity)
                       }else{
                           updateSwitch(false)
                       }


                    }
                    it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER_VERTICAL or Gravity.END
                        marginEnd = context.dip(20)
                    }

                }
                addView(switchBtn)

            }.lparams {
                width = matchParent
                height = dip(50)
            }

            textView {
                applyBodyStyle()
                text = context.resources.getString(R.string.google_fit_line)
            }.lparams {
                width = -2
                height = -2
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }

            faqTip=textView {

                applyBodyStyle()
                setOnClickListener {
                    // The stored language defaults to "zh", and "zh_CN" is reduced to "zh". For
                    // example, "en" passes through unchanged and gives lang=en in the fallback
                    // URL.
                    var lan = SpStore.getInstance().getString(
                        "sp_key_language",
                        "zh",
                        true
                    )
                    if (lan == "zh_CN") {
                        lan = "zh"
                    }
                    // With configured H5, the help code is appended to UrlConfig.h5Url(true).
                    // Otherwise the URL is built from the app name, lan and
                    // id=how_to_connect_google_fit.
                    if (AppEnvironment.useConfiguredH5()) {
                        startActivity(
                            WebActivity.createIntent(
                                activityContext(), UrlConfig.h5Url(true)
                                        + "&code=how_to_connect_google_fit", false
                            )
                        )
                    } else {
                        startActivity(
                            WebActivity.createIntent(
                                activityContext(), (
                                        "https://oversea-h5.example/" + getString(R.string.app_name) + "/index.html?&lang="
                                                + lan + "&id=how_to_connect_google_fit"), false
                            )
                        )
                    }
                }
            }.lparams {
                width = -2
                height = -2
                topMargin = dip(25)
                horizontalMargin = dip(20)

            }


        }
    }

    /**
     * This changes the switch on screen and saves the same value. apply() writes the preference
     * asynchronously.
     */
    fun updateSwitch(isChecked:Boolean) {
        switchBtn.setChecked(isChecked)
        val editor = SpStore.getInstance().edit()
        editor.putBoolean("google_fit_switch", isChecked)
        editor.apply()
    }
    override fun initData() {
        val tip3: String = getString(R.string.fitbit_checkQuestion)
        // The match ignores case. If the text contains "FAQ", applyLink gets the full text, a gray
        // base color and the theme color for "FAQ". Otherwise the text is shown plain with no link
        // styling.
        if (tip3.contains("FAQ", ignoreCase = true)) {
            faqTip.applyLink(
                tip3,
                resources.getColor(R.color.color_gray_333333),
                themeColor(), "FAQ"
            )
        } else {
            faqTip.text = tip3
        }

        // When checkGooglePlayServices returns false, the switch is disabled so no sign-in can
        // start, but fitReceiver is still registered below.
        val isConneted = GoogleFitManager.checkGooglePlayServices(this, true)
        if (!isConneted) {
            switchBtn.isEnabled = false
        }

        val filter = IntentFilter()
        filter.addAction("google_fit_success")
        filter.addAction("google_fit_failure")
        LocalBroadcaster.getInstance(this).registerReceiver(fitReceiver, filter)
    }

    companion object {
        /**
         * Callers start this screen with this Intent. It carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, GoogleFitActivity::class.java)
    }
}
