/*
 * First step of account retrieval: the user enters an email address and an account name, both must
 * be non-empty, and they are submitted as step 0 through RetrievePresenter. The presenter reports
 * back through onStepSuccess, which stores the submitted values and moves on to the second step.
 * The email field is prefilled from the extra that newIntent puts under EMAIL.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.torravel.foreign.domain.data.sp.SpHelper
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.retrieve.presenter.RetrieveParam
import com.torravel.foreign.retrieve.presenter.RetrievePresenter
import com.torravel.foreign.retrieve.presenter.RetrieveStepView
import com.torravel.health.base.view.activity.BaseActivity
import com.dravanex.tormenix.R
import kotlinx.android.synthetic.main.retrieve_step1_activity.*

class RetrieveStepFirstActivity : BaseActivity(), RetrieveStepView {

    val presenter = RetrievePresenter(this)

    // Starts as the extra from the intent and is replaced by the typed address on each valid
    // submit.
    var email = ""

    private var submittedUserName = ""

    override val context: Context
        get() = activityContext

    override fun startIntent(intent: Intent) {
    }

    override fun getLayoutId() = R.layout.retrieve_step1_activity

    override fun initThemeColor() {
        retrieve_step1_btn.background = DrawableUtils.getButtonDrawable(themeColor)
    }

    override fun initData() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_first))
        email = intent.getStringExtra(EMAIL)
        loginEmailAddressEt.setText(email)
        retrieve_step1_btn.setOnClickListener {
            val address = loginEmailAddressEt.text.toString()
            val userName = loginUserName.text.toString()
            // Only the first empty field is reported, because the address is checked before the
            // name.
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(context, getString(R.string.feedBack_email_address_prompt))
            } else if (TextUtils.isEmpty(userName)) {
                ToastUtils.showToast(context, getString(R.string.RegisterViewController_usernameIsEmpty))
            } else {
                //先保存邮箱，下一步要用到
                email = address
                submittedUserName = userName
                // The typed values are sent under the keys email and account_name.
                val list = listOf(RetrieveParam("email", address), RetrieveParam("account_name", userName))
                presenter.submitStep(0, list)
            }
        }
    }

    override fun onStepSuccess() {
        // This saves the address and the name that were submitted.
        SpHelper.getInstance().editor.putString("key_user_email", email).putString("key_user_name", submittedUserName).apply()
        navigateTo(RetrieveStepSecondActivity.newIntent(context))
    }

    companion object {

        //邮箱地址的key
        const val EMAIL = "key_user_email"
        /**
         * Lets Java callers call newIntent as a static method of the class.
         */
        @JvmStatic
        fun newIntent(context: Context, userName: String): Intent {
            val intent = Intent(context, RetrieveStepFirstActivity::class.java)
            intent.putExtra(EMAIL, userName)
            return intent
        }
    }
}
