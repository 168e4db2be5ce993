package auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
import com.tormenix.app.base.BasePresenter
import config.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClient
import network.RequestParams
import presenter.LoadingView
import toast.ToastUtil

/**
 * Authorizes a partner app that opened the auth screen with a link carrying its client_id and
 * redirect_uri: the server issues a code for the signed-in account (the session every request
 * carries, params.CommonParams), and the partner's
 * redirect_uri is opened with that code.
 */
class AuthPresenter(view: LoadingView) : BasePresenter<LoadingView>(view) {

    fun startAuth() {
        val link = (view.context as? Activity)?.intent?.data ?: return
        val clientId = link.getQueryParameter("client_id") ?: return
        val redirectUri = link.getQueryParameter("redirect_uri") ?: return
        val client = ApiClient.getInstance() ?: return
        view.showLoading()
        Observable.fromCallable {
            val params = RequestParams()
                .put("client_id", clientId)
                .put("redirect_uri", redirectUri)
            client.post(AppConfig.getBaseUrl() + AUTHORIZE_PATH, params) ?: JsonObject()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json ->
                view.hideLoading()
                val code = json.get("code")?.asString ?: return@subscribe
                val target = Uri.parse(redirectUri).buildUpon().appendQueryParameter("code", code).build()
                view.startActivity(Intent(Intent.ACTION_VIEW, target))
            }, { e ->
                view.hideLoading()
                ToastUtil.show(view.context, e.message ?: "")
            })
    }

    companion object {
        private const val AUTHORIZE_PATH = "oauth/authorize.json"
    }
}
