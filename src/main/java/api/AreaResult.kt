/*
 * Gson model of the area-code response, successful when status_code is 20000.
 */
package api

import com.google.gson.annotations.SerializedName

data class AreaResult(
    @SerializedName("status_code")
    private var code: Int = 0,
    @SerializedName("method")
    var method: Int = 0
) {

    val isSuccess: Boolean
        get() = code == 20000
}
