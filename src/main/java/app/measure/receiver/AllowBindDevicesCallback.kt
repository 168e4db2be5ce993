/*
 * Copies the integer allow_bind_devices_flag from a JSON object into preferences with a
 * synchronous commit; if the flag is absent, the stored value is left unchanged.
 */
package app.measure.receiver

import com.google.gson.JsonObject
import prefs.SpStore

private object AllowBindDevicesCallback : Function1<JsonObject, Unit> {
    override fun invoke(json: JsonObject) {
        if (json.has("allow_bind_devices_flag")) {
            SpStore.instance.edit()
                .putInt("key_allow_bind_devices_flag", json.get("allow_bind_devices_flag").asInt)
                .commit()
        }
    }
}
