/*
 * Lets the user delete their account through two confirmation dialogs, then clears local login
 * state. A click on the delete button shows a reusable first dialog. Choosing position 1 there
 * opens a new second dialog, and position 1 in that one asks ResultCheckPresenter to check. When
 * the check passes, onCheckPassed clears stored credentials in SpStore, resets AppSession and runs
 * logoutAndClear, which logs out, drops cached user data and sends a local logout broadcast.
 */
package com.tormenix.app.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.fitbit.FitbitManager
import app.settings2.ResultCheckPresenter
import app.settings2.ResultCheckView
import com.tormenix.app.R
import prefs.SpStore
import cache.CacheHelper
import dialog.CommonDialog
import login.LoginManager
import user.UserInfo
import session.AppSession
import theme.ThemeHelper
import drawable.DrawableUtils
import activity.BaseBindingActivity
import databinding.DeleteAccountActivityBinding as DeleteAccountBinding

class DeleteAccountActivity : BaseBindingActivity<DeleteAccountBinding?>(), ResultCheckView, View.OnClickListener {
    /**
     * Created on first use, which happens only once the second dialog is confirmed, and built with
     * this activity as its view.
     */
    private val presenter by lazy { ResultCheckPresenter(this) }

    /**
     * Holds the first confirmation dialog so later clicks reuse it instead of building a new one.
     */
    private var dialog: Dialog? = null

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, DeleteAccountActivity::class.java)
        }
    }

    override fun getLayoutId() = R.layout.delete_account_activity

    override fun initView() {
        super.initView()
        initTitleBar()
    }

    override fun initData() {
        titleBar?.run {
            ThemeHelper.setTitleBarColor(this, Color.WHITE)
            title = getString(R.string.SystemViewController_delete_account)
            rightIcon = rightIconRes
        }
        binding?.deleteAccount?.background = DrawableUtils.roundedRect(Color.RED, 0f)
    }

    /**
     * Sets the content view from the binding root and keeps the binding, because initTitleBar and
     * initData reach the delete button only through it.
     */
    override fun inflateBinding() {
        val binding = DeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding
    }


    override fun initTitleBar() {
        titleBar?.run {
            titleTv.text = resources.getString(R.string.SystemViewController_delete_account)
            setOnLeftClickListener {
                finish()
            }
        }

        binding?.deleteAccount?.run {
            setOnClickListener(this@DeleteAccountActivity)
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.delete_account) {
            if (dialog == null) {
                val groupList =
                    CommonDialog.Builder<CommonDialog>().setMessage(R.string.delete_account_warn_again)
                        .setButtons(
                            R.string.cancel,
                            R.string.MyDeviceViewController_delete
                        )
                        .setContext(getViewContext()).setListener { position ->
                            onDeleteConfirmed(this@DeleteAccountActivity, position)
                        }.create()
                dialog = groupList
            }
            // The isShowing check stops a repeated click from calling show on a dialog that is
            // already on screen.
            if (dialog != null && (!dialog!!.isShowing)) {
                dialog!!.show()
            }
        }
    }

    private fun onDeleteConfirmed(activity: DeleteAccountActivity, position: Int) {
        // Any other position does nothing. Unlike the first dialog, the second one is built anew
        // on each confirmation rather than cached.
        if (position == 1) {
            // Ask once more before the account is actually deleted
            val message = activity.getViewContext().resources.getString(R.string.careful_delete_account)
            CommonDialog.Builder<CommonDialog>().setMessage(message).setButtons(
                R.string.cancel,
                R.string.MyDeviceViewController_delete
            ).setContext(activity.getViewContext()).setListener { pos ->
                if (pos == 1) {
                    activity.presenter.checkResult()
                }
            }.create().show()
        }
    }


    override fun onCheckPassed() {
        val editor: SharedPreferences.Editor = SpStore.getInstance().edit()
        editor.putBoolean("KEY_REMIND_PSD", false)
        editor.putString("KEY_ACCOUNT_PSD", "")
        editor.putString("login_account", "")
        editor.putBoolean("delete_account", true)
        // commit writes synchronously, so the cleared credentials and the delete_account flag are
        // saved before the session is reset and logout begins.
        editor.commit()

        AppSession.reset()
        logoutAndClear()

    }



    /**
     * Returns the activity itself, which both dialog builders take as their context.
     */
    override fun getViewContext(): Context {
        return this
    }

    private fun logoutAndClear() {
        FitbitManager.clearCache(null)
        LoginManager.logout(applicationContext)
        CacheHelper.get(this).remove("key_cache_user_list")

        // Receivers registered with LocalBroadcastManager for this action are told of the logout
        // before the login account is cleared.
        val intent = Intent("kit_new_action_user_logout")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        UserInfo.setLoginAccount("")
    }
}
