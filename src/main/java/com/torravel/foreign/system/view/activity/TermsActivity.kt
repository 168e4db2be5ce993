/*
 * Shows the terms screen: two rows open the terms-of-use and privacy-policy pages, and the title
 * bar's right button lets the user agree or disagree. The right button's label and action depend
 * on hasAgreed, which is read once from the user repository in initViews, so setupTitleBar shows
 * the right state only if initViews has already run. Each choice goes through a confirmation
 * dialog. Its confirm button clears the handler, stops push, drops the cached user list and sends
 * one of three local logout broadcasts. While the activity lives, the application's logout
 * receiver is registered for exactly those three actions, and onDestroy unregisters it.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.RelativeLayout
import cn.jpush.android.api.JPushInterface
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.ui.activity.BaseActivity
import com.torravel.foreign.domain.util.cache.CacheHelper
import com.torravel.foreign.domain.util.sp.SpHelper
import com.torravel.foreign.domain.util.text.StringUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserDataManager
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.manager.MeasureDataManager2
import com.torravel.foreign.other.handler.AppHandlerManager
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder
import com.torravel.foreign.user.view.activity.SingleWebViewActivity
import com.dravanex.tormenix.R

class TermsActivity : BaseActivity(), View.OnClickListener {
    private val mUserRepository by lazy { UserRepositoryImpl() }

    private var broadcastManager: LocalBroadcastManager? = null

    private var logoutReceiver: BroadcastReceiver? = null


    private var hasAgreed: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.terms_activity
    }

    override fun initViews() {
        super.initViews()

        //广播处理
        val application = applicationContext as? BaseApplication

        // The `as?` cast followed by `!!` still throws if the application is not a
        // BaseApplication. The receiver belongs to the application; this activity only registers
        // and unregisters it.
        logoutReceiver = application!!.logoutReceiver

        broadcastManager = LocalBroadcastManager.getInstance(applicationContext)

        // These actions are the same strings the three logout methods below send, so this screen's
        // own broadcasts reach the receiver while it is alive.
        val filter = IntentFilter()
        filter.addAction("kit_new_action_user_logout")
        filter.addAction("action_logout_type_no_tourist")
        filter.addAction("action_logout_type_has_tourist")
        broadcastManager!!.registerReceiver(logoutReceiver, filter)


        titleBar?.run {
            titleTv.text = this@TermsActivity.resources.getString(R.string.SystemViewController_terms)

            setLeftClickAction { finish() }
        }

        // Read only here and never updated afterwards, so one activity instance only ever offers
        // one of the two dialogs.
        hasAgreed = mUserRepository.isTermsAgreed()



        findViewById<RelativeLayout>(R.id.terms_of_user).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.privacy_policy).setOnClickListener(this)

    }

    override fun setupTitleBar() {
        super.setupTitleBar()

        titleBar?.run {
            rightTv.text = if (hasAgreed) this@TermsActivity.resources.getString(R.string.disagree) else this@TermsActivity.resources.getString(R.string.agreement)
            rightTv.setTextColor(this@TermsActivity.themeColor)

            // Agreed users get the disagree dialog, and everyone else gets the agree dialog.
            setRightClickAction { if(hasAgreed) showDisagreeDialog() else showAgreeDialog() }
        }

    }

    /**
     * One field serves both dialog methods. The first dialog built is kept and shown again on
     * later taps, and onDestroy clears it.
     */
    private var dialog: Dialog? = null

    /**
     * 展示同意协议对话框
     */
    private fun showAgreeDialog() {
        if (dialog == null) {
            dialog = (ConfirmDialogBuilder.DialogBuilder())
                    .setMessage(StringUtils.getFormattedString(context, R.string.agree_trems, R.string.app_name))
                    .setButtonTexts(intArrayOf(R.string.cancel, R.string.agreement))
                    .setContext(this)
                    .setOnButtonClickListener(object: BaseDialog.OnButtonClickListener {
                        override fun onButtonClick(i: Int) {
                            // Index 1 is the second button text, the agreement button. Index 0
                            // (cancel) triggers nothing here.
                            if (i == 1) {
                                // commit writes synchronously, so the flag is stored before the
                                // logout broadcast goes out.
                                SpHelper.getInstance().edit().putBoolean("key_is_tourist_enter", false).commit()
                                logoutAll()
                            }
                        }
                    })
                    .build()
        }

        // Keeps repeated taps from calling show on a dialog that is already visible.
        if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    /**
     * 展示不同意协议对话框
     */
    private fun showDisagreeDialog() {
        if (dialog == null) {
            dialog = (ConfirmDialogBuilder.DialogBuilder())
                    .setMessage(StringUtils.getFormattedString(context, R.string.disagree_trems, getString(R.string.app_name), getString(R.string.app_name)))
                    .setButtonTexts(intArrayOf(R.string.cancel, R.string.sure))
                    .setContext(this)
                    .setOnButtonClickListener(object:BaseDialog.OnButtonClickListener{
                        override fun onButtonClick(i:Int) {
                            if (i == 1) {
                                // Both users are read before the upload status and measure data
                                // are cleared. The tourist user then decides which logout
                                // broadcast follows.
                                val touristUser = mUserRepository.touristUser
                                val mainUser = mUserRepository.commonMainUser

                                val userId = mainUser.serverId

                                // Marks the main user's server id as not uploaded before the
                                // measure data is cleared.
                                UserDataManager.UserSessionHelper.updateUploadStatus(userId,false,0)

                                MeasureDataManager2.clearMeasureData()

                                //判断是退出到游客界面 还是 退出到登陆界面
                                if (touristUser == null) {
                                    logoutNoTourist()
                                } else {
                                    logoutHasTourist()
                                }
                            }
                        }
                    })
                    .build()
        }

        if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    /**
     * The three logout methods run identical cleanup and differ only in the broadcast action they
     * send, which tells the receiver which kind of logout took place.
     */
    private fun logoutAll() {
        AppHandlerManager.setHandler(null)

        JPushInterface.stopPush(applicationContext)

        val cacheHelper = CacheHelper.getInstance(this)
        cacheHelper.remove("key_cache_user_list")

        val intent = Intent()
        intent.action = "kit_new_action_user_logout"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun logoutNoTourist() {
        AppHandlerManager.setHandler(null)

        JPushInterface.stopPush(applicationContext)

        val cacheHelper = CacheHelper.getInstance(this)
        cacheHelper.remove("key_cache_user_list")

        val intent = Intent()
        intent.action = "action_logout_type_no_tourist"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun logoutHasTourist() {
        AppHandlerManager.setHandler(null)

        JPushInterface.stopPush(applicationContext)

        val cacheHelper = CacheHelper.getInstance(this)
        cacheHelper.remove("key_cache_user_list")

        val intent = Intent()
        intent.action = "action_logout_type_has_tourist"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()


        if (logoutReceiver != null) {
            // Relies on initViews having set broadcastManager, because `!!` throws otherwise.
            broadcastManager!!.unregisterReceiver(logoutReceiver!!)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when(v.id){
                // The second argument selects the page: 0 for terms of use, 1 for privacy policy.
                R.id.terms_of_user -> startActivity(SingleWebViewActivity.createIntent(this,0))

                R.id.privacy_policy -> startActivity(SingleWebViewActivity.createIntent(this,1))
            }
        }
    }

    companion object TermsLauncher {
        /**
         * Carries no extras; the screen reads its state from the user repository.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, TermsActivity::class.java)
            return intent
        }
    }
}
