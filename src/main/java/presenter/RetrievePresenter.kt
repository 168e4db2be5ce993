package presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import config.AppConfig
import mvp.ViewContext
import network.ApiClient
import network.RequestParams
import prefs.SpStore
import toast.ToastUtil
import kotlin.concurrent.thread

/**
 * Drives the four-step account retrieval: 0 email and account name, 1 gender/birthday/height,
 * 2 weight, 3 the new (already encoded) password. Every step also sends the email and account
 * name saved by step 0, so the server knows which account is being answered for. A step the server
 * accepts moves the screen on; a refused one shows the server's message.
 */
class RetrievePresenter private constructor(
    private val context: () -> Context,
    private val onAccepted: () -> Unit
) {
    constructor(view: ViewContext) : this({ view.getViewContext() }, { view.goToNextStep() })
    constructor(view: RetrieveView) : this({ view.getViewContext() }, { view.toNextStep() })

    private val mainHandler = Handler(Looper.getMainLooper())

    fun submit(step: Int, params: List<RequestParam>) = sendRequest(step, params)

    fun sendRequest(step: Int, params: List<RequestParam>) {
        val path = STEP_PATHS.getOrNull(step) ?: return
        val store = SpStore.getInstance()
        val body = RequestParams()
        if (step > 0) {
            body.put("email", store.getString("key_user_email", ""))
            body.put("account_name", store.getString("key_user_name", ""))
        }
        params.forEach { body.put(it.key, it.value) }
        val client = ApiClient.getInstance() ?: return
        thread(name = "retrieve-step$step") {
            val error: String? = try {
                // null: the session was refused and the logout broadcast already went out
                if (client.post(AppConfig.getBaseUrl() + path, body) == null) "" else null
            } catch (e: RuntimeException) {
                e.message ?: ""
            }
            mainHandler.post {
                if (error == null) onAccepted() else if (error.isNotEmpty()) ToastUtil.show(context(), error)
            }
        }
    }

    companion object {
        private val STEP_PATHS = listOf(
            "users/retrieve_check_account.json",
            "users/retrieve_check_profile.json",
            "users/retrieve_check_weight.json",
            "users/retrieve_reset_password.json"
        )
    }
}
