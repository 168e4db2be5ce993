/*
 * Checks an email with the server and, if the server accepts it, checks the password locally. Only
 * when both checks pass are the email, password and type handed to the view to start registration.
 * Any rejection is shown as a toast. The UserApi is created lazily on the first register call and
 * reused after that.
 */
package app.notification

import android.accounts.NetworkErrorException
import app.promo.UserApi
import toast.ToastUtil
import app.validation.PasswordValidator
import app.views.RegisterView
import com.google.gson.JsonObject
import com.tormenix.app.R
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.domain.base.exception.BizErrorException
import com.tormenix.app.domain.base.exception.MyNetworkException
import java.net.UnknownHostException

class RegisterPresenter(view: RegisterView) : BasePresenter<RegisterView>(view) {


    private val userApi by lazy {
        UserApi()
    }

    fun register(email: String, password: String, type: Int) {
        userApi.checkEmail(email).subscribe(object : BaseObserver<JsonObject>(view.context) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Business and network exceptions get no toast here beyond whatever super.onError
                // does; any other error shows the bad-network message.
                when (e) {
                    is BizErrorException,
                    is UnknownHostException,
                    is MyNetworkException,
                    is NetworkErrorException -> {
                    }
                    else -> {
                        ToastUtil.showToast(
                            view.context,
                            view.context.getString(R.string.bad_network)
                        )
                    }
                }
            }

            override fun onNext(t: JsonObject?) {
                // Only status_code 20000 lets the flow continue; any other code toasts the
                // server's status_message as it stands.
                if (t!!["status_code"].asInt == 20000) {
                    // A password passes only if it is valid and not simple; otherwise a hint toast
                    // is shown and registration does not start.
                    if (PasswordValidator.isSimple(password) || !PasswordValidator.isValid(password)) {
                        ToastUtil.showToast(
                            view.context,
                            view.context.getString(R.string.register_check_password_valid)
                        )
                    } else {
                        view.startRegistration(email, password, type)
                    }
                } else {
                    val msg = t["status_message"].asString
                    ToastUtil.showToast(view.context, msg)
                }

            }
        })
    }

}
