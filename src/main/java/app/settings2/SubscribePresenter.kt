/*
 * Sends a subscribe on/off setting to the server and, on success, mirrors it into the current user
 * and its stored record. attachView must be called before updateSubscribe, because mView is
 * lateinit and is used again when the reply arrives. Both the success and error paths hide the
 * view's progress.
 */
package app.settings2

import com.google.gson.JsonObject
import app.promo.SubscribeService
import app.ui.callback.MeasureProgressView
import com.tormenix.app.base.BaseObserver
import repository.UserRepository
import app.account.UserManager
import logging.Logger

class SubscribePresenter {

    lateinit var mView: MeasureProgressView

    private val subscribeService by lazy { SubscribeService() }

    val userRepository by lazy { UserRepository() }

    fun updateSubscribe(isSubscribe: Boolean) {
        // The same 1 or 0 goes to the server and to the observer, so the local copy matches what
        // was sent.
        subscribeService.updateSubscribeSetting(if (isSubscribe) 1 else 0)
                .subscribe(UpdateSettingObserver(if (isSubscribe) 1 else 0, this@SubscribePresenter, mView))
    }

    fun attachView(view: MeasureProgressView?) {
        // A null view throws here rather than later.
        this.mView = view!!
    }

    private class UpdateSettingObserver(private val setting: Int,
                                        private val presenter: SubscribePresenter,
                                        view: MeasureProgressView) : BaseObserver<JsonObject>(view) {

        override fun onNext(jsonObject: JsonObject?) {
            val code = jsonObject!!["status_code"]
            // A null reply or a missing status_code throws before progress is hidden.
            if (code.asInt == 20000) {
                val user = UserManager.currentUser
                user?.let {
                    it.sellFlag = setting
                    // The stored record is looked up by the user's serverId and given the same
                    // sellFlag as the in-memory user.
                    val userUpdateRequest = presenter.userRepository.findUserByKey(it.serverId)
                    userUpdateRequest.sellFlag = setting
                    presenter.userRepository.updateUser(userUpdateRequest)
                }
            }
            presenter.mView.hideProgress()
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            presenter.mView.hideProgress()
            Logger.e(UpdateSettingObserver::class.java.simpleName, "updateSubscribeSetting 失败：$e")
        }
    }
}
