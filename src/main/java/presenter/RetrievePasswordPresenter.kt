package presenter

import app.callback.LoadingView
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import service.ServerApis
import utils.RsaCrypto

/**
 * The forgotten-password steps: send a code to the e-mail address, check the code (the server
 * answers with the account's user id), then set the new password for that user. The new
 * password is sent RSA-encrypted (secure_flag 1), as the app sends all passwords.
 */
class RetrievePasswordPresenter {

    private var view: LoadingView? = null

    private val api: Api by lazy { ServerApis.create(Api::class.java) }

    fun attachView(view: LoadingView) {
        this.view = view
    }

    /** On failure the screen unlocks its send button (hideLoading). */
    fun sendCode(email: String) {
        run(api.sendCode(email), onOk = {}, onFail = { view?.hideLoading() })
    }

    /** A right code gives the user id to the screen (showToast2); a wrong one showCodeError. */
    fun verifyCode(email: String, code: String) {
        run(api.verifyCode(email, code),
            onOk = { reply -> view?.showToast2(reply.get("user_id")?.asString ?: "") },
            onFail = { view?.showCodeError() })
    }

    /** When the password is set the screen goes on to login (showEmpty). */
    fun resetPassword(email: String, password: String, userId: String?) {
        view?.showLoading()
        run(api.resetPassword(email, RsaCrypto.encrypt(password), 1, userId ?: ""),
            onOk = {
                view?.hideLoading()
                view?.showEmpty()
            },
            onFail = { view?.hideLoading() })
    }

    private fun run(call: Observable<JsonObject>, onOk: (JsonObject) -> Unit, onFail: () -> Unit) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reply -> if (reply.get("status_code")?.asInt == 20000) onOk(reply) else onFail() },
                { onFail() },
            )
    }

    interface Api {
        @FormUrlEncoded
        @POST("accounts/send_reset_code.json")
        fun sendCode(@Field("email") email: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/verify_reset_code.json")
        fun verifyCode(@Field("email") email: String, @Field("code") code: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/reset_password.json")
        fun resetPassword(
            @Field("email") email: String,
            @Field("password") password: String,
            @Field("secure_flag") secureFlag: Int,
            @Field("user_id") userId: String,
        ): Observable<JsonObject>
    }
}
