/*
 * Shows an update warning with agree and cancel buttons and links to the terms of use and privacy
 * policy, then routes the user by a goto type carried in the launching intent. The companion
 * builders put that type, and optionally an email and password, into the intent. initViews copies
 * them into fields, and onClick branches on them to open registration, the sync guide or the main
 * screen, or to log out. Declining and agreeing differ in the boolean passed to
 * UserDataManager.updateSession before MeasureDataManager.syncData. While the activity lives it
 * registers the application's logout receiver for the three actions its own logout helpers
 * broadcast, and onDestroy unregisters it.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.torravel.foreign.R.id as ViewIds
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.domain.base.cache.CacheHelper
import com.torravel.foreign.domain.base.util.StringUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserDataManager
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity
import com.torravel.foreign.measure.manager.MeasureDataManager
import com.torravel.foreign.other.handler.AppHandlerManager
import com.torravel.foreign.other.ui.DrawableUtils
import com.torravel.foreign.user.presentationImpl.UpdateWarnPresenterImpl
import com.torravel.foreign.user.presentationImpl.UpdateWarnView
import com.torravel.health.base.view.activity.BaseActivity
import com.dravanex.tormenix.R
import org.a.a.t

class UpdateWarnActivity : BaseActivity(), View.OnClickListener, UpdateWarnView {
    private val mUserRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }
    private val mPresenter: UpdateWarnPresenterImpl by lazy { UpdateWarnPresenterImpl() }
    /**
     * email and password stay empty unless the intent carries key_email, and only the register
     * branch of the agree button passes them on.
     */
    private var email: String = ""
    private var password: String = ""
    /**
     * -1 matches none of the TYPE_ constants, so with no goto type the cancel and agree buttons do
     * nothing and only the two links respond.
     */
    private var gotoType: Int = -1
    /**
     * The receiver instance is kept so that onDestroy unregisters the same object that initViews
     * registered.
     */
    private var logoutReceiver: BroadcastReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null

    companion object {
        /**
         * Values for the GOTO_TYPE extra; onClick compares gotoType against them to choose what
         * each button does.
         */
        val TYPE_REGISTER = 0
        val TYPE_SYNC_GUIDE = 1
        val TYPE_LOGOUT = 2
        val GOTO_TYPE = "goto_type"

        @JvmStatic
        fun newIntentWithAccount(context: Context, email: String, password: String, type: Int): Intent {
            return Intent(context, UpdateWarnActivity::class.java)
                    .putExtra("key_email", email)
                    .putExtra("key_password", password)
                    .putExtra(UpdateWarnActivity.GOTO_TYPE, type)

        }

        @JvmStatic
        fun newIntentWithType(context: Context, type: Int): Intent {
            return Intent(context, UpdateWarnActivity::class.java)
                    .putExtra(UpdateWarnActivity.GOTO_TYPE, type)
        }
    }

    override fun getLayoutId(): Int = R.layout.update_warn_activity

    override fun initViews() {
        val warnTitleTv = findViewById(R.id.warmTitleTv) as TextView
        warnTitleTv.setText(StringUtils.format(this, R.string.app_update, R.string.app_name))
        val warnContentTV = findViewById(R.id.warmContentTv) as TextView
        // The update_warn_case format string receives six copies of the app name.
        warnContentTV.setText(StringUtils.format(this, R.string.update_warn_case, resources.getString(R.string.app_name), resources.getString(R.string.app_name), resources.getString(R.string.app_name), resources.getString(R.string.app_name), resources.getString(R.string.app_name), resources.getString(R.string.app_name)))

        // The !! throws if the application context is not a BaseApplication.
        logoutReceiver = (applicationContext as? BaseApplication)!!.getLogoutReceiver()
        localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        val filter = IntentFilter()
        // These three actions are the ones that logoutUser, logoutNoTourist and logoutHasTourist
        // send, so the receiver handles this screen's own logout broadcasts.
        filter.addAction("kit_new_action_user_logout")
        filter.addAction("action_logout_type_no_tourist");
        filter.addAction("action_logout_type_has_tourist");
        localBroadcastManager!!.registerReceiver(logoutReceiver, filter)

        initTitleBar()
        intent?.let {
            // key_password is read only when key_email is present, so an intent built by
            // newIntentWithType leaves both fields empty.
            if (it.hasExtra("key_email")) {
                email = it.getStringExtra("key_email")
                password = it.getStringExtra("key_password")
            }
            gotoType = it.getIntExtra(GOTO_TYPE, -1)
        }

        mPresenter.attachView(this)
        bindClickListeners()
    }

    private fun initTitleBar() {
        titleBar!!.setBackClickAction { finish() }
    }

    override fun initStyles() {
        super.initStyles()
        val cancelBtn = findViewById(ViewIds.cancelBtn) as Button
        // The cancel button gets a white_alpha_20 rounded rectangle with radius 80; the agree
        // button and both links take the theme colour.
        cancelBtn.background = DrawableUtils.createRoundRectDrawable(resources.getColor(R.color.white_alpha_20), 80.0f)

        val agreeBtn = findViewById(ViewIds.agreeBtn) as Button
        agreeBtn.background = DrawableUtils.createDrawable(getThemeColor())

        findViewById(ViewIds.terms_of_use).apply {
            this as TextView
            t.a(this, getThemeColor())
        }

        findViewById(ViewIds.privacy_policy).apply {
            this as TextView
            t.a(this, getThemeColor())
        }
    }

    private fun bindClickListeners() {
        val cancelBtn = findViewById(ViewIds.cancelBtn) as Button
        cancelBtn.setOnClickListener(this)
        val agreeBtn = findViewById(ViewIds.agreeBtn) as Button
        agreeBtn.setOnClickListener(this)
        val tous = findViewById(ViewIds.terms_of_use) as TextView
        tous.setOnClickListener(this)
        val pp = findViewById(ViewIds.privacy_policy) as TextView
        pp.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when (v.id) {
            R.id.cancelBtn -> {
                if (gotoType == TYPE_REGISTER) {
                    if (mUserRepository.getTouristUser() == null) {
                        // db中没有游客才跳到注册页
                        val intent = RegisterActivity.newIntentForUser(this, false, 1)
                        startActivity(intent)
                    } else {
                        goToMainTask()
                    }
                } else if (gotoType == TYPE_SYNC_GUIDE || gotoType == TYPE_LOGOUT) {
                    mUserRepository.getMainUser()?.let {
                        UserDataManager.updateSession(it.serverId, false, 0)
                        MeasureDataManager.syncData()
                    }
                    if (mUserRepository.getTouristUser() == null) {
                        logoutNoTourist()
                    } else {
                        logoutHasTourist()
                    }
                }
            }
            R.id.agreeBtn -> {
                if (gotoType == TYPE_REGISTER) {
                    val intent = RegisterActivity.newIntentWithUser(this, email, password, true, 1)
                    startActivity(intent)
                } else if (gotoType == TYPE_SYNC_GUIDE) {
                    // Accepting the sync guide updates the session with true and syncs before
                    // SyncMeasureGuideActivity opens.
                    val user = mUserRepository.getMainUser()
                    UserDataManager.updateSession(user.serverId, true, 0)
                    MeasureDataManager.syncData()
                    val intent = SyncMeasureGuideActivity.createIntent(this)
                    startActivity(intent)
                } else if (gotoType == TYPE_LOGOUT) {
                    // While a user is still logged in, agreeing updates the session with true,
                    // syncs, and opens MainActivity with key_is_login false; finish and return
                    // keep logoutUser from running.
                    if (mUserRepository.isLoggedIn()) {
                        mUserRepository.getMainUser()?.let {
                            UserDataManager.updateSession(it.serverId, true, 0)
                            MeasureDataManager.syncData()

                        }
                        val intent = MainActivity.createIntent(this).putExtra("key_is_login", false)
                        startActivity(intent)
                        finish()
                        return
                    }
                    // Reached only when no user is logged in.
                    logoutUser()
                }
            }
            R.id.terms_of_use -> {
                // The integer passed to SingleWebViewActivity.createIntent picks the page: 0 for
                // the terms of use, 1 for the privacy policy.
                startActivity(SingleWebViewActivity.createIntent(this, 0))
            }
            R.id.privacy_policy -> {
                startActivity(SingleWebViewActivity.createIntent(this, 1))
            }
        }
    }

    private fun goToMainTask() {
        val intent = MainActivity.createLoginIntent(this, true)
        // NEW_TASK with CLEAR_TASK clears the existing task, so MainActivity starts as the root of
        // a new task and Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * logoutNoTourist, logoutHasTourist and logoutUser differ only in the action sent. Each one
     * clears the app handler, stops push, removes the cached user list and then broadcasts
     * locally, so the receiver registered in initViews picks up the action.
     */
    private fun logoutNoTourist() {
        AppHandlerManager.setHandler(null)
        JPushInterface.stopPush(applicationContext)
        CacheHelper.getInstance(this).remove("key_cache_user_list");
        val intent = Intent()
        intent.action = "action_logout_type_no_tourist"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun logoutHasTourist() {
        AppHandlerManager.setHandler(null)
        JPushInterface.stopPush(applicationContext)
        CacheHelper.getInstance(this).remove("key_cache_user_list");
        val intent = Intent()
        intent.action = "action_logout_type_has_tourist"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun logoutUser() {
        AppHandlerManager.setHandler(null)
        JPushInterface.stopPush(applicationContext)
        CacheHelper.getInstance(this).remove("key_cache_user_list");
        val intent = Intent()
        intent.action = "kit_new_action_user_logout"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The unregister runs only when a receiver was obtained; localBroadcastManager is set
        // right after it in initViews, and the !! relies on that.
        logoutReceiver?.let {
            localBroadcastManager!!.unregisterReceiver(it)
        }
    }

}
