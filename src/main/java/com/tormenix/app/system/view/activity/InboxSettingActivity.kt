/*
 * Shows and toggles whether the current user allows notifications. updateUi reads
 * user.allowNotificationFlag when initData runs and again whenever the presenter calls refreshUi.
 * A tap on the row asks the presenter to set the opposite of the state currently shown. The check
 * icon only changes when refreshUi reads the user again.
 */
package com.tormenix.app.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import app.account.UserManager
import activity.BaseBindingActivity
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import databinding.InboxSettingBinding
import inboxpresenter.InboxSettingPresenter
import inboxview.InboxSettingView
import viewutil.ViewUtils

class InboxSettingActivity : BaseBindingActivity<InboxSettingBinding>(), InboxSettingView {

    private val presenterLazy = lazy { InboxSettingPresenter(this) }
    private val presenter by presenterLazy

    override fun getLayoutId() = R.layout.activity_inbox_setting

    override fun initData() {
        updateUi()
    }

    override fun initView() {
        titleBar?.apply {
            titleTv.apply {
                text = context.getString(R.string.store_inbox_settings)
                ViewUtils.setTextColor(this, resources.getColor(R.color.black))
            }
            backBtn.setImageResource(R.drawable.icon_back_black)
        }

        binding?.inboxRl?.setOnClickListener {
            // The row toggles: it asks the presenter for the opposite of the shown state and does
            // not change checkStatusIv itself here.
            val isSelected = binding?.checkStatusIv?.isSelected == true
            presenter.updateSetting(!isSelected)
        }
    }

    /**
     * Sets the inflated root as the content view and hands the binding to the base class, so the
     * binding?. calls elsewhere reach these views.
     */
    override fun inflateBinding() {
        val bind = InboxSettingBinding.inflate(layoutInflater)
        setContentView(bind.root)
        setBinding(bind)
    }

    private fun updateUi() {
        // The !! requires a logged-in user. The next line also makes that user's serverId the
        // current user id.
        val user = UserManager.getCurrentUser()!!
        UserManager.setCurrentUserId(user.serverId)
        // Only a flag value of 1 counts as allowed. Example: 0 leaves the icon unselected, and a
        // later tap then requests true.
        binding?.checkStatusIv?.isSelected = user.allowNotificationFlag == 1
        if (binding?.checkStatusIv?.isSelected == true) {
            binding?.checkStatusIv?.visibility = View.VISIBLE
            // Decodes the check drawable and recolors it with tintColor through ImageUtils before
            // showing it.
            val checkBmp = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources,R.drawable.measure_sound_check), tintColor)
            binding?.checkStatusIv?.setImageBitmap(checkBmp)
        }else{
            // A hidden icon still carries isSelected false, and that state is what the row's click
            // listener reads.
            binding?.checkStatusIv?.visibility = View.GONE
        }
    }

    /**
     * Left empty, because the visible state is redrawn only through refreshUi.
     */
    override fun onSuccess() {
    }

    override fun refreshUi() {
        updateUi()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, InboxSettingActivity::class.java)
        }
    }

    override fun getViewContext(): Context {
        return this
    }
}
