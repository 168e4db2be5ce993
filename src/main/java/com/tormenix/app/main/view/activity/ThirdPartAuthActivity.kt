/*
 * Lets the user start a third-party authorization: it shows the current user's avatar, starts auth
 * on a tap and closes on the arrow. AuthPresenter reports back through the LoadingView methods,
 * which drive a progress dialog and error toasts.
 */
package com.tormenix.app.main.view.activity

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import auth.AuthPresenter
import presenter.LoadingView
import activity.BaseBindingActivity
import databinding.ThirdPartyAuthBinding
import app.settings.RegionChecks
import com.tormenix.app.R
import session.UserSession

class ThirdPartAuthActivity : BaseBindingActivity<ThirdPartyAuthBinding>(),
    LoadingView {


    /**
     * The presenter is created when the activity is constructed, with this activity as its view.
     */
    private val authPresenter = AuthPresenter(this)

    /**
     * The dialog is built on first use. Back and outside touches cannot cancel it, and its message
     * text is hidden, so only the rest of the layout shows.
     */
    val progressDialog by lazy {
        Dialog(context, R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(false)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            findViewById<TextView>(R.id.id_tv_loadingmsg).apply {
                visibility = View.GONE
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun initBinding() {
        val binding = ThirdPartyAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_third_party_auth
    }

    override fun initView() {
        super.initView()
        binding?.arrowIv?.setOnClickListener {
            onCloseClick(it)
        }

        // With no user in the session, the icon keeps whatever the layout gives it.
        UserSession.currentUser()?.let {
            it.loadAvatarWithPlaceholder(binding?.userIcon, R.drawable.rh_default_icon)
        }

        binding?.loginIv?.setOnClickListener {
            onAuthClick(it)
        }

    }

    private fun onCloseClick(view: View){
        finish()
    }

    private fun onAuthClick(view: View) {
        // Taps that isThrottled(800) reports are ignored, so a quick double tap starts only one
        // auth flow.
        if(!RegionChecks.isThrottled(800)){
            authPresenter.startAuth()
        }
    }


    fun getViewContext(): Context {
        return this
    }

    override fun showLoading() {
        progressDialog.show()
    }

    override fun hideLoading() {
        // hideLoading may run when nothing is showing, for example from showMessage.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun showMessage(errorMsg: String) {
        // Any error first closes a showing dialog, so a failed auth does not leave the screen
        // blocked.
        hideLoading()
        showToast(errorMsg)
    }

    /**
     * The activity finishes whenever it stops, so leaving it, for example during auth, means it is
     * not resumed later.
     */
    override fun onStop() {
        finish()
        super.onStop()
    }


}
