/*
 * Holds a server reply's status fields, which Gson maps from snake_case JSON keys.
 */
package app.base.activity

import com.google.gson.annotations.SerializedName

data class ApiResult(
    @SerializedName("status_code") val code: Int,
    @SerializedName("status_message") val message: String? = null,
    @SerializedName("validate_code") val validateCode: String? = null,
    @SerializedName("validate_info") val validateInfo: String? = null
) {
    /**
     * Only status code 20000 counts as success.
     */
    val isSuccess get() = code == 20000
}
