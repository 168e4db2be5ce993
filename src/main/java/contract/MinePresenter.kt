package contract

import android.content.Intent
import app.promo.LocalUserApi
import app.promo.MessageApi
import broadcast.LocalBroadcaster
import com.google.gson.JsonObject
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.user.model.UserModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import repository.UserRepository
import session.UserSession

/**
 * The "Mine" tab: the list of users (filtered by the search box), the red dot for unread feedback
 * replies, and the option button on a user row (opens that user's edit page).
 */
class MinePresenter(view: IMineView) : BasePresenter<IMineView>(view) {

    private val userApi = LocalUserApi()
    private val messageApi = MessageApi()

    /** The list is loaded each time the tab shows. */
    override fun onResume() = loadUserList()

    /** Reloads the list with the keyword currently in the search box. */
    fun loadUserList() = searchUsers(view.getSearchKeyword())

    fun searchUsers(keyword: String) {
        userApi.searchUsers(keyword).subscribe(object : BaseSubscriber<List<UserModel>>(view) {
            override fun onNext(t: List<UserModel>) {
                view.showUsers(t)
            }
        })
    }

    /** The dot shows while any feedback reply is still unread (view_flag 0). */
    fun checkFeedbackState() {
        messageApi.fetchMessages("feedbacks").subscribe(object : BaseSubscriber<Any>(view) {
            override fun onNext(o: Any) {
                val messages = (o as? JsonObject)?.getAsJsonArray("messages") ?: return
                val unread = messages.any { element ->
                    val item = element.asJsonObject
                    item.has("view_flag") && item.get("view_flag").asInt == 0
                }
                view.setFeedbackRedDot(unread)
            }
        })
    }

    /**
     * A confirmed slide on a row deletes that member (or unbinds a remote one), then reloads the list;
     * the current member deleted, the page falls back to the main user (MineFragment's receiver).
     */
    fun handleUserOption(user: UserModel) {
        val wasCurrent = UserSession.getCurrentUser()?.serverId == user.serverId
        UserRepository().removeUser(user.serverId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<JsonObject>(view) {
                override fun onNext(t: JsonObject) {
                    loadUserList()
                    if (wasCurrent) LocalBroadcaster.getInstance(view.context).send(Intent("action_change_to_master_user"))
                }
            })
    }
}
