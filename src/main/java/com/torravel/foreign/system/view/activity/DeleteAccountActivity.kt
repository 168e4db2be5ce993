/*
 * Shows a delete button that, after a confirmation dialog, asks DeleteAccountPresenterImpl to
 * delete the account. Through its DeleteAccountView callbacks, the activity wipes the stored login
 * preferences and device info. It then logs out by stopping push, dropping the cached user list
 * and sending a local logout broadcast. The confirmation dialog is built once and reused on later
 * taps.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.Button
import cn.jpush.android.api.JPushInterface
import com.torravel.foreign.R.ViewIds
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.data.device.DeviceInfoStore
import com.torravel.foreign.domain.utils.cache.CacheHelper
import com.torravel.foreign.domain.utils.sp.SpHelper
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.handler.AppHandlerManager
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder
import com.torravel.foreign.system.presentation.impl.DeleteAccountPresenterImpl
import com.torravel.foreign.system.presentation.impl.DeleteAccountView
import com.dravanex.tormenix.R
import org.jetbrains.anko.find

class DeleteAccountActivity : BaseActivity(), View.OnClickListener,
        DeleteAccountView {

    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, DeleteAccountActivity::class.java)
        }
    }

    /**
     * The presenter is created on the first confirmed deletion and receives this activity as its
     * view.
     */
    private val presenterDelegate: DeleteAccountPresenterImpl by lazy {
        DeleteAccountPresenterImpl(this)
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * No extras are read; createIntent puts none on the intent.
     */
    override fun handleIntent(intent: Intent) {

    }

    override fun getLayoutId(): Int {
        return R.layout.delete_account_activity
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()

    }

    private fun initTitleBar() {
        titleBar?.apply {
            titleTv.text = this@DeleteAccountActivity.resources.getString(R.string.SystemViewController_delete_account)
            setLeftClickAction {
                finish()
            }
        }
        // The delete button is routed to onClick, which dispatches on the view id.
        findViewById(ViewIds.delete_account).setOnClickListener(this)
    }

    override fun initStyles() {
        super.initStyles()
        var deleteBtn = find<Button>(ViewIds.delete_account)
        // The button's drawable is created with a red fill.
        deleteBtn.background = DrawableUtils.createDrawable(Color.RED)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.delete_account -> {
                if (confirmDialog == null) {
                    // The dialog is built only on the first tap and cached in confirmDialog, so
                    // later taps reuse the same instance and listener.
                    confirmDialog = ConfirmDialogBuilder.DialogBuilder()
                            .setMessage(R.string.delete_account_warn_again)
                            .setButtonTexts(intArrayOf(R.string.cancel, R.string.MyDeviceViewController_delete))
                            .setContext(context)
                            .setOnButtonClickListener(object : BaseDialog.OnButtonClickListener {
                                override fun onButtonClick(which: Int) {
                                    // Index 1 is taken as the confirm button, matching the
                                    // position of the delete label in the button text array; index
                                    // 0, cancel, does nothing.
                                    if (which == 1) {//确定
                                        presenterDelegate.deleteAccount()
                                    }
                                }

                            }).create()
                }
                // A null dialog counts as not showing, and an already visible dialog is not shown
                // again on a repeated tap.
                if (!(confirmDialog?.isShowing ?: false)) confirmDialog?.show()
            }
        }
    }

    private var confirmDialog: Dialog? = null

    /**
     * The logout steps are: detach the app handler, stop push delivery, remove the cached user
     * list, and send the logout action to receivers registered with LocalBroadcastManager.
     */
    private fun logout() {
        AppHandlerManager.instance.setHandler(null)
        JPushInterface.stopPush(applicationContext)
        CacheHelper.getInstance(this@DeleteAccountActivity).remove("key_cache_user_list")
        val logoutAction = Intent("kit_new_action_user_logout")
        LocalBroadcastManager.getInstance(this).sendBroadcast(logoutAction)
    }

    /**
     * The login fields are blanked and the delete_account flag is set. commit writes them
     * synchronously, so they are stored before the device info is cleared and the logout broadcast
     * goes out.
     */
    override fun clearLoginData() {
        val prefs = SpHelper.getInstance()
        val editor = prefs.edit()
        editor.putBoolean("KEY_REMIND_PSD", false)
        editor.putString("KEY_ACCOUNT_PSD", "")
        editor.putString("login_account", "")
        editor.putBoolean("delete_account", true)
        editor.commit()
        DeviceInfoStore.instance.clear()
        logout()
    }
}
