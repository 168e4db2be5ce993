/*
 * Wraps one lazily created Gson instance for converting objects to and from JSON. It also flattens
 * a JsonObject into a map of its non-empty string values.
 */
package util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.HashMap

object JsonHelper {
    private val mGson: Gson by lazy {  Gson() }
    private val jsonParser: JsonParser by lazy {  JsonParser() }

    fun jsonToMap(jsonObject: JsonObject): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        val entrySet: Set<Map.Entry<String, JsonElement?>> = jsonObject.entrySet()
        for ((key, value) in entrySet) {
            // asString throws for objects, null, and arrays without exactly one element, so
            // runCatching turns those into null and the key is skipped. Numbers and booleans
            // become their text.
            val text = value?.let { runCatching { it.asString }.getOrNull() }
            if (text != null && !TextUtils.isEmpty(text)) {
                map[key] = text
            }
        }
        return map
    }

    fun toJson(obj: Any): String {
        return mGson.toJson(obj)
    }

    fun <T> fromJson(json: String, clz: Class<T>): T {
        return mGson.fromJson(json, clz)
    }

}
