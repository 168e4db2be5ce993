/*
 * Runs the screen shown before sign-in. It fills the account and password fields from SpHelper
 * preferences, tints its icons and login button with themeColor, and passes the typed credentials
 * to LoginPresenter. initView wires the listeners, calls presenter.init() before
 * presenter.attach(this), and records the app version; initImages applies the tinted bitmaps and
 * the saved remember-password state. The selected flag of checkIv holds the remember-password
 * choice: the remember row flips it, and navigateAfterLogin reads it to decide what to save. The
 * presenter calls back through the LoginCallbacks methods to open follow-up screens or dialogs.
 */
package com.tormenix.app.user.view.activity

import drawable.DrawableUtils
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.dialog.GlobalDialogActivity
import com.tormenix.app.main.view.activity.SyncMeasureGuideActivity
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.system.view.activity.FeedBackNoLoginActivity
import databinding.ActivityNewLoginBinding
import config.AppConfig
import app.settings.ThemeColorResolver
import app.user.presenter.LoginPresenter
import helper.PasswordToggle
import login.LoginCallbacks
import activity.BaseBindingActivity
import prefs.SpHelper
import com.gyf.immersionbar.ImmersionBar
import strings.StringUtils
import phone.PhoneUtils
import version.AppVersionUtils
import logging.LogUtils
import dialog.CommonDialog

/**
 * Implements LoginCallbacks so LoginPresenter can drive navigation and dialogs once it is attached
 * in initView.
 */
class NewLoginActivity : BaseBindingActivity<ActivityNewLoginBinding>(),
    LoginCallbacks {
    // A screen used before signing in.
    override val requiresLogin get() = false
    /**
     * All three factory names build the same explicit Intent with no extras, so
     * key_need_clear_upgrade_data reads as false for intents made here.
     */
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = newIntent(context)
        fun buildIntent(context: Context): Intent = newIntent(context)
        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, NewLoginActivity::class.java)
    }

    private val spHelper: SpHelper by lazy { SpHelper.getInstance() }
    /**
     * Holds the account saved under login_account; initImages checks it to decide whether to show
     * an unchecked box.
     */
    private var accountName = ""

    private val presenter: LoginPresenter by lazy { LoginPresenter() }

    override fun getLayoutId(): Int = R.layout.activity_new_login

    override fun setContentView() {
        val binding = ActivityNewLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(ThemeColorResolver.resolve(this@NewLoginActivity)).fitsSystemWindows(false).init()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun initView() {
        presenter.init()

        titleBar?.apply {
            backBtn.setImageResource(R.drawable.icon_back_white)
            setRightTextWithClick(getString(R.string.SystemViewController_feedback)) {
                val intent = FeedBackNoLoginActivity.getCallIntent(this@NewLoginActivity)
                launchActivity(intent)
            }
            setRightTextColor(Color.WHITE)
        }

        binding?.forgetTv?.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            setOnClickListener { onForgetClick(it) }
        }
        binding?.registerTv?.apply {  // 加下划线
            paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            setOnClickListener { onRegisterClick(it) }
        }

        //记住密码
        val checkbitmap: Bitmap
        // The box starts checked; initImages may later clear this when a saved account exists but
        // remembering was off.
        binding?.checkIv?.isSelected = true

        checkbitmap = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(resources, R.drawable.new_check),
            themeColor
        )
        binding?.checkIv?.setImageBitmap(checkbitmap)
        binding?.rememberLayout?.setOnClickListener { onRememberClick(it) }
        binding?.showPwdIv?.apply { setOnClickListener { onPasswordToggleClick(this) } }

        binding?.passwordEt?.transformationMethod = PasswordTransformationMethod.getInstance()
        // The saved account is copied into the field only when PhoneUtils.isValid accepts it, so a
        // stored value that fails the check leaves the field empty while accountName still holds
        // it.
        accountName = spHelper.getString("login_account", "", true)
        if (PhoneUtils.isValid(accountName)) binding?.accountEt?.setText(accountName)

        // Attached after init() so presenter callbacks to this activity come after presenter
        // setup.
        presenter.attach(this)

        val editor = spHelper.edit()
        // When the cached version name is empty, it is read from package info; if that lookup
        // returns null the name becomes an empty string, which is then stored as key_version_code.
        if (TextUtils.isEmpty(AppVersionUtils.versionName)) {
            LogUtils.e("KEY_NEED_CLEAR_UPGRADE_DATA--获取版本号信息失败")
            val info = AppVersionUtils.getPackageInfo(this)
            if (info == null) LogUtils.e("获取版本号信息失败")
            AppVersionUtils.versionName =
                if (info != null) AppVersionUtils.getPackageInfo(this)!!.versionName else ""
        }
        editor.putString("key_version_code", AppVersionUtils.versionName)
        // Only intents carrying this extra as true remove key_new_version and pass the
        // application's sharedPrefs to clearUpgradeData; a null sharedPrefs skips the presenter
        // call.
        if (intent.getBooleanExtra("key_need_clear_upgrade_data", false)) {
            editor.remove("key_new_version")
            (application as BaseApplication).sharedPrefs?.let(presenter::clearUpgradeData)
        }
        // One apply writes the version code and any key removal together.
        editor.apply()

        binding?.accountEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}
            // The comparison ignores case, so typing "ABC" when "abc" was saved still counts as
            // the same account and restores a remembered password; any other text clears the
            // password field.
            override fun afterTextChanged(editable: Editable) {
                if (!editable.toString().equals(spHelper.getString("login_account",
                        null, true
                    ), true)) binding?.passwordEt?.setText("")
                else if (spHelper.getBoolean("KEY_REMIND_PSD", false, true)) binding?.passwordEt?.setText(
                    spHelper.getString("KEY_ACCOUNT_PSD", "", true)
                )
            }
        })

        binding?.loginBtn?.background = DrawableUtils.roundedRect(themeColor, 15f)
        binding?.loginBtn?.setOnClickListener { onLoginClick(it) }
    }

    override fun initImages() {
        val headbmp = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(resources, R.drawable.register_head_bg),
            themeColor
        )
        binding?.headIv?.setImageBitmap(headbmp)
        val emailbmp = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(resources, R.drawable.register_email),
            themeColor
        )
        binding?.emailIv?.setImageBitmap(emailbmp)
        val pswbmp = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(resources, R.drawable.register_psw),
            themeColor
        )
        binding?.pwdIv?.setImageBitmap(pswbmp)

        //记住密码
        val remind = spHelper.getBoolean("KEY_REMIND_PSD", false, true)
        // A remembered password is written straight into the field. With remembering off, the box
        // is unchecked only when an account name was saved; otherwise it is left as it was.
        if (remind) {
            binding?.checkIv?.setSelected(true)
            val checkbitmap = ImageUtils.replaceColorPixExceptWhite(
                BitmapFactory.decodeResource(resources, R.drawable.new_check),
                themeColor
            )
            binding?.checkIv?.setImageBitmap(checkbitmap)
            val pwd = spHelper.getString("KEY_ACCOUNT_PSD", "", true)
            binding?.passwordEt?.setText(pwd)
        } else {
            if (!TextUtils.isEmpty(accountName)) {
                binding?.checkIv?.setSelected(false)
                binding?.checkIv?.setImageResource(R.drawable.new_uncheck)
            }
        }
        // 登录按钮设置圆角背景
        binding?.loginBtn?.background = DrawableUtils.roundedRect(themeColor, 15f)
    }

    /**
     * PasswordToggle receives the tapped icon, the password field and themeColor; nothing happens
     * when binding is null.
     */
    private fun onPasswordToggleClick(imageView: ImageView) {
        binding?.passwordEt?.let {
            PasswordToggle.toggle(imageView.context, imageView, it, themeColor)
        }
    }

    private fun onForgetClick(v: View) {
        // Passes the currently typed account to the forgot-password screen.
        startActivity(ForgetPwdActivity.newIntent(this, binding?.accountEt?.text.toString()))
    }

    private fun onRegisterClick(v: View) { presenter.onRegisterClick() }

    override fun showEmptyState() { CommonDialog(this@NewLoginActivity, themeColor).show()}

    private fun onRememberClick(v: View) {
        val checked = binding?.checkIv?.isSelected == true
        updateCheckState(checked)
    }

    /**
     * The parameter is the current checked state, and the method flips it. True gives an
     * unselected box with the plain uncheck drawable; false gives a selected box with a newly
     * tinted check bitmap.
     */
    private fun updateCheckState(boolean: Boolean) {
        //记住密码
        val checkbitmap: Bitmap
        if (boolean) {
            binding?.checkIv?.setSelected(false)
            binding?.checkIv?.setImageResource(R.drawable.new_uncheck)
        } else {
            binding?.checkIv?.setSelected(true)
            checkbitmap = ImageUtils.replaceColorPixExceptWhite(
                BitmapFactory.decodeResource(resources, R.drawable.new_check),
                themeColor
            )
            binding?.checkIv?.setImageBitmap(checkbitmap)
        }
    }

    /**
     * Raw field text goes to the presenter unchanged; any checks and the request happen there.
     */
    private fun onLoginClick(v: View) {
        val removePhoneAccount = binding?.accountEt?.text.toString()
        val removePhonePsd = binding?.passwordEt?.text.toString()
        presenter.login(removePhoneAccount, removePhonePsd)
    }

    //实现LoginCallbacks
    override fun navigateAfterLogin() {
        // The password is saved only when the box is checked, but the KEY_REMIND_PSD flag is
        // written in both cases. Unchecking therefore stops later prefills, even though
        // KEY_ACCOUNT_PSD keeps its earlier value.
        val checked = binding?.checkIv?.isSelected == true
        //记住密码
        if (checked) spHelper.edit().putString("KEY_ACCOUNT_PSD", binding?.passwordEt?.text.toString())
            .apply()
        spHelper.edit().putBoolean("KEY_REMIND_PSD", checked).apply()
        // When BaseApplication.isLogin() is true, AppConfig.isSyncRequired() chooses between the
        // sync guide and the update warning; otherwise the sync guide always opens.
        if (BaseApplication.isLogin()){
            if (AppConfig.isSyncRequired()) openActivity(SyncMeasureGuideActivity.newIntent(this))
            else openActivity(UpdateWarnActivity.newIntent(this, UpdateWarnActivity.type))
        } else {
            openActivity(SyncMeasureGuideActivity.newIntent(this))
        }
    }

    override fun gotoDownloadApp() {
        startActivity(DownloadAppActivity.newIntent(this))
    }

    /**
     * A lost network connection is shown through GlobalDialogActivity carrying the
     * network_disconneted string.
     */
    override fun showNetworkDisconnected() {
        startActivity(
            GlobalDialogActivity.newIntent(
                this, 0,
                resources.getString(R.string.network_disconneted)
            )
        )
    }

    override fun gotoRegister() {
        startActivity(NewRegisterActivity.newIntent(this))
    }
}
