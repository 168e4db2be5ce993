package unitapi

import com.google.gson.JsonObject
import network.ApiClient
import reactive.Observable as AppObservable
import schedulers.RxSchedulerBase
import repository.FitbitApi

/**
 * Saves the signed-in account's chosen units on the app's server (fields weight_unit in the
 * server's codes and height_unit, 0 for cm and 1 for inches), sent by repository.FitbitApi.
 */
class UserUnitApi : RxSchedulerBase() {

    fun updateUnits(units: Map<String, String>): AppObservable<JsonObject> =
        applySchedulers(FitbitApi(ApiClient.getInstance()).updateUnits(HashMap(units)))
}
