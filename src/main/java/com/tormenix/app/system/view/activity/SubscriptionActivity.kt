/*
 * Shows a subscription switch whose starting state comes from the stored user's sellFlag. The
 * activity attaches itself to SubscribePresenter as its MeasureProgressView. The activity never
 * flips the switch on a tap. Each tap is handed to the presenter, which can drive the loading
 * dialog through showLoading and hideLoading. hideProgress then re-syncs the switch from the
 * stored flag.
 */
package com.tormenix.app.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import app.settings2.SubscribePresenter
import app.ui.callback.MeasureProgressView
import com.tormenix.app.R
import store.UserStore
import theme.ThemeHelper
import loading.LoadingDialog
import activity.BaseBindingActivity
import databinding.SubscriptionBinding

class SubscriptionActivity : BaseBindingActivity<SubscriptionBinding>(),MeasureProgressView {
    val viewModel: SubscribePresenter by lazy { SubscribePresenter() }
    override fun initBinding() {
        val inflated = SubscriptionBinding.inflate(layoutInflater)
        setContentView(inflated.root)
        binding = inflated
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_subscription
    }

    override fun initTitleBar() {
        titleBar()?.let {
            ThemeHelper.setTitleBarColor(it, Color.WHITE)
            it.setTitle(getString(R.string.subscription))
            it.setThemeColor(themeColor)
        }
    }

    override fun initView() {
        viewModel.attachView(this)
        titleBar()?.setTitle(getString(R.string.subscription))
        binding?.switchButton?.setThemeColor(themeColor)
        // Only a sellFlag of 1 shows as on. The !! throws if no user model is stored.
        binding?.switchButton?.setChecked(UserStore.instance.userModel()!!.sellFlag == 1)
        // The switch state is driven by the presenter, so the click is always consumed here
        binding?.switchButton?.setOnCheckInterceptor {  _, isChecked ->
            viewModel.updateSubscribe(isChecked)
            true
        }
        // When started through newIntent(context, true), the switch is turned on at once and a
        // subscribe request is sent without waiting for a tap.
        if (intent.getBooleanExtra(EXTRA_AUTO, false)) {
            binding?.switchButton?.isChecked = true
            viewModel.updateSubscribe(true)
        }
        binding?.subTip?.visibility = View.INVISIBLE
        binding?.subContent?.visibility = View.INVISIBLE
    }

    companion object {
        private const val EXTRA_AUTO = "extra_auto"

        fun newIntent(context: Context, isAutoOpen: Boolean = false): Intent {
            return Intent(context, SubscriptionActivity::class.java).putExtra(EXTRA_AUTO, isAutoOpen)
        }
    }

    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun showLoading() = loadingDialog.show()

    override fun hideLoading() = loadingDialog.dismiss()

    /**
     * Reads sellFlag again instead of trusting the switch. For example, if the user tapped it on
     * but the stored flag is still 0, the switch goes back to off.
     */
    override fun hideProgress() {
        binding?.switchButton?.setChecked(UserStore.instance.userModel()!!.sellFlag == 1)
    }

}
