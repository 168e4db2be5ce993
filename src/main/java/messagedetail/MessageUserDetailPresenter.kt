package messagedetail

import app.promo.MessageApi
import com.google.gson.JsonObject
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseSubscriber

/**
 * Shows who answered a family request: the message detail from the server carries that user's
 * avatar, account (email), name and gender, under "user" or at the top level.
 */
class MessageUserDetailPresenter(view: MessageUserDetailView) : BasePresenter<MessageUserDetailView>(view) {

    private val messageApi = MessageApi()

    fun requestUserInfo(messageId: String) {
        messageApi.fetchMessageDetail(messageId).subscribe(object : BaseSubscriber<JsonObject>(view) {
            override fun onNext(t: JsonObject) {
                val user = t.getAsJsonObject("user") ?: t
                val email = text(user, "email")
                val name = text(user, "account_name").ifEmpty { text(user, "nick_name") }.ifEmpty { email }
                val gender = if (user.has("gender") && !user.get("gender").isJsonNull) user.get("gender").asInt else -1
                view.showUserInfo(text(user, "avatar"), email, name, gender)
            }
        })
    }

    private fun text(json: JsonObject, key: String): String =
        if (json.has(key) && !json.get(key).isJsonNull) json.get(key).asString else ""
}
