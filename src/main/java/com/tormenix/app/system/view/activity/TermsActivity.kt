/*
 * Shows the terms screen, with links to the terms of use and the privacy policy and a title-bar
 * button for agreeing or disagreeing. Whether an account user exists is read once in initView.
 * That value fixes both the button label and which dialog the button opens. Agreeing clears the
 * stored tourist flag and sends the plain logout broadcast. Disagreeing ends in handleLogout,
 * which broadcasts one of two logout actions depending on whether a local tourist account exists.
 * The three logout helpers differ only in the broadcast action they send.
 */
package com.tormenix.app.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import app.settings.FeatureFlags
import com.tormenix.app.R
import com.tormenix.app.user.view.activity.SingleWebViewActivity
import cache.CacheHelper
import prefs.SpStore
import strings.StringUtils
import repository.UserTermsRepository
import repository.UserRepository
import user.User
import dialog.AgreementDialog
import session.SessionManager
import tracking.Tracker
import app.fitbit.FitbitManager
import dialog.MessageDialog
import broadcast.LocalBroadcaster
import theme.ThemeHelper
import activity.BaseBindingActivity
import databinding.TermsBinding
import android.text.Spanned

class TermsActivity: BaseBindingActivity<TermsBinding>(), View.OnClickListener {
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    /**
     * Shared by the agreement and disagreement dialogs. It is built on first use, reused on later
     * taps, and dismissed in onDestroy. Because agreed never changes after initView, only one of
     * the two kinds ends up here for a given activity.
     */
    private var dialog: Dialog? = null
    /**
     * Set only in initView from hasAccountUser.
     */
    private var agreed: Boolean = false;

    /**
     * 账号登出
     */
    private fun logoutKit() {
        // Clears the Fitbit callback, the session and the cached user list before broadcasting, so
        // receivers of the action see the logged-out state.
        FitbitManager.setCallback(null)
        SessionManager.instance.clear(applicationContext)
        CacheHelper.get(this).remove("key_cache_user_list")
        val intent = Intent()
        intent.action = "kit_new_action_user_logout"//账号登出
        LocalBroadcaster.getInstance(this).send(intent)
    }

    /**
     * 登出有游客登录
     */
    private fun logoutTourist() {
        FitbitManager.setCallback(null)
        SessionManager.instance.clear(applicationContext)
        CacheHelper.get(this).remove("key_cache_user_list")
        val intent = Intent()
        intent.action = "action_logout_type_has_tourist"// 有游客登录的
        LocalBroadcaster.getInstance(this).send(intent)
    }

    private fun logoutNoTourist() {
        FitbitManager.setCallback(null)
        SessionManager.instance.clear(applicationContext)
        CacheHelper.get(this).remove("key_cache_user_list")
        val intent = Intent()
        intent.action = "action_logout_type_no_tourist"// 没有游客登录的
        LocalBroadcaster.getInstance(this).send(intent)
    }


    /**
     * Logs out, broadcasting whether a tourist account remains.
     */
    private fun handleLogout() {
        // A null tourist account sends the no-tourist action; otherwise the tourist action is
        // sent. Before that, the main user's serverId is passed to fetchUser and the logout is
        // tracked.
        val touristModel: User? = mUserRepository.getLocalAccountUser()
        val userInfoModel = mUserRepository.commonMainUser
        val userId: Long = userInfoModel.serverId
        UserTermsRepository.instance.fetchUser(userId, false,0)
        Tracker.instance.trackLogout()
        if (touristModel == null) {
            logoutNoTourist()
        } else {
            logoutTourist()
        }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    /**
     * Shows the agreement dialog; confirming leaves tourist mode and logs out.
     */
    private fun showAgreementDialog() {
        // The builder runs only while the field is null. Later taps show the same dialog again,
        // and only if it is not already showing.
        if (dialog == null) {
            dialog = MessageDialog.Builder()
                    .setMessage(StringUtils.formatWithResource(getContext(), R.string.agree_trems, R.string.app_name))
                    .setButtons(R.string.cancel, R.string.agreement)
                    .setContext(this)
                    .setListener { which: Int ->
                        if (which == 1) {
                            // Index 1 is the second button, agreement. commit writes
                            // synchronously, so the tourist flag is false before the logout
                            // broadcast goes out.
                            SpStore.getInstance().edit()
                                    .putBoolean("key_is_tourist_enter", false)
                                    .commit()
                            logoutKit()
                        }
                    }
                    .build()
        }
        if (dialog != null && !dialog!!.isShowing()) {
            dialog!!.show()
        }
    }

    /**
     * Shows the tourist-mode dialog when tourist mode is enabled, otherwise the disagreement dialog.
     */
    private fun showTouristOrDisagreeDialog() {
        // The tourist-mode message is the page title, a newline, then the content, with the title
        // made bold. AgreementDialog is created anew on each tap and is not kept in the dialog
        // field, so onDestroy does not dismiss it.
        if (FeatureFlags.instance.isTouristEnabled()) {
            val buffer = StringBuilder()
            buffer.append(getString(R.string.new_tourist_mode_page_title))
            buffer.append("\n")
            buffer.append(getString(R.string.new_toursit_mode_conetent))
            val title = getString(R.string.new_tourist_mode_page_title)

            val msg = spanBold(buffer.toString(), title)
            AgreementDialog(this, themeColor, msg, true) { handleLogout() }.show()
        } else {
            // Same build-once, show-if-hidden pattern as the agreement dialog. Here button 1 is
            // the confirm button and leads to handleLogout.
            if (dialog == null) {
                dialog = MessageDialog.Builder()
                        .setMessage(StringUtils.formatStrings(getContext(), R.string.disagree_trems, getString(R.string.app_name), getString(R.string.app_name)))
                        .setButtons(R.string.cancel, R.string.sure)
                        .setContext(this)
                        .setListener { which: Int ->
                            if (which == 1) {
                                handleLogout()
                            }
                        }
                        .build()
            }
            if (dialog != null && !dialog!!.isShowing()) {
                dialog!!.show()
            }
        }
    }

    /**
     * Builds a string with the first occurrence of boldPart in bold.
     */
    fun spanBold(text: String, boldPart: String): SpannableString {
        val spannable = SpannableString(text)
        // For example, text "Title\nBody" with boldPart "Title" gives start 0 and end 5, so
        // characters 0 to 4 are bold. If boldPart is absent, start is -1 and no span is set. Only
        // the first occurrence is styled.
        val start = text.indexOf(boldPart)
        val end = boldPart.length + start
        if (start >= 0 && end >= 0) {
            // Text inserted at either edge does not turn bold.
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The number passed to SingleWebViewActivity picks the page: 0 for the terms of use, 1 for
        // the privacy policy. Clicks on any other view do nothing.
        if(id==R.id.terms_of_user){
            startActivity(SingleWebViewActivity.newIntent(this, 0))
        }else if(id==R.id.privacy_policy) {
            startActivity(SingleWebViewActivity.newIntent(this, 1))
        }

    }

    override  fun initBinding() {
        val inflated = TermsBinding.inflate(layoutInflater)
        setContentView(inflated.root)
        binding = inflated
    }

    override fun getLayoutId(): Int {
        return R.layout.terms_activity
    }
    override fun initTitleBar() {
       titleBar()?.setThemeColor(themeColor)
    }

    override fun initView() {
        super.initView()
        titleBar()?.let { titleBar ->
            titleBar.titleTv.text= resources.getString(R.string.SystemViewController_terms)
            titleBar.setLeftClickListener {
               finish()
            }
        }
        agreed  = mUserRepository.hasAccountUser()
        titleBar()?.let { titleBar ->
            titleBar.rightTv.text= resources.getString(if(agreed) R.string.disagree else R.string.agreement)
            ThemeHelper.setTextColor(titleBar.rightTv ,themeColor)
            titleBar.setRightClickListener {
              // A user who has agreed is offered the way out, and a user who has not is offered
              // agreement. The choice uses the value captured in initView, not a fresh check.
              if(agreed){
                  showTouristOrDisagreeDialog()
              }else{
                  showAgreementDialog()
              }
            }
        }

        binding?.terms_of_user?.setOnClickListener(this)
        binding?.privacy_policy?.setOnClickListener(this)

    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, TermsActivity::class.java)
        }
    }

}
