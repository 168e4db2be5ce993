/*
 * Shows an update warning whose behaviour depends on a mode read from the "goto_type" extra:
 * subscribe, sync or common. initView reads the launch extras and registers the application's
 * logout receiver for three local logout actions. It also shows the subscribe row only in
 * subscribe mode when the feature flags allow it. onClick routes the cancel and agree buttons by
 * mode, sometimes through a tourist-mode agreement dialog first. The logout helpers clear local
 * user data and then broadcast one of the actions that receiver listens for, and onDestroy
 * unregisters the receiver.
 */
package com.tormenix.app.user.view.activity

import drawable.DrawableUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.main.view.activity.SyncMeasureGuideActivity
import com.tormenix.app.other.image.ImageUtils
import app.account.UserManager
import account.UserSwitcher
import com.tormenix.app.user.model.UserModel
import activity.BaseBindingActivity
import broadcast.LocalBroadcaster
import cache.CacheHelper
import cleaner.LocalUserCleaner
import databinding.UpdateWarnBinding
import dialog.AgreementDialog
import app.settings.FeatureFlags
import app.fitbit.FitbitManager
import prefs.SpStore
import app.user.presenter.ContractHolder
import app.user.presenter.ProfileContract
import strings.StringUtils
import sync.DataSyncer
import theme.ThemeUtils

class UpdateWarnActivity: BaseBindingActivity<UpdateWarnBinding>(), View.OnClickListener, ProfileContract {

    /**
     * Stays empty unless the launch intent has "key_email"; it is passed on to registration in
     * subscribe mode.
     */
    private var email = ""
    private var password = ""
    /**
     * -1 matches no mode constant, so cancel and agree then do nothing.
     */
    private var gotoType = -1
    private lateinit var subscribeLayout: LinearLayout
    private lateinit var subscribeCheckView: ImageView
    /**
     * The receiver object belongs to BaseApplication; this activity only registers it in initView
     * and unregisters it in onDestroy.
     */
    private var logoutReceiver: BroadcastReceiver? = null
    private var localBroadcastManager: LocalBroadcaster? = null
    private val userManager: UserManager by lazy { UserManager() }
    private val updateModel: ContractHolder by lazy { ContractHolder() }

    override fun initBinding() {
        val binding = UpdateWarnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding
    }

    override fun getLayoutId(): Int {
        return R.layout.update_warn_activity
    }

    override fun initView() {
        subscribeLayout = findViewById(R.id.subscribeLl)
        subscribeCheckView = findViewById(R.id.subscribeCheckIv)
        subscribeCheckView.isSelected = false
        findViewById<TextView>(R.id.subscribeTipTv).text = StringUtils.format(this,R.string.subscribe_tips, resources.getString(R.string.app_name))
        val warmTitleTv = findViewById<TextView>(R.id.warmTitleTv)
        warmTitleTv.text = StringUtils.formatPair(this,R.string.app_update,R.string.app_name)
        val warmContentTv = findViewById<TextView>(R.id.warmContentTv)
        // The update_warn_case string is formatted with the app name passed six times.
        warmContentTv.text = StringUtils.format(this,R.string.update_warn_case, resources.getString(R.string.app_name), resources
            .getString(R.string.app_name),resources.getString(R.string.app_name),resources.getString(R.string.app_name),resources.getString(R.string.app_name),resources.getString(R.string.app_name))

        val app = applicationContext as? BaseApplication
        // If the application context is not a BaseApplication, the safe cast yields null and the
        // !! throws here.
        logoutReceiver = app!!.logoutReceiver
        localBroadcastManager = LocalBroadcaster.getInstance(applicationContext)
        val intentFilter = IntentFilter()
        intentFilter.addAction("kit_new_action_user_logout")
        intentFilter.addAction("action_logout_type_no_tourist")
        intentFilter.addAction("action_logout_type_has_tourist")
        // The three actions match the ones sent by logoutUser, logoutWithTourist and
        // logoutWithoutTourist below.
        localBroadcastManager!!.registerReceiver(logoutReceiver!!, intentFilter)

        initTitleBar()
        val extras = intent
        if (extras != null) {
            if (extras.hasExtra("key_email")) {
                email = extras.getStringExtra("key_email") ?: ""
                // The password is read only when an email extra exists, as
                // buildIntentWithCredentials supplies both.
                password = extras.getStringExtra("key_password") ?: ""
            }
            gotoType = extras.getIntExtra(GOTO_TYPE, -1)
        }

        // The row is visible only when the mode is subscribe, subscribing is enabled and the user
        // is not yet subscribed; every other case hides it.
        if (gotoType == TYPE_SUBSCRIBE) {
            if (FeatureFlags.isSubscribeEnabled() && !FeatureFlags.isSubscribed()) {
                subscribeLayout.visibility = View.VISIBLE
            }
            else {
                subscribeLayout.visibility = View.GONE
            }
        }
        else {
            subscribeLayout.visibility = View.GONE
        }
        // Hands this activity to the holder as its ProfileContract.
        updateModel.setContract(this)
        setClickListeners()
    }

    override fun initTheme() {
        super.initTheme()
        binding?.cancelBtn?.background = DrawableUtils.roundedRect(resources.getColor(R.color.white_alpha_20),80f)
        binding?.agreeBtn?.background = DrawableUtils.createBackground(themeColor)
        binding?.terms_of_use?.let { ThemeUtils.applyThemeColor(it,themeColor) }
        binding?.privacy_policy?.let { ThemeUtils.applyThemeColor(it,themeColor) }
    }

    /**
     * Pairs with the registration in initView; the !! relies on initView having set the
     * broadcaster.
     */
    override fun onDestroy() {
        super.onDestroy()
        logoutReceiver?.let {
            localBroadcastManager!!.unregisterReceiver(it)
        }
    }

    private fun setClickListeners() {
        binding?.cancelBtn?.setOnClickListener(this)
        binding?.agreeBtn?.setOnClickListener(this)
        binding?.terms_of_use?.setOnClickListener(this)
        binding?.privacy_policy?.setOnClickListener(this)
        subscribeLayout.setOnClickListener(this)
    }

    override fun initTitleBar() {
        titleBar!!.setLeftClickListener { this.finish() }
    }

    /**
     * Flips the check state, tints the checked icon with themeColor and persists the new state
     * under "key_subscribe".
     */
    private fun toggleSubscribe() {
        val selected = !subscribeCheckView.isSelected
        subscribeCheckView.isSelected = selected

        if (selected) {
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_checked)
            val processedBitmap: Bitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, themeColor)
            subscribeCheckView.setImageBitmap(processedBitmap)
        } else {
            subscribeCheckView.setImageResource(R.drawable.icon_nochecked)
        }

        SpStore.getInstance().edit().putBoolean("key_subscribe", selected).apply()
    }

    /**
     * Dispatches by view id. Cancel and agree branch on gotoType, and the two links open a web
     * page by index.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.subscribeLl -> {
                toggleSubscribe()
            }
            R.id.cancelBtn -> {
                // In subscribe mode, cancel leads to startRegisterOrMain. In sync and common mode
                // it leads to exitTouristMode. When tourist mode is enabled, that step is passed
                // to the agreement dialog instead of being run at once.
                if (gotoType == TYPE_SUBSCRIBE) {
                    if (FeatureFlags.isTouristModeEnabled()) {
                        val content = getString(R.string.new_tourist_mode_page_title) + "\n" + getString(R.string.new_toursit_mode_conetent)
                        val highLightString = getString(R.string.new_tourist_mode_page_title)
                        // Bolds the title line inside the combined title and content text.
                        val spannableString = buildBoldSpannable(content, highLightString)
                        AgreementDialog(this, themeColor, spannableString, true) {startRegisterOrMain()}.show()
                    }
                    else {
                        startRegisterOrMain()
                    }
                }
                else if (gotoType == TYPE_SYNC) {
                    if (FeatureFlags.isTouristModeEnabled()) {  //弹出停止使用游客模式的弹窗
                        val content = getString(R.string.new_tourist_mode_page_title) + "\n" + getString(R.string.new_toursit_mode_conetent)
                        val highLightString = getString(R.string.new_tourist_mode_page_title)
                        val spannableString = buildBoldSpannable(content, highLightString)
                        AgreementDialog(this, themeColor, spannableString, true) {exitTouristMode()}.show()
                    }
                    else {
                        exitTouristMode()
                    }
                }
                else if (gotoType == TYPE_COMMON) {
                    if (FeatureFlags.isTouristModeEnabled()) {  //弹出停止使用游客模式的弹窗
                        val content = getString(R.string.new_tourist_mode_page_title) + "\n" + getString(R.string.new_toursit_mode_conetent)
                        val highLightString = getString(R.string.new_tourist_mode_page_title)
                        val spannableString = buildBoldSpannable(content, highLightString)
                        AgreementDialog(this, themeColor, spannableString, true) {exitTouristMode()}.show()
                    }
                    else {
                        exitTouristMode()
                    }
                }
            }
            R.id.agreeBtn -> {
                if (gotoType == TYPE_SUBSCRIBE) {
                    val selected = subscribeCheckView.isSelected
                    // The subscribe choice is passed as 1 when checked and 0 otherwise.
                    val intent = RegisterActivity.buildFullIntent(this, email, password,true, 1,if(selected) 1 else 0)
                    startActivity(intent)
                }
                else if (gotoType == TYPE_SYNC) {
                    val mainUser = userManager.currentUser
                    // Switches to the current user with the flag true and flushes data before the
                    // measure guide opens; with no current user it only flushes.
                    if (mainUser != null) UserSwitcher.switchTo(mainUser.serverId, true,0)//多用户里面选择
                    DataSyncer.flush()
                    val intent = SyncMeasureGuideActivity.buildIntent(this)
                    startActivity(intent)
                }
                else if (gotoType == TYPE_COMMON) {
                    // With an account user, it switches to that user, opens the main screen with
                    // "key_is_login" false and finishes. Without one, it takes the logout path.
                    if (userManager.hasAccountUser()) {
                        val commonMainUser = userManager.currentUser
                        commonMainUser?.let {
                            UserSwitcher.switchTo(commonMainUser.serverId, true,0)
                            DataSyncer.flush()
                        }
                        startActivity(MainActivity.createIntent(this).putExtra("key_is_login", false))
                        finish()
                    }
                    else {
                        logoutUser()
                    }
                }
            }
            R.id.terms_of_use -> {
                // Index 0 is passed for the terms of use and 1 for the privacy policy below.
                val intent = SingleWebViewActivity.buildIntent(this, 0)
                startActivity(intent)
            }

            R.id.privacy_policy -> {
                val intent = SingleWebViewActivity.buildIntent(this, 1)
                startActivity(intent)
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts the login intent in a new task and removes the
     * existing back stack, including this screen.
     */
    private fun startMainTask() {
        val logoutIntent = MainActivity.createLoginIntent(this,true)
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(logoutIntent)
    }

    /**
     * 注销用户.清理档案资料等
     */
    private fun logoutUser() {
        // All three logout helpers do the same cleanup and differ only in the broadcast action.
        FitbitManager.disconnect(null)
        LocalUserCleaner.clear(applicationContext)
        CacheHelper.getInstance(this).remove("key_cache_user_list")
        val intent = Intent()
        intent.action = "kit_new_action_user_logout"
        LocalBroadcaster.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Used when a local account user still exists after leaving tourist mode.
     */
    private fun logoutWithTourist() {
        FitbitManager.disconnect(null)
        LocalUserCleaner.clear(applicationContext)
        CacheHelper.getInstance(this).remove("key_cache_user_list")
        val intent = Intent()
        intent.action = "action_logout_type_has_tourist"
        LocalBroadcaster.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Used when no local account user exists.
     */
    private fun logoutWithoutTourist() {
        FitbitManager.disconnect(null)
        LocalUserCleaner.clear(applicationContext)
        CacheHelper.getInstance(this).remove("key_cache_user_list")
        val intent = Intent()
        intent.action = "action_logout_type_no_tourist"
        LocalBroadcaster.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Without a local account user it opens registration with jump type 1; otherwise it restarts
     * into the main task.
     */
    fun startRegisterOrMain() {
        //监测是否存在本地账号用户
        if (userManager.getLocalAccountUser() == null) {
            startActivity(RegisterActivity.buildIntentWithJumpType(this, false, 1))
        }
        else {
            startMainTask()
        }
    }

    /**
     * Switches the current user with the flag false and flushes, then picks the logout broadcast
     * according to whether a local account user exists.
     */
    fun exitTouristMode() {
        val commonMainUser: UserModel? = userManager.currentUser
        commonMainUser?.let {
            UserSwitcher.switchTo(commonMainUser.serverId, false,0)
            DataSyncer.flush()
        }
        //监测是否存在本地账号用户
        if (userManager.getLocalAccountUser() == null) {
            logoutWithoutTourist()
        }
        else {
            logoutWithTourist()
        }
    }

    /**
     * Bolds the first occurrence of boldPart. For "Title\nBody" with "Title", start is 0 and end
     * is 5, so characters 0 to 4 become bold. If boldPart is absent, start is -1 and no span is
     * set.
     */
    fun buildBoldSpannable(text: String, boldPart: String): SpannableString {
        val spannable = SpannableString(text)
        val start = text.indexOf(boldPart)
        val end = start + boldPart.length
        if (start >= 0 && end >= 0) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = buildIntent(context, type)
        @JvmStatic
        fun start(context: Context, type: Int): Intent = buildIntent(context, type)

        /**
         * Mode values for the GOTO_TYPE extra, compared against gotoType in initView and onClick.
         */
        val TYPE_SUBSCRIBE = 0
        val TYPE_SYNC = 1
        val TYPE_COMMON = 2
        val GOTO_TYPE = "goto_type"

        /** After login without a pending sync, and for a logged-in user on launch whose app version is no longer valid. */
        val type get() = TYPE_SYNC
        /**
         * syncType, like type above, returns TYPE_SYNC.
         */
        val syncType get() = TYPE_SYNC
        val updateType get() = TYPE_COMMON

        fun buildIntent(context: Context, type: Int): Intent {
            return Intent(context,UpdateWarnActivity::class.java).putExtra(GOTO_TYPE, type)
        }
        /**
         * Adds email and password extras, which initView reads only when "key_email" is present.
         */
        fun buildIntentWithCredentials(context: Context, email: String, password: String, type: Int): Intent {
            return Intent(context, UpdateWarnActivity::class.java).putExtra(
                "key_email",
                email
            ).putExtra("key_password", password).putExtra(GOTO_TYPE, type)
        }
    }

}
