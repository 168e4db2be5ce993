package inboxpresenter

import app.account.UserManager
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import inboxview.InboxSettingView
import repository.UserRepository
import service.UserService

/**
 * Saves whether the user gets message notifications ("allow_notification_flag", 1 on, 0 off).
 * When the server accepts it, the current user and its stored row take the new flag and the
 * screen redraws; otherwise the screen is only told the request ended.
 */
class InboxSettingPresenter(private val view: InboxSettingView) {

    private val userService by lazy { UserService() }

    fun updateSetting(allow: Boolean) {
        val flag = if (allow) 1 else 0
        userService.post(api.ApiService.NOTIFICATION_FLAG, network.RequestParams().put("allow_notification_flag", flag))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonObject> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: JsonObject) {
                    val ok = t.get("status_code")?.asInt == 20000
                    val user = if (ok) UserManager.getCurrentUser() else null
                    if (user == null) {
                        view.onSuccess()
                        return
                    }
                    user.allowNotificationFlag = flag
                    val repository = UserRepository()
                    repository.findUserByKey(user.serverId)?.let {
                        it.setSellFlagSecondary(flag)
                        repository.updateUser(it)
                    }
                    view.refreshUi()
                }

                override fun onError(e: Throwable) {
                    view.onSuccess()
                }

                override fun onComplete() {}
            })
    }
}
