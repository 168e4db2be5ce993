/*
 * Shows a settings screen with one switch that connects or disconnects Fitbit, plus a description
 * and a help link. Turning the switch on marks an authorization as pending and starts
 * FitbitManager.login. An incoming intent whose query carries a code is handled in onNewIntent,
 * which passes that code and messageHandler to FitbitManager.exchangeCodeForToken. Handler
 * messages, the DEAL_FITBIT_ACTION local broadcast and onResume all set the switch, and several of
 * these paths also write the fit_bit_switch flag in SpStore. A 20 second timeout scheduled in
 * onRestart turns the switch off if the pending flag was not cleared by then.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.ui.BaseFlagActivity
import com.tormenix.app.R
import com.tormenix.app.other.widget.switchbutton.XSwitchButton
import com.tormenix.app.other.widget.webview.WebActivity
import h5.UrlConfig
import dsl.TitleBarFactories
import environment.AppEnvironment
import app.fitbit.FitbitManager
import logging.Logger
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import prefs.SpStore
import strings.ResUtils
import toast.ToastUtil
import ui.applyBodyStyle
import ui.applyTitleStyle
import ui.highLight
import ui.horizontalLayoutFactory

/**
 * FitBitActivity 是一个用于处理 FitBit 设备授权和配置的 Activity。
 *
 * @property switchBtn XSwitchButton 用于开启或关闭 FitBit 功能
 * @property faqTip TextView 用于显示常见问题的文本
 * @property messageHandler Handler 用于处理授权状态的消息
 *
 * @method initView 设置页面内容
 * @method initData 设置常见问题内容
 * @method onNewIntent 处理新的 Intent
 * @method onResume 恢复活动时调用
 * @method onPause 暂停活动时调用
 * @method onStop 停止活动时调用
 * @method onRestart 重启活动时调用
 * @method onDestroy 销毁活动时调用
 */
class FitBitActivity : BaseFlagActivity() {

    /**
     * Both are assigned only while initView builds the layout, so nothing may touch them before
     * initView runs; onResume, onNewIntent, the receiver and updateSwitch all write
     * switchBtn.isChecked.
     */
    lateinit var switchBtn: XSwitchButton
    lateinit var faqTip: TextView
    /**
     * Receives result codes from FitbitManager calls and from the timeout. Every message first
     * dismisses the loading dialog. Then 1 turns the switch on, and -2, -1 and 2 turn it off
     * through updateSwitch so the stored flag follows; -1 also shows the failure toast. Any other
     * code only closes the dialog.
     */
    private val messageHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            loadingDialog.dismiss()
            when (msg.what) {
                -2 -> updateSwitch(false)
                -1 -> {
                    ToastUtil.show(activityContext(), resources.getString(R.string.fitbit_fail))
                    updateSwitch(false)
                }
                1 -> updateSwitch(true)
                2 -> updateSwitch(false)
            }
        }
    }
    /**
     * True from the moment the switch starts a login until onNewIntent runs; handTimeout acts only
     * while it is still true.
     */
    private var isAuth = false

    // 授权超时：仍在等待授权时关闭开关
    private val handTimeout = Runnable {
        // If onNewIntent already cleared isAuth, the timeout does nothing, so a finished login is
        // not undone.
        if (isAuth) {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            messageHandler.sendEmptyMessage(-2)
            Logger.fitbitLog("fitbit授权超时")
        }
    }

    /**
     * Created on first use and shown on every switch change; users cannot cancel it, so it stays
     * up until messageHandler, the timeout, a failure path in onNewIntent or onDestroy dismisses
     * it.
     */
    val loadingDialog by lazy {//等待dialog
        Dialog(activityContext(), R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(false)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val msg = findViewById<TextView>(R.id.id_tv_loadingmsg)
            msg.visibility = View.GONE
        }
    }
    /**
     * Listens for the local DEAL_FITBIT_ACTION broadcast registered in initView. A missing
     * DEAL_FITBIT_SWITCH extra counts as false, which clears the stored switch flag and the saved
     * access token with a synchronous commit and shows the failure toast; true only checks the
     * switch and leaves storage alone.
     */
    private val dealSwitchReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger.d("hk", "fitbit请求失败")
                val checked = intent.getBooleanExtra("DEAL_FITBIT_SWITCH", false)
                switchBtn.isChecked = checked
                if (checked.not()) {
                    SpStore.instance.edit().apply {
                        putBoolean("fit_bit_switch", false)
                        putString("fit_bit_access_token", "")
                        commit()
                    }
                    ToastUtil.show(context, resources.getString(R.string.fitbit_fail))
                }
            }
        }

    override fun onDestroy() {
        // This matches the registration in initView. It stops broadcasts from reaching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dealSwitchReceiver)
        // Drops a pending timeout so it cannot post -2 after the activity is destroyed.
        messageHandler.removeCallbacks(handTimeout)
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.d("FitBitActivity", "onNewIntent")
        // Any new intent ends the pending authorization, which disarms handTimeout.
        isAuth = false
        if (intent == null) {
            loadingDialog.dismiss()
            switchBtn.isChecked = false
            ToastUtil.show(activityContext(), resources.getString(R.string.fitbit_fail))
            return
        }

        // A missing data URI or query returns early, leaving the switch and any showing dialog as
        // they are.
        val uri = intent.data ?: return
        val str = uri.encodedQuery ?: return
        if (str.contains("code")) {
            // Index 5 skips the five characters of code=, so a query code=abc123 yields abc123;
            // this relies on the query beginning with that key.
            val code = str.subSequence(5, str.length)
            Logger.d("he", "fitbit code received")
            // 获取code成功，再交换token
            SpStore.instance.edit().apply {
                // The flag and switch are turned on before the exchange finishes; a later -2, -1
                // or 2 message on messageHandler resets both through updateSwitch.
                putBoolean("fit_bit_switch", true)
                commit()
            }
            switchBtn.isChecked = true
            // Passing the handler makes the exchange result arrive as a message that dismisses the
            // dialog and updates the switch.
            FitbitManager.exchangeCodeForToken(code.toString(), messageHandler)
        } else {
            loadingDialog.dismiss()
            switchBtn.isChecked = false
            ToastUtil.show(activityContext(), resources.getString(R.string.fitbit_fail))
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.d("FitBitActivity", "onPause")
    }

    override fun onRestart() {
        super.onRestart()
        Logger.d("FitBitActivity", "onRestart")
        messageHandler.removeCallbacks(handTimeout)
        // Removing first keeps only one timeout pending; 20000 ms gives the authorization 20
        // seconds after the activity restarts before the switch is turned off.
        messageHandler.postDelayed(handTimeout, 20000)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored flag so the switch matches values written while the activity was in
        // the background, such as by updateSwitch or the receiver.
        switchBtn.isChecked = SpStore.instance.getBoolean("fit_bit_switch", false)
    }

    override fun onStop() {
        super.onStop()
        Logger.d("FitBitActivity", "onStop")
    }

    override fun initView() {
        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(dealSwitchReceiver, IntentFilter("DEAL_FITBIT_ACTION"))
        verticalLayout {
            // 标题栏
            val bar = ankoView(TitleBarFactories.TITLE_BAR, themeColor()) {
                setTitle(context.resources.getString(R.string.fit_bit))
            }
            bar.id = R.id.titleBar
            bar.setThemeColor(themeColor())
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            if (!bar.backBtnFlag) {
                bar.backBtn.setOnClickListener { finish() }
            }
            setupTitleBar(bar)

            // 顶部图标
            imageView {
                imageResource = R.drawable.fitbit_color_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                verticalMargin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            // 开关行
            ankoView(horizontalLayoutFactory, 1) {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                textView {
                    applyTitleStyle()
                    text = context.resources.getString(R.string.fit_bit)
                }.lparams {
                    marginStart = dip(20)
                }
                space().lparams {
                    weight = 1.0f
                }
                switchBtn = XSwitchButton(context, null).apply {
                    setThemeColor(themeColor())
                    isChecked = SpStore.instance.getBoolean("fit_bit_switch", false)
                    // Every change shows the dialog. Turning on marks the login as pending and
                    // hands this activity to FitbitManager.login; turning off asks
                    // FitbitManager.checkAuthorization to answer on messageHandler.
                    setOnCheckedChangeListener { _, isChecked ->
                        loadingDialog.show()
                        if (isChecked) {
                            isAuth = true
                            FitbitManager.login(this@FitBitActivity)
                        } else {
                            FitbitManager.checkAuthorization(messageHandler)
                        }
                    }
                }.lparams {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = dip(20)
                }
                addView(switchBtn)
            }.lparams(matchParent, dip(50))

            // 说明文字
            textView {
                applyBodyStyle()
                text = ResUtils.getString(context, R.string.fit_bit_description, R.string.app_name)
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }

            // 常见问题，点击打开帮助页
            faqTip = textView {
                applyBodyStyle()
                setOnClickListener {
                    val savedLanguage = SpStore.instance.getString("sp_key_language", "zh", true)
                    // A stored zh_CN is shortened to zh; any other value, including the default
                    // zh, passes through unchanged.
                    val lang = if (savedLanguage == "zh_CN") "zh" else savedLanguage
                    // The configured help center URL gets the article as a code parameter, while
                    // the fallback builds a page path from the app name and passes lang and id in
                    // the query.
                    if (AppEnvironment.useConfiguredH5()) {
                        startActivity(
                            WebActivity.newIntent(
                                activityContext(),
                                UrlConfig.HELP_CENTER.getUrl(true) + "&code=how_to_connect_fitbit",
                                false
                            )
                        )
                    } else {
                        startActivity(
                            WebActivity.newIntent(
                                activityContext(),
                                "https://h5.vendor.example/" + getString(R.string.app_name) +
                                        "/index.html?&lang=" + lang + "&id=how_to_connect_fitbit",
                                false
                            )
                        )
                    }
                }
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    override fun initData() {
        // faqTip is assigned in initView, so this must run after it. When the string starts with
        // FAQ in any letter case, highlight colours the FAQ part with the theme colour against
        // dark gray text; otherwise the text is shown plainly.
        val text = getString(R.string.fitbit_checkQuestion)
        if (text.startsWith("FAQ", true)) {
            faqTip.highLight(
                text,
                resources.getColor(R.color.color_gray_333333),
                themeColor(),
                "FAQ"
            )
        } else {
            faqTip.text = text
        }
    }

    /**
     * Sets the switch and persists the same value under fit_bit_switch with a synchronous commit,
     * so onResume restores it later.
     */
    fun updateSwitch(checked: Boolean) {
        switchBtn.isChecked = checked
        SpStore.instance.edit().apply {
            putBoolean("fit_bit_switch", checked)
            commit()
        }
    }

    companion object {
        /**
         * Delegates to newIntent; both return a plain explicit intent for this activity.
         */
        fun createIntent(context: Context): Intent = newIntent(context)


        fun newIntent(context: Context): Intent {
            return Intent(context, FitBitActivity::class.java)
        }
    }

}
