package api

import com.google.gson.JsonObject
import io.reactivex.Observable
import network.ApiClient
import network.ApiConfig
import network.RequestParams
import repository.UserRepository
import schedulers.RxSchedulerBase

/** A user's starting values for the goal (initial weight and body fat) on the app's server. */
class TargetApiModel : RxSchedulerBase() {

    /**
     * Sends the stored initial weight and/or initial body fat of the user with this server id; a
     * false flag leaves that value out. The server answers with status_code ("20000" on success).
     */
    fun uploadTarget(userId: Long, initialWeight: Boolean, initialBodyFat: Boolean): Observable<JsonObject> =
        applySchedulers(Observable.fromCallable {
            val user = UserRepository().findUserByServerId(userId)
            val params = RequestParams().put("user_id", userId)
            if (user != null && initialWeight) params.put("initial_weight", user.initialWeight)
            if (user != null && initialBodyFat) params.put("initial_bodyfat", user.initialBodyfat)
            ApiClient.getInstance().post(ApiConfig.baseUrl + "users/update_initial_target.json", params) ?: JsonObject()
        })
}
