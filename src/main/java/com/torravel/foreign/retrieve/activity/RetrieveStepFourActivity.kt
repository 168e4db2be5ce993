/*
 * Last step of account retrieval: the user types a new password twice, and once it passes the
 * checks in onClick it is submitted as step 3 through RetrievePresenter. On success the stored
 * password is cleared and the login screen opens. The button's clicks are routed to this
 * activity's onClick, and the button background follows themeColor.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import com.torravel.foreign.domain.data.sp.SpHelper
import com.torravel.foreign.domain.data.util.StringUtils
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.retrieve.presenter.RetrieveParam
import com.torravel.foreign.retrieve.presenter.RetrievePresenter
import com.torravel.foreign.retrieve.presenter.RetrieveStepView
import com.torravel.foreign.user.view.activity.LoginActivity
import com.torravel.health.base.view.activity.BaseActivity
import com.dravanex.tormenix.R
import kotlinx.android.synthetic.main.retrieve_step4_activity.*

class RetrieveStepFourActivity : BaseActivity(), View.OnClickListener, RetrieveStepView {

    private val presenter = RetrievePresenter(this)

    override val context: Context
        get() = activityContext

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun getLayoutId() = R.layout.retrieve_step4_activity

    override fun initThemeColor() {
        retrieve_step4_btn.background = DrawableUtils.getButtonDrawable(themeColor)
    }

    override fun initData() {
        // Masks the typed characters of the first field; the confirm field is left as the layout
        // defines it.
        passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_fourth))

        retrieve_step4_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the submit button is handled; any other view just logs.
        when(v?.id){
            R.id.retrieve_step4_btn -> {
                val psd = passwordEt.text.toString()
                val confirmPsd = confirmPasswordEt.text.toString()
                // The checks run in order and only the first failure is shown: for abc and abd the
                // mismatch toast appears and isValidPassword is never called.
                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.showToast(context, getString(R.string.RegisterViewController_passwordIsEmpty))
                } else if (TextUtils.isEmpty(confirmPsd)) {
                    ToastUtils.showToast(context, getString(R.string.RegisterViewController_confirmPasswordIsEmpty))
                } else if (psd != confirmPsd) {
                    ToastUtils.showToast(context, getString(R.string.RegisterViewController_passwordIsSame))
                } else if (!StringUtils.isValidPassword(psd)) {
                    ToastUtils.showToast(context, getString(R.string.register_password))
                } else {
                    val list = listOf(RetrieveParam("password", psd))
                    // Step index 3 comes after the step 0 sent by the first screen.
                    presenter.submitStep(3, list)
                }
            }
            else -> {
                Log.d("StepSecond", "null")
            }
        }
    }

    /**
     * 输完新密码才将当前密码重置为空字符串
     */
    override fun onStepSuccess() {
        SpHelper.getInstance().editor.putString("KEY_ACCOUNT_PSD", "").apply()
        // Goes through navigateTo with an explicit LoginActivity intent rather than through
        // startIntent.
        navigateTo(Intent(this, LoginActivity::class.java))
    }

    companion object {

        /**
         * Needs no extras, since this step reads everything from its own fields.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, RetrieveStepFourActivity::class.java)
            return intent
        }
    }
}
