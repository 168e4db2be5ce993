/*
 * A registration screen used before sign-in: it collects an email and password, offers two
 * agreement check images, and links to the agreement pages and to login. The register tap checks
 * the email, drops throttled taps, then hands email, password and the approval box as 1 or 0 to
 * RegisterPresenter. The RegisterView override startRegistration needs the terms box selected
 * before it opens RegisterActivity with those values. The isSelected state of each check image is
 * the shared state: taps flip it, initImgSrc redraws from it, and the register path reads it. A
 * boolean intent extra hides the login link and is passed on to RegisterActivity.
 */
package com.tormenix.app.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import activity.BaseBindingActivity
import app.callback.ProfileView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import app.settings.FeatureFlags
import app.settings.RegionChecks
import app.settings.ThemeColorResolver
import databinding.NewRegisterBinding
import databinding.agreeRow
import databinding.agreeText
import databinding.approvalCheck
import databinding.emailIcon
import databinding.headBg
import databinding.loginLink
import databinding.privacyLink
import databinding.pswIcon
import databinding.pswToggle
import databinding.registerButton
import databinding.termsCheck
import databinding.userAgreementLink
import drawable.DrawableUtils
import helper.PasswordToggle
import app.notification.RegisterPresenter
import statusbar.StatusBarHelper
import toast.ToastUtil
import validation.ValidationUtils
import app.views.RegisterView

class NewRegisterActivity : BaseBindingActivity<NewRegisterBinding>(), ProfileView, RegisterView {
    // A screen used before signing in.
    override val requiresLogin get() = false

    /**
     * Built lazily with this activity as its view, so it is first made on a register tap that gets
     * past both early returns.
     */
    private val presenter: RegisterPresenter by lazy { RegisterPresenter(this) }

    override fun getLayoutId(): Int = R.layout.activity_new_register

    /**
     * The binding is stored only after it becomes the content view; the later steps reach views
     * through safe calls, so any view left null turns that step into a no-op.
     */
    override fun initContentView() {
        val viewBinding = NewRegisterBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        binding = viewBinding
    }

    /**
     * Two separate builder chains: the first sets the theme-resolved color and turns
     * fitsSystemWindows off, the second turns on dark status-bar icons.
     */
    override fun initStatusBar() {
        StatusBarHelper.with(this)
            .statusBarColor(ThemeColorResolver.resolve(this))
            .fitsSystemWindows(false)
            .init()
        StatusBarHelper.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initViews() {
        titleBar?.backBtn?.setImageResource(R.drawable.icon_back_white)
        titleBar?.setTitleColor(Color.WHITE)
        binding?.pswEt?.clearFocus()
        // The password starts masked; the toggle below switches it through PasswordToggle, passing
        // themeColor.
        binding?.pswEt?.transformationMethod = PasswordTransformationMethod.getInstance()

        val pswToggle = binding?.pswToggle
        pswToggle?.let { toggle ->
            binding?.pswEt?.let { psw ->
                toggle.setOnClickListener { PasswordToggle.toggle(toggle.context, toggle, psw, themeColor) }
            }
        }

        binding?.userAgreementLink?.let { text ->
            text.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // Argument 0 selects the user agreement page, and the privacy link below passes 1.
            text.setOnClickListener { startActivity(SingleWebViewActivity.buildIntent(this, 0)) }
        }
        binding?.privacyLink?.let { text ->
            text.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            text.setOnClickListener {
                // With the flag off, privacy opens PrivacyPolicyActivity instead of the web view.
                if (FeatureFlags.isPrivacyPolicyEnabled) {
                    startActivity(SingleWebViewActivity.buildIntent(this, 1))
                } else {
                    startActivity(Intent(this, PrivacyPolicyActivity::class.java))
                }
            }
        }

        // Terms starts unselected; a tap on the box or on agreeRow flips it, and startRegistration
        // refuses to proceed unless it is selected.
        binding?.termsCheck?.isSelected = false
        binding?.termsCheck?.let { check -> check.setOnClickListener { toggleCheck(check) } }
        binding?.agreeRow?.setOnClickListener { binding?.termsCheck?.let { toggleCheck(it) } }

        binding?.loginLink?.let { text ->
            text.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            text.setOnClickListener { startActivity(NewLoginActivity.buildIntent(this)) }
        }

        // The approval box is optional: it only sets the approval value sent at registration.
        binding?.approvalCheck?.isSelected = false
        binding?.approvalCheck?.let { check -> check.setOnClickListener { toggleCheck(check) } }
        binding?.agreeText?.setOnClickListener {
            binding?.approvalCheck?.let { toggleCheck(it) }
        }

        binding?.registerButton?.setOnClickListener {
            // Only trailing whitespace is dropped from the email; the password is sent exactly as
            // typed.
            val email = binding?.emailEt?.text.toString().trimEnd()
            val password = binding?.pswEt?.text.toString()
            // Only an invalid email yields a message, which is shown as a toast and ends the tap.
            val banMessage = when {
                ValidationUtils.isInvalidEmail(email) -> resources.getString(R.string.register_input_email)
                else -> null
            }
            if (banMessage != null) {
                ToastUtil.showToastText(this, banMessage)
                return@setOnClickListener
            }
            // A second tap within a second is dropped silently, after the email check has
            // passed, so one registration request goes out.
            if (RegionChecks.isThrottled()) {
                return@setOnClickListener
            }
            // The approval box maps to 1 when selected and 0 otherwise; the terms box is not
            // checked here but in startRegistration.
            presenter.register(email, password, if (binding?.approvalCheck?.isSelected == true) 1 else 0)
        }

        // When the screen is opened with the tourist flag, the login link is hidden.
        val fromTouristRegister = intent.getBooleanExtra(EXTRA_FROM_TOURIST_REGISTER, false)
        if (fromTouristRegister) {
            binding?.loginLink?.visibility = View.GONE
        }
    }

    /**
     * Flips the selection, then redraws to match: unselected to selected shows new_check recolored
     * through replaceColorPixExceptWhite with themeColor, and the reverse shows the plain
     * new_uncheck image.
     */
    private fun toggleCheck(view: ImageView) {
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            val bmp = BitmapFactory.decodeResource(resources, R.drawable.new_check)
            view.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(bmp, themeColor))
        } else {
            view.setImageResource(R.drawable.new_uncheck)
        }
    }

    /**
     * Recolors the header and both field icons with themeColor, then redraws each check image from
     * its current selection, so the check icons match the state.
     */
    override fun initImgSrc() {
        val headBg = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(resources, R.drawable.register_head_bg), themeColor)
        binding?.headBg?.setImageBitmap(headBg)

        val emailIcon = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(resources, R.drawable.register_email), themeColor)
        binding?.emailIcon?.setImageBitmap(emailIcon)

        val pswIcon = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(resources, R.drawable.register_psw), themeColor)
        binding?.pswIcon?.setImageBitmap(pswIcon)

        if (binding?.termsCheck?.isSelected == true) {
            // Writes back the value just read, so selection is unchanged and only the image is
            // refreshed.
            binding?.termsCheck?.isSelected = true
            val checkBmp = ImageUtils.replaceColorPixExceptWhite(
                BitmapFactory.decodeResource(resources, R.drawable.new_check), themeColor)
            binding?.termsCheck?.setImageBitmap(checkBmp)
        } else {
            binding?.termsCheck?.isSelected = false
            binding?.termsCheck?.setImageResource(R.drawable.new_uncheck)
        }

        if (binding?.approvalCheck?.isSelected == true) {
            binding?.approvalCheck?.isSelected = true
            val checkBmp = ImageUtils.replaceColorPixExceptWhite(
                BitmapFactory.decodeResource(resources, R.drawable.new_check), themeColor)
            binding?.approvalCheck?.setImageBitmap(checkBmp)
        } else {
            binding?.approvalCheck?.isSelected = false
            binding?.approvalCheck?.setImageResource(R.drawable.new_uncheck)
        }

        // The register button background is a rounded rectangle in themeColor with radius 15f.
        binding?.registerButton?.background = DrawableUtils.roundedRect(themeColor, 15f)
    }

    /**
     * An unselected terms box shows a toast and stops; otherwise RegisterActivity gets email,
     * password, approval and the tourist flag read again from this activity's intent.
     */
    override fun startRegistration(email: String, password: String, approval: Int) {
        if (binding?.termsCheck?.isSelected != true) {
            ToastUtil.showToast(this, R.string.store_check_terms_privacy)
            return
        }
        startActivity(
            RegisterActivity.buildIntentWithSellFlag(
                this,
                email,
                password,
                approval,
                intent.getBooleanExtra(EXTRA_FROM_TOURIST_REGISTER, false),
            ),
        )
    }

    fun getViewContext(): Context = this

    /**
     * Starts whatever intent it is given, with no checks of its own.
     */
    override fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    companion object {
        /**
         * newIntent and createIntent both forward to buildIntent, and the flag defaults to false.
         */
        @JvmOverloads
        fun newIntent(context: Context, fromTouristRegister: Boolean = false): Intent = buildIntent(context, fromTouristRegister)
        fun createIntent(context: Context, fromTouristRegister: Boolean = false): Intent = buildIntent(context, fromTouristRegister)

        /**
         * The same key is written by buildIntent and read both in initViews and in
         * startRegistration.
         */
        private const val EXTRA_FROM_TOURIST_REGISTER = "from_tourist_register"

        @JvmOverloads
        fun buildIntent(context: Context, fromTouristRegister: Boolean = false): Intent {
            return Intent(context, NewRegisterActivity::class.java).apply {
                putExtra(EXTRA_FROM_TOURIST_REGISTER, fromTouristRegister)
            }
        }
    }

}
