/*
 * Shows a settings screen with a single switch for the Google Fit link, and stores the switch
 * value in shared preferences under "google_fit_switch". Turning the switch on shows a progress
 * dialog, starts a 20-second timeout and asks UpdateChecker to build or connect its client,
 * passing in the activity's handler. Outcomes come back as handler messages: -1 turns the switch
 * off and disconnects, and 1 turns it on. onActivityResult handles request code 11 by connecting
 * again or reporting failure. The timeout task posts -1 if the authorized flag is still false when
 * it runs.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.domain.utils.log.LogUtil
import com.torravel.foreign.domain.utils.sp.SpHelper
import com.torravel.foreign.other.fitness.UpdateChecker
import com.torravel.foreign.other.utils.ToastUtils
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.other.widget.webview.WebActivity
import com.torravel.health.base.titleBar
import com.torravel.health.base.view.activity.BaseActivity
import com.torravel.health.extension.ButtonStyler
import com.torravel.health.extension.linearLayout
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

class GoogleFitActivity : BaseActivity() {


    /**
     * Keeps the visible switch and the stored value in step. Only the handler's message 1 passes
     * true. Failures and the user turning the switch off pass false.
     */
    fun saveSwitchState(state: Boolean) {
        switchBtn.setChecked(state)
        val editor = SpHelper.getInstance().editor
        editor.putBoolean("google_fit_switch", state)
        editor.apply()
    }


    /**
     * Both views are assigned in initView. initData and saveSwitchState read them, so initView
     * must run before either one, or lateinit will throw.
     */
    lateinit var switchBtn: SwitchButton
    lateinit var faqTip: TextView
    /**
     * Reset to false at the start of each connect attempt and set true by either handler outcome.
     * While it stays false, a pending timeoutTask reports failure.
     */
    private var authorized = false


    override fun initView() {
        verticalLayout {
            backgroundColor = 0xFFF4F3F4.toInt()
            titleBar {
                caption = context.resources.getString(R.string.google_fit)
            }.apply {
                id = R.id.titleBar
                setThemeColorAndApply(themeColor())
                layoutParams.height = TITLE_BAR_HEIGHT
                if (!backBtnFlag) backBtn.onClick { finish() }
                bindTitleBar(this)
            }
            imageView {
                imageResource = R.drawable.google_fit_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                verticalMargin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            linearLayout {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                textView {
                    ButtonStyler.applyTitleStyle(this)
                    text = context.resources.getString(R.string.google_fit)
                }.lparams {
                    marginStart = dip(20)
                }
                space().lparams {
                    weight = 1.0f
                }
                // The switch starts from the stored value, which defaults to false on first
                // launch.
                switchBtn = SwitchButton(context, null).apply {
                    val state = SpHelper.getInstance().getBoolean("google_fit_switch", false)
                    setThemeColor(themeColor())
                    setChecked(state)
                    setChangeListener(object : SwitchButton.OnSwitchChangeListener {
                        override fun onStateChanged(position: Int, checked: Boolean) {
                        }

                        override fun onChecked(state: Boolean) {
                            // Turning on: the flag is cleared first, so an earlier result cannot
                            // stop the new timeout from reporting a failure.
                            if (state) {
                                progressDialog.show()
                                setAuthorized(false)
                                // Any pending timeout is removed before a new one is posted, so
                                // only one is ever queued. For example, 20 * 1000L gives 20000 ms.
                                removeTimeout()
                                handler.postDelayed(timeoutTask, 20 * 1000L)
                                // A client is built only when none exists; otherwise the existing
                                // one reconnects. Both paths get the handler so results arrive as
                                // messages.
                                if (UpdateChecker.apiClient == null) {
                                    UpdateChecker.buildClient(this@GoogleFitActivity, 0f, false, handler)
                                } else {
                                    UpdateChecker.connect(this@GoogleFitActivity, handler)
                                }
                            } else {
                                // Turning off needs no dialog or timeout. It disconnects and
                                // stores false at once.
                                UpdateChecker.disconnect()
                                saveSwitchState(false)
                            }
                        }
                    })
                }.lparams {
                    gravity = Gravity.CENTER or Gravity.END
                    marginEnd = dip(20)
                }
                addView(switchBtn)
            }.lparams(matchParent, dip(50)) {
            }
            textView {
                ButtonStyler.applyContentStyle(this)
                text = context.resources.getString(R.string.google_fit_line)
            }.lparams {
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }
            textView {
                ButtonStyler.applyContentStyle(this)
                text = context.resources.getString(R.string.google_fit_description)
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
            faqTip = textView {
                ButtonStyler.applyContentStyle(this)
                onClick {
                    // The language is read with a default of "zh", and "zh_CN" is shortened to
                    // "zh" before it goes into the help page query.
                    var lang = SpHelper.getInstance().getString(
                        "sp_key_language",
                        "zh",
                        true
                    )
                    if (lang == "zh_CN") lang = "zh"
                    startActivity(
                        WebActivity.newIntent(
                            ctx,
                            "http://help.example/?app=${getString(R.string.app_name)}&lang=${lang}&id=how_to_connect_google_fit",
                            false
                        )
                    )
                }
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    fun setAuthorized(state: Boolean) {
        authorized = state;
    }


    fun isAuthorized() = authorized


    override fun initData() {
        // If the text contains "FAQ" in any letter case, that word is drawn in the theme color and
        // the rest in gray. Otherwise the text is shown as is.
        val checkQuestionStr = getString(R.string.fitbit_checkQuestion)
        if (checkQuestionStr.contains("FAQ", true)) {
            ButtonStyler.highlightKeyword(
                faqTip,
                checkQuestionStr,
                resources.getColor(R.color.color_gray_333333),
                themeColor(),
                "FAQ"
            )
        } else faqTip.text = checkQuestionStr
        // When the check fails, touch on the switch is turned off so the user cannot start a
        // connect attempt.
        if (!UpdateChecker.checkAvailable(this@GoogleFitActivity, true)) switchBtn.setTouchDisable(true)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, GoogleFitActivity::class.java)
    }

    /**
     * Created on first use. It cannot be cancelled, so it stays up until the handler dismisses it.
     * The loading message view is hidden, so only the dialog layout's other content shows.
     */
    val progressDialog: Dialog by lazy {
        val dialog = Dialog(ctx, R.style.progress_dialog)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val msg =
            dialog.findViewById<View>(R.id.id_tv_loadingmsg) as TextView
        msg.visibility = View.GONE
        dialog
    }


    /**
     * Every message closes the dialog first. A message whose what is neither -1 nor 1 does nothing
     * else.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            progressDialog.dismiss()
            when (msg.what) {
                -1 -> {
                    setAuthorized(true)
                    ToastUtils.showToast(ctx, resources.getString(R.string.googlefit_connect_fail))
                    saveSwitchState(false)
                    UpdateChecker.disconnect()
                }
                1 -> {
                    setAuthorized(true)
                    saveSwitchState(true)
                }

            }
        }
    }

    fun removeTimeout() {
        handler.removeCallbacks(timeoutTask)
    }

    /**
     * Runs 20 s after being posted. If the flag is still false, it sends -1 so the usual failure
     * handling runs. If a result already set the flag, it does nothing.
     */
    private val timeoutTask = Runnable {
        if (!isAuthorized()) {
            if (progressDialog.isShowing) progressDialog.dismiss()
            handler.sendEmptyMessage(-1)
            LogUtil.error("google fit授权超时")
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // result of the Google Fit authorization request
        if (requestCode == 11) {
            LogUtil.info("GoogleFitActivity", "resultCode:" + resultCode)
            // The timeout is armed again to cover the connect that follows authorization. A result
            // other than RESULT_OK sends -1 at once instead. Every request code, 11 included,
            // still reaches super.
            removeTimeout()
            handler.postDelayed(timeoutTask, 20 * 1000L)
            if (resultCode == RESULT_OK) {
                UpdateChecker.connect(this@GoogleFitActivity, handler)
            } else {
                LogUtil.error("GoogleFitActivity", "resultCode:" + resultCode)
                handler.sendEmptyMessage(-1)

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels a queued timeout so it cannot send messages after the screen is gone, then
        // disconnects the client and closes any dialog that is still showing.
        removeTimeout()
        UpdateChecker.disconnect()
        if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
    }
}
