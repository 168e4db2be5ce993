/*
 * Converts between JSON and Kotlin objects through one shared Gson instance, built lazily on the
 * first conversion.
 */
package json

import com.google.gson.Gson
import com.google.gson.JsonObject

object GsonHelper {
    private val gson: Gson by lazy {
        Gson()
    }

    fun <T> fromJson(jsonResult: JsonObject, clz: Class<T>): T {
        return gson.fromJson(jsonResult, clz)
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }
}
