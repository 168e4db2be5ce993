package unitapi

import o0O00O.Observable as AppObservable
import com.google.gson.JsonObject
import io.reactivex.Observable
import quavivel.RxSchedulerBase
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import service.ServerApis

/**
 * Saves the signed-in account's chosen units on the app's server (fields weight_unit in the
 * server's codes and height_unit, 0 for cm and 1 for inches).
 */
class UserUnitApi : RxSchedulerBase() {

    private val api: Api by lazy { ServerApis.create(Api::class.java) }

    fun updateUnits(units: Map<String, String>): AppObservable<JsonObject> = applySchedulers(api.updateUnits(units))

    interface Api {
        @FormUrlEncoded
        @POST("users/update_unit.json")
        fun updateUnits(@FieldMap units: Map<String, String>): Observable<JsonObject>
    }
}
