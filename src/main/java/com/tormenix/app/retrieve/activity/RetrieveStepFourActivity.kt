/*
 * Last step of account retrieval: the user types a new password twice, and once the emptiness,
 * match and PasswordValidator checks pass, the password is encrypted with RsaCrypto and sent to
 * RetrievePresenter as request 3. When goToNextStep runs, the saved KEY_ACCOUNT_PSD entry is
 * blanked and the user is sent to one of two login screens, chosen by FeatureFlags.
 */
package com.tormenix.app.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import com.tormenix.app.R
import com.tormenix.app.user.view.activity.LoginActivity
import com.tormenix.app.user.view.activity.NewLoginActivity
import app.base.ui.BaseBindingFragment
import app.settings.FeatureFlags
import prefs.SpStore
import app.validation.PasswordValidator
import utils.RsaCrypto
import theme.ThemeHelper
import presenter.RequestParam
import presenter.RetrievePresenter
import mvp.ViewContext
import toast.ToastUtil
import databinding.RetrieveStep4Binding

class RetrieveStepFourActivity() : BaseBindingFragment<RetrieveStep4Binding>(), View.OnClickListener,
    ViewContext {
    private val presenter: RetrievePresenter = RetrievePresenter(this)

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, RetrieveStepFourActivity::class.java)
        }
    }

    /**
     * The screen registers itself as the button's listener in initView, so clicks arrive here
     * carrying the button's id.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.retrieve_step4_btn -> {
                val password = binding?.passwordEt?.text.toString()
                val passwordConfirm = binding?.confirmPasswordEt?.text.toString()
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(
                        getViewContext(),
                        getString(R.string.RegisterViewController_passwordIsEmpty)
                    )
                    return
                }
                if (TextUtils.isEmpty(passwordConfirm)) {
                    ToastUtil.showToast(
                        getViewContext(),
                        getString(R.string.RegisterViewController_confirmPasswordIsEmpty)
                    )
                    return
                }
                // The two fields are compared as typed, before validation: entering abc1 and abd1
                // stops here with the mismatch toast and never reaches PasswordValidator.
                if (password != passwordConfirm) {
                    ToastUtil.showToast(
                        getViewContext(),
                        getString(R.string.RegisterViewController_passwordIsSame)
                    )
                    return
                }
                if (!PasswordValidator.isValid(password)) {
                    ToastUtil.showToast(getViewContext(), getString(R.string.register_password))
                    return
                }
                // Only the encrypted result goes into the request; the typed text is never sent.
                val newPassword = RsaCrypto.encrypt(password)
                presenter.sendRequest(
                    3,
                    listOf(RequestParam("password", newPassword))
                )
            }
            else -> {  Log.d("StepSecond","null") }
        }

    }

    override fun initBackground() {
        binding?.retrieveStep4Btn?.background = ThemeHelper.backgroundDrawable(themeId)
    }
    override fun initView() {
        // Only the first field gets masking here; the confirm field gets none in this code.
        binding?.passwordEt?.setTransformationMethod(PasswordTransformationMethod.getInstance())
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_fourth))
        binding?.retrieveStep4Btn?.setOnClickListener(this)
    }

    override fun initBinding() {
        var binding: RetrieveStep4Binding = RetrieveStep4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun getLayoutId(): Int {
        return R.layout.retrieve_step4_activity
    }

    override fun getViewContext(): Context {
        return context
    }

    override fun goToNextStep() {
        val sharedPreferences = SpStore.getInstance()
        val editor = sharedPreferences.edit()
        // Overwrites the saved value with an empty string rather than removing the key.
        editor.putString("KEY_ACCOUNT_PSD", "")
        editor.apply()

        // The flag picks the login screen, and both branches give navigateTo an intent built from
        // this screen.
        if (FeatureFlags.isNewLoginEnabled()) {
            navigateTo(NewLoginActivity.newIntent(this))
        } else {
            navigateTo(Intent(this, LoginActivity::class.java))
        }
    }
}
