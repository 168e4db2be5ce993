package account

import android.app.Activity
import config.AppConfig
import network.ApiClient
import network.RequestParams
import api.ApiService
import kotlin.concurrent.thread

/**
 * Asks the server whether the account session is still valid. A session the server no longer
 * accepts (status 40302) makes network.ApiClient broadcast the logout action, which the screens
 * already handle; any other failure is ignored, the check runs again on the next launch.
 */
object AccountChecker {
    fun check(activity: Activity) {
        val session = AccountSession.session
        val client = ApiClient.getInstance()
        if (session.isNullOrEmpty() || client == null || activity.isFinishing) return
        thread(name = "account-check") {
            try {
                val params = RequestParams().put("terminal_user_session_key", session)
                client.post(AppConfig.getBaseUrl() + ApiService.CHECK_TOKEN, params)
            } catch (e: RuntimeException) {
                // network or server error: keep the session, try again next time
            }
        }
    }
}
