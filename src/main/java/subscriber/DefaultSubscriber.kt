/*
 * Observer whose only behaviour is error reporting, since onSubscribe, onNext and onComplete do
 * nothing and are left for subclasses to override. With showDialog set, onError turns the error
 * into a message for the user, chosen by connectivity first and then by exception type. Without
 * it, the error is only logged and its stack trace printed.
 */
package subscriber

import android.accounts.NetworkErrorException
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.dialog.GlobalDialogActivity
import com.tormenix.app.domain.base.exception.BizErrorException
import com.tormenix.app.domain.base.exception.HttpResponseErrorException
import com.tormenix.app.domain.base.exception.MyNetworkException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import logging.Logger
import network.NetworkUtils
import toast.ToastUtils

open class DefaultSubscriber<T> constructor(private val showDialog: Boolean = false) : Observer<T> {

    override fun onError(e: Throwable?) {
        if (showDialog) {
            val context = BaseApplication.appContext
            // Connectivity is checked before the exception type, so while offline the disconnected
            // dialog is chosen even for a business error.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // If the application context is null, no dialog is started and the error is
                // dropped.
                if (context != null) {
                    val message = context.resources.getString(R.string.network_disconneted)
                    context.startActivity(GlobalDialogActivity.createIntent(context, 0, message))
                }
            } else if (e is BizErrorException) {
                ToastUtils.showToast(context, e.message)
            } else if (e is UnknownHostException
                || e is NetworkErrorException
                || e is MyNetworkException
                || e is HttpResponseErrorException) {
                if (context != null) {
                    val message = context.resources.getString(R.string.bad_network)
                    context.startActivity(GlobalDialogActivity.createIntent(context, 0, message))
                }
            } else {
                // Any other error, or a null one, goes to a toast with its message, which may be
                // null.
                ToastUtils.showToast(context, e?.message)
            }
        } else {
            Logger.error("DefaultSubscriber", e?.message)
            e?.printStackTrace()
        }
    }

    override fun onSubscribe(d: Disposable?) {
    }

    override fun onComplete() {
    }

    override fun onNext(t: T) {
    }
}
