/*
 * Shows a centered privacy-policy dialog that fills its title and body from a
 * PrivacyPolicyResult.DataBean and offers two link labels that open SingleWebViewActivity. The
 * init block sizes the window and then wires the views. Confirm sends
 * PrivacyPolicyRepository.agreePolicy(), and only the inner LogoutObserver closes the dialog, once
 * the response reports success. Cancel closes the dialog at once and runs clearUserSession, which
 * resets stored session state and broadcasts a logout intent.
 */
package agreement

import drawable.DrawableUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import broadcast.LocalBroadcaster

import cache.CacheHelper

import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.main.model.PrivacyPolicyResult
import com.tormenix.app.user.view.activity.SingleWebViewActivity

import app.fitbit.FitbitManager

import app.base.activity.ApiResult

import api.PrivacyPolicyRepository

import prefs.SpStore

import session.SessionManager


import util.TextViewStyle

/**
 * hostContext is public because AgreementDialogManager compares it to decide whether an existing
 * dialog can be reused.
 */
class AgreementDialog(
    val hostContext: Context, private val bean: PrivacyPolicyResult.DataBean
) : Dialog(hostContext, R.style.myDialogTheme), View.OnClickListener {
    init {
        setContentView(R.layout.dialog_agreement)
        val window = window
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        //拦截返回键，禁止关闭弹窗
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                // Consuming the first back press, where repeatCount is 0, keeps the dialog open;
                // other keys and repeated events return false and get default handling.
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }

        // The width is 80% of the screen, so a screen 1080 px wide gives an 864 px dialog.
        val mLayoutParams = window?.attributes
        val displayMetrics = context.resources.displayMetrics
        mLayoutParams?.width = (displayMetrics.widthPixels * 0.8).toInt()
        window?.attributes = mLayoutParams
        // This must run after setContentView, or the findViewById lookups find no views.
        setupViews()
    }

    /**
     * Sends the agreement request; the dialog is dismissed only from LogoutObserver.onNext on a
     * successful result, so an error leaves it open for another try.
     */
    private fun subscribeLogout() {
        PrivacyPolicyRepository.agreePolicy()
                .subscribe(LogoutObserver(context))

    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        findViewById<TextView>(R.id.tv_confirm).setBackground(
            DrawableUtils.createBackground(
                BaseApplication.getThemeColor(context)
            )
        )
        //cancel btn 灰色描边，白色背景
        findViewById<TextView>(R.id.tv_cancel).setBackground(
            DrawableUtils.strokedRect(
                ContextCompat.getColor(context, R.color.white), Color.parseColor("#707070"), 80f, 1f
            )
        )
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_protocol).setOnClickListener(this)

        // Title and body come from the bean given at construction and are set once here.
        findViewById<TextView>(R.id.tv_title).text = bean.title
        findViewById<TextView>(R.id.tv_des).text = bean.content
        findViewById<TextView>(R.id.tv_agreement).text =
            "\u300A" + hostContext.getString(R.string.terms_of_use) + "\u300B"
        findViewById<TextView>(R.id.tv_protocol).text =
            "\u300A" + hostContext.getString(R.string.privacy_policy) + "\u300B"
        val agreement = findViewById<TextView>(R.id.tv_agreement)
        TextViewStyle.applyLinkStyle(agreement, BaseApplication.getThemeColor(context))
        val protocol = findViewById<TextView>(R.id.tv_protocol)
        TextViewStyle.applyLinkStyle(protocol, BaseApplication.getThemeColor(context))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                // Declining dismisses the dialog first and then logs the user out through
                // clearUserSession.
                dismiss()
                clearUserSession()
            }
            R.id.tv_confirm -> {
                // The dialog stays open until the agreement request returns success.
                subscribeLogout()
            }
            R.id.tv_agreement -> {
                // The int passed to newIntent differs per label: 0 for the terms label here and 1
                // for the privacy label below.
                val start =
                    SingleWebViewActivity.newIntent(
                        context, 0
                    )
                context.startActivity(start)
            }
            R.id.tv_protocol -> {
                val start =
                    SingleWebViewActivity.newIntent(
                        context, 1
                    )
                context.startActivity(start)
            }
        }
    }

    /**
     * 退出账号事件
     */
    fun clearUserSession() {

        // Runs in a fixed order: it drops the Fitbit callback, clears the session, removes the
        // cached user list and writes the tourist flag with a synchronous commit, all before the
        // broadcast tells listeners.
        FitbitManager.setCallback(null)
        SessionManager.clear(hostContext)
        CacheHelper.get(hostContext)
            .remove("key_cache_user_list")
        SpStore.getInstance().editor().putBoolean(
            "key_is_tourist_enter", false
        ).commit()
        LocalBroadcaster.getInstance(hostContext).sendBroadcast(
            Intent("kit_new_action_user_logout")
        )
    }

    /**
     * It is inner so that onNext can call the enclosing dialog's dismiss.
     */
    private inner class LogoutObserver(context: Context) : BaseObserver<ApiResult>(context) {

        override fun onError(err: Throwable?) {
            super.onError(err)
        }

        override fun onNext(response: ApiResult?) {
            super.onNext(response)
            if (response?.isSuccess == true) {
                dismiss()
            }

        }
    }
}
