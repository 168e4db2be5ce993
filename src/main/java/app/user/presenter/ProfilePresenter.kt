package app.user.presenter

import app.callback.SettingsView
import app.promo.MessageApi
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver as BaseNextObserver
import network.ApiClient

/**
 * Loads a user's public profile for a ProfileView; the request dialog creates it without a view
 * and attaches itself as the SettingsView.
 */
class ProfilePresenter() {
    var apiClient: ApiClient? = ApiClient.getInstance()

    var settingsView: SettingsView? = null

    private var view: ProfileView? = null

    constructor(view: ProfileView) : this() {
        this.view = view
    }

    fun attachView(settingsView: SettingsView) {
        this.settingsView = settingsView
    }

    private val messageApi by lazy {
        MessageApi()
    }

    fun loadProfile(id: String) {
        messageApi.fetchProfile(id.toLong()).subscribe(object : BaseNextObserver<JsonObject>() {
            // Each key must be present and non-null, or its as-accessor throws.
            override fun onNext(jsonObject: JsonObject) {
                val email = jsonObject["email"].asString
                val name = jsonObject["account_name"].asString
                val avatar = jsonObject["avatar"].asString
                val gender = jsonObject["gender"].asInt
                // Arguments go in the order avatar, email, name, gender, which differs from the
                // read order.
                view?.showProfile(avatar, email, name, gender)
            }

        })
    }

}
