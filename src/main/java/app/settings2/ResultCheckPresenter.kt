/*
 * Sends the account request once per checkResult call and tells the view when the reply reports
 * success. The UserApi is created on first use and reused after that.
 */
package app.settings2

import app.promo.UserApi
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter

class ResultCheckPresenter(view: ResultCheckView) : BasePresenter<ResultCheckView>(view) {

    private val userApiLazy by lazy { UserApi() }
    private fun userApi(): UserApi = userApiLazy

    fun checkResult() {
        userApi().deleteAccount().subscribe(object : BaseObserver<JsonObject?>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(body: JsonObject?) {
                super.onNext(body)
                body?.let {
                    // Only a status_code string equal to 20000, ignoring case, passes. Null
                    // bodies, other codes and errors never reach the view.
                    if (body["status_code"].asString.equals("20000", ignoreCase = true)) {
                        view.onCheckPassed()
                    }
                }
            }
        })
    }
}
