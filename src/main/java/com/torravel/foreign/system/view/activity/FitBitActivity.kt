/*
 * Shows a screen with one switch that links or unlinks an external fitness account, keeping its
 * state under the "fit_bit_switch" preference. Turning the switch on shows a blocking progress
 * dialog, marks an authorization as pending and calls AppHandlerManager.fitBit.authorize; the
 * result comes back through onNewIntent as a URI whose query carries a code, which is passed to
 * fetchToken. Turning it off calls cancelAuthorization. Both of those calls are given authHandler,
 * whose message codes decide the final switch state. A local broadcast can also report failure,
 * and a delayed timeout reverts the switch if no result arrives while an authorization is still
 * pending.
 */
package com.torravel.foreign.system.view.activity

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
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.broadcast.LocalBroadcastHelper
import com.torravel.foreign.domain.base.log.LogUtil
import com.torravel.foreign.domain.base.sp.SpHelper
import com.torravel.foreign.domain.base.sp.edit
import com.torravel.foreign.domain.base.text.StringUtils
import com.torravel.foreign.other.handler.AppHandlerManager
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.other.widget.webview.WebActivity
import com.torravel.health.base.initTitleBar
import com.torravel.health.base.titleBar
import com.torravel.health.base.view.activity.BaseActivity
import com.torravel.health.extension.ButtonStyler
import com.torravel.health.extension.horizontalLayout
import com.dravanex.tormenix.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin

class FitBitActivity : BaseActivity() {
    lateinit var switchBtn: SwitchButton
    lateinit var faqTip: TextView
    var authPending = false
    /**
     * Every message first dismisses the progress dialog; only what == 1 leaves the switch on,
     * while -1, 2 and -2 turn it off, and -1 also shows the failure toast; each case goes through
     * updateSwitch, so the preference changes along with the widget.
     */
    private val authHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            progressDialog.dismiss()
            when (msg.what) {
                1 -> {
                    updateSwitch(true)
                }
                -1 -> {
                    ToastUtils.show(activityContext, resources.getString(R.string.fitbit_fail))
                    updateSwitch(false)
                }
                2 -> {
                    updateSwitch(false)
                }
                -2 -> {updateSwitch(false)

                }
                else -> {
                }
            }
        }
    }

    /**
     * Does nothing once authPending is false, which onNewIntent sets before handling any redirect;
     * otherwise it sends -2 so the handler turns the switch off and stores false.
     */
    private val timeoutTask: Runnable = Runnable {
        if (authPending) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            authHandler.sendEmptyMessage(-2)
            LogUtil.log("fitbit授权超时")
        }
    }

    /**
     * Keeps the widget and the stored preference in step; onResume reads that preference back, so
     * skipping the write here would let the switch revert on the next resume.
     */
    fun updateSwitch(value: Boolean) {
        switchBtn.setChecked(value)
        SpHelper.getInstance().edit {
            putBoolean("fit_bit_switch", value)
        }
    }

    /**
     * Created on first use and reused afterwards; because it is not cancelable, the user cannot
     * dismiss it, and it stays up until the handler, the timeout or a failure in onNewIntent
     * dismisses it.
     */
    val progressDialog: Dialog by lazy {
        val progressDialog = Dialog(activityContext, R.style.progress_dialog)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.setCancelable(false)
        progressDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val msg = progressDialog.findViewById<TextView>(R.id.id_tv_loadingmsg)
        msg.visibility= View.GONE
        progressDialog
    }
    /**
     * A missing extra reads as false and is handled as a failure, which clears both the switch
     * preference and the stored access token; a true result only checks the widget and writes no
     * preference.
     */
    private val authReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.logTag("hk", "fitbit请求失败")
            val result = intent.getBooleanExtra("DEAL_FITBIT_SWITCH", false)
            switchBtn.setChecked(result)
            if (!result) {
                SpHelper.getInstance().edit {
                    putBoolean("fit_bit_switch", false)
                    putString("fit_bit_access_token", "")
                }
                ToastUtils.show(context, resources.getString(R.string.fitbit_fail))
            }
        }
    }
    override fun initViews() {
        // The receiver is registered here and unregistered in onDestroy, so broadcasts are
        // delivered only while this activity exists.
        LocalBroadcastHelper.getInstance(this).registerReceiver(
                authReceiver, IntentFilter(
                "DEAL_FITBIT_ACTION"
        )
        )
        verticalLayout {
            initTitleBar(titleBar {
                setCaption(context.resources.getString(R.string.fit_bit))
            })
            imageView {
                imageResource = R.drawable.fitbit_color_image
                scaleType=ImageView.ScaleType.CENTER
            }.lparams {
                verticalMargin=dip(30)
                gravity= Gravity.CENTER_HORIZONTAL
            }
            horizontalLayout {
                backgroundColor=Color.WHITE
                gravity= Gravity.CENTER_VERTICAL
                textView {
                    ButtonStyler.styleTitleText(this)
                    text = context.resources.getString(R.string.fit_bit)
                }.lparams { marginStart=dip(20) }
                space(){}.lparams {
                    weight=1f
                }
                switchBtn=SwitchButton(context, null).apply {
                    setThemeColor(themeColor())
                    // Starts from the stored preference, defaulting to off.
                    setChecked(SpHelper.getInstance().getBoolean("fit_bit_switch", false))
                    changeListener = object : SwitchButton.SwitchListener {
                        override fun onChecked(check: Boolean) {
                            // The dialog is shown for both directions; the matching dismiss comes
                            // from authHandler, the timeout or the failure branches of
                            // onNewIntent.
                            progressDialog.show()
                            if (check) {
                                // Must be set before authorize so that the timeout posted in
                                // onRestart still treats this attempt as unfinished.
                                authPending = true
                                AppHandlerManager.fitBit.authorize(this@FitBitActivity)
                            } else {
                                AppHandlerManager.fitBit.cancelAuthorization(authHandler)

                            }
                        }

                        override fun onTargetChecked(position: Int, check: Boolean) {

                        }
                    }
                }.lparams {
                    gravity= Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd=dip(20)
                }
                addView(switchBtn)
            }.lparams(matchParent, dip(50)) {  }
            textView {
                ButtonStyler.styleDescriptionText(this)
                text = StringUtils.getString(context,R.string.fit_bit_description,R.string.app_name)
            }.lparams{
                topMargin=dip(25)
                horizontalMargin=dip(20)
            }
            faqTip =textView {
                ButtonStyler.styleDescriptionText(this)
                onClick {
                    // The stored language defaults to "zh", and "zh_CN" is sent as "zh", while any
                    // other value is passed through unchanged; for example "en" yields lang=en.
                    var language = SpHelper.getInstance().getString("sp_key_language", "zh", true)
                    val url = "http://help.example/?app=" + getString(
                            R.string.app_name
                    ) + "&lang=" + (if ("zh_CN" == language) "zh" else language) + "&id=how_to_connect_fitbit"
                    startActivity(WebActivity.newIntent(activityContext, url, false))
                }
            }.lparams{
                topMargin=dip(25)
                horizontalMargin=dip(20)
            }
        }
    }

    /**
     * The "FAQ" match ignores case, so a string containing "faq" is also highlighted, in the theme
     * color against gray text; otherwise the string is shown plain.
     */
    override fun setupFaqText() {
        var faqText = getString(R.string.fitbit_checkQuestion)
        if (faqText.contains("FAQ", true)) {
            ButtonStyler.setHighlightText(
                    faqTip, faqText, resources.getColor(R.color.color_gray_333333),
                    themeColor(), "FAQ"
            )
        } else {
            faqTip.text = faqText
        }
    }

    protected override fun onResume() {
        super.onResume()
        // Re-reads the preference on every resume, so changes written by the handler, the receiver
        // or onNewIntent are what the switch ends up showing.
        val value = SpHelper.getInstance().getBoolean("fit_bit_switch", false)
        switchBtn.setChecked(value)
    }

    /**
     * Every restart posts another timeout; pending ones are removed only in onDestroy, and each
     * does nothing unless authPending is still true when it runs.
     */
    override fun onRestart() {
        super.onRestart()
        LogUtil.logTag("FitBitActivity", "onRestart")
        // give up on a pending authorization after 20 seconds
        authHandler.postDelayed(timeoutTask, 20000)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.logTag("FitBitActivity", "onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.logTag("FitBitActivity", "onStop")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.logTag("FitBitActivity", "onNewIntent")
        // Cleared first so that any timeout still queued becomes a no-op once a redirect has
        // arrived.
        authPending = false
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                val query = uri.encodedQuery
                // the authorization code follows "code=" in the query
                if (query.startsWith("code")) {
                    // Drops the five characters of "code=", so a query of "code=abc123" yields
                    // "abc123".
                    val code = query.subSequence(5, query.length)
                    LogUtil.logTag("he", code)
                    // The switch is stored as on before the token exchange; a failing result in
                    // authHandler later turns it off again.
                    SpHelper.getInstance().edit {
                        putBoolean("fit_bit_switch", true)
                    }
                    switchBtn.setChecked(true)
                    AppHandlerManager.fitBit.fetchToken(code.toString(), authHandler)
                } else {
                    progressDialog.dismiss()
                    switchBtn.setChecked(false)
                    ToastUtils.show(activityContext, resources.getString(R.string.fitbit_fail))
                }
            }
        } else {
            // A null intent is handled the same way as a query without a code: dialog dismissed,
            // switch unchecked and the failure toast shown, with no preference write.
            progressDialog.dismiss()
            switchBtn.setChecked(false)
            ToastUtils.show(activityContext, resources.getString(R.string.fitbit_fail))
        }
    }

    override fun onDestroy() {
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(authReceiver)
        // Removes any queued timeouts so none runs after the activity is gone; the dialog is
        // dismissed before super.onDestroy so its window is not left attached to a destroyed
        // activity.
        authHandler.removeCallbacks(timeoutTask)
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }


    companion object  Launcher{
        /**
         * Builds an explicit intent for this activity; it adds no extras or flags.
         */
        fun createIntent(context: Context): Intent = Intent(context, FitBitActivity::class.java)
    }
}
