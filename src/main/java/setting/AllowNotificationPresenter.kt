/*
 * Sends the notification setting to the server. On a success status it writes the flag to the
 * in-memory current user and to the stored user record, then tells the view. A request error,
 * another status code or no current user ends in view.onSuccess() instead.
 */
package setting

import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.user.model.UserModel
import repository.UserRepository
import app.promo.PromoApi
import o00oOooO.UserHolder
import oo0o0O0.Logger

class AllowNotificationPresenter(view: SettingView) : BasePresenter<SettingView>(view) {

    /**
     * Created on the first call to updateAllowNotification and reused after that.
     */
    private val api by lazy { PromoApi() }

    fun updateAllowNotification(allowNotificationFlag: Int) {
        api.updateUserSetting(allowNotificationFlag).subscribe(object : BaseObserver<JsonObject>(view) {
            override fun onError(e: Throwable) {
                super.onError(e)
                Logger.logWithTag(javaClass.simpleName, "updateUserSetting 失败：$e")
                view.onSuccess()
            }

            override fun onNext(t: JsonObject) {
                // Only status_code 20000 counts as success.
                if (t["status_code"].asInt == 20000) {
                    //更新当前用户与 DB 数据
                    UserHolder.currentUser()?.let { it: UserModel ->
                        it.allowNotificationFlag = allowNotificationFlag

                        //更新用户设置
                        val userRepository = UserRepository()
                        // The stored record is looked up by the current user's serverId and gets
                        // the same flag through setSellFlagSecondary.
                        val user = userRepository.findUserByKey(it.serverId)
                        user.setSellFlagSecondary(allowNotificationFlag)
                        userRepository.updateUser(user)

                        //更新 UI
                        view.onAllowNotificationUpdated()
                    } ?: view.onSuccess()
                } else {
                    view.onSuccess()
                }
            }
        })
    }
}
