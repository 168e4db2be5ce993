package com.tormenix.app.base

import android.accounts.NetworkErrorException
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.domain.base.exception.BizErrorException
import com.tormenix.app.domain.base.exception.MyNetworkException
import config.AppConfig
import java.net.UnknownHostException
import o0O00O.tormenixOrenphoo0_2 as ResultObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle
import ui.ContextView
import util.MessageUtils

/**
 * Built without a context it only logs errors; built with one it also shows a progress dialog
 * while subscribed and a message for business and network errors.
 */
open class BaseObserver<T>(val context: Context?) : ResultObserver<T> {
    constructor() : this(null as Context?)
    constructor(view: ContextView) : this(view.context)
    constructor(view: BasePresenter.BaseView) : this(view.context)

    /**
     * Built only on first use, on the observer's context; shown on subscribe, dismissed on error
     * or completion. Null without a context.
     */
    val progressDialog: Dialog? by lazy {
        val context = context ?: return@lazy null
        val dialog = Dialog(context, R.style.progress_dialog)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        (dialog.findViewById<View?>(R.id.id_tv_loadingmsg) as TextView).text = context.getString(R.string.HistoryViewController_loading)
        dialog
    }

    /**
     * Does nothing here; subclasses override to handle results.
     */
    override fun onNext(t: T) {

    }

    override fun onSubscribe(d: SubscriptionHandle) {
        progressDialog?.show()
    }

    /**
     * Only business and network errors show a message; other errors just close the dialog.
     */
    override fun onError(e: Throwable) {
        Log.e("error", "", e)
        val context = context ?: return
        progressDialog?.dismiss()
        // Stack traces are printed only in debug builds.
        if (AppConfig.DEBUG) e.printStackTrace()
        when (e) {
            is BizErrorException -> MessageUtils.show(context, e.message)
            is UnknownHostException, is MyNetworkException, is NetworkErrorException -> MessageUtils.show(context,
                    context.resources.getString(R.string.bad_network))
        }
    }

    override fun onComplete() {
        progressDialog?.dismiss()
    }
}
