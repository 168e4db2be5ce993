package invaliddata

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Answer of measurements/get_invalid_data.json: the measurements the server holds that belong to
 * no user yet (each as the server's measurement object), with the usual status fields.
 */
class InvalidDataResult {

    @SerializedName("status_code")
    var statusCode = 0

    @SerializedName("status_message")
    var message: String? = null

    @SerializedName("invalid_ary")
    var invalidAry: List<JsonObject> = emptyList()

    /** Only status code 20000 counts as success. */
    val isSuccess: Boolean
        get() = statusCode == 20000
}
