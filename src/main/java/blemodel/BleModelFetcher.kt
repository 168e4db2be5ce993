package blemodel

import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.DeviceApi

/** Looks up a scale's device model on the server (devices/get_model.json). */
class BleModelFetcher {

    private val deviceApi by lazy { DeviceApi() }

    /** By internal model code when there is one, else by the advertised scale name; emits the server's answer once. */
    fun fetch(scaleName: String, internalModel: String): Observable<JsonObject> {
        val answer: Observable<*> =
            if (internalModel.isNotEmpty()) deviceApi.getByCode(internalModel) else deviceApi.getByName(scaleName)
        return answer.map { it as JsonObject }
    }
}
