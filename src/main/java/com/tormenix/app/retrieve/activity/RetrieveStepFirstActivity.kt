/*
 * First step of account retrieval: the screen fills the email field from its launch intent, and on
 * a tap checks that the email and account name fields are not empty before passing both to
 * RetrievePresenter as request 0. The two values are kept in fields so that goToNextStep, a
 * ViewContext callback that runs later, can write them to SpStore and open the second step.
 */
package com.tormenix.app.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.tormenix.app.R
import app.base.ui.BaseBindingFragment
import prefs.SpStore
import theme.ThemeHelper
import presenter.RequestParam
import presenter.RetrievePresenter
import mvp.ViewContext
import toast.ToastUtil
import databinding.RetrieveStep1Binding

class RetrieveStepFirstActivity() : BaseBindingFragment<RetrieveStep1Binding>(), ViewContext {
    /**
     * Set from the launch extra in initView, then replaced by whatever was typed when the request
     * is sent.
     */
    private var userEmail : String = ""
    private var userName : String = ""
    private val presenter: RetrievePresenter = RetrievePresenter(this)

    companion object {
        @JvmStatic
        fun createIntent(context: Context, userName: String): Intent = newIntent(context, userName)

        @JvmStatic
        fun newIntent(context: Context, userName : String): Intent {
            // The argument named userName is written under key_user_email, the same key that
            // initView reads to fill the email field.
            return Intent(context, RetrieveStepFirstActivity::class.java).putExtra("key_user_email", userName)
        }
    }
    override fun initBackground() {
        binding?.nextButton?.background = ThemeHelper.backgroundDrawable(themeId)
    }
    override fun initView() {
        // The double-bang throws if the base class has no titleBar by the time initView runs.
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_first))
        intent.getStringExtra("key_user_email")?.let { userEmail = it }
        binding?.emailEdit?.setText(userEmail)

        // Checks run in order, and each failure shows its own toast and stops; with both fields
        // empty, only the email prompt appears.
        binding?.nextButton?.setOnClickListener(View.OnClickListener {
            var email = binding?.emailEdit?.text.toString()
            val accountName = binding?.accountNameEdit?.text.toString()
            if (TextUtils.isEmpty(email)) {
                ToastUtil.showToast(getViewContext(), getString(R.string.feedBack_email_address_prompt))
                return@OnClickListener
            }
            if (TextUtils.isEmpty(accountName)) {
                ToastUtil.showToast(
                    getViewContext(),
                    getString(R.string.RegisterViewController_usernameIsEmpty)
                )
                return@OnClickListener
            }
            userEmail = email
            userName = accountName
            // Request code 0 marks this step, while the fourth step sends 3 through the same
            // presenter class.
            presenter.sendRequest(
                0,
                listOf(
                    RequestParam("email", email),
                    RequestParam("account_name", accountName)
                )
            )
        })
    }

    override fun initBinding() {
        // setBinding stores the inflated binding that the null-safe calls in initView and
        // initBackground read, so they do nothing while it is still null.
        var binding: RetrieveStep1Binding = RetrieveStep1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun getLayoutId(): Int {
        return R.layout.retrieve_step1_activity
    }

    override fun getViewContext(): Context {
        return context
    }

    override fun goToNextStep() {
        // The email and the account name are the values captured on submit.
        SpStore.getInstance().edit()
            .putString("key_user_email", userEmail)
            .putString("key_user_name", userName)
            .apply()
        navigateTo(RetrieveStepSecondActivity.newIntent(getViewContext()))
    }
}
