package app.user.presenter

import app.promo.MessageApi
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver as BaseNextObserver
import com.tormenix.app.base.BasePresenter

class ProfilePresenter(view: ProfileView) : BasePresenter<ProfileView>(view) {

    private val messageApi by lazy {
        MessageApi()
    }

    fun loadProfile(id: String) {
        messageApi.getProfile(id).subscribe(object : BaseNextObserver<JsonObject>() {
            // Each key must be present and non-null, or its as-accessor throws.
            override fun onNext(jsonObject: JsonObject) {
                val email = jsonObject["email"].asString
                val name = jsonObject["account_name"].asString
                val avatar = jsonObject["avatar"].asString
                val gender = jsonObject["gender"].asInt
                // Arguments go in the order avatar, email, name, gender, which differs from the
                // read order.
                view.showProfile(avatar, email, name, gender)
            }

        })
    }

}
