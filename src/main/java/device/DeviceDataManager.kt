package device

import android.content.Context
import prefs.SpStore

/**
 * Keeps the downloaded scale-model list (the device info table) fresh. The table is replaced as
 * a whole whenever the server sends a list newer than "device_info_version", so resetting that
 * version makes the next download rebuild it.
 */
object DeviceDataManager {

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** Forgets the stored list version, so the whole device table is downloaded again. */
    fun clearDeviceInfo() {
        SpStore.getInstance()?.edit()?.putString("device_info_version", "0")?.apply()
    }

    /** Forgets when the list was last refreshed, so the next user gets a fresh list. */
    fun clearCache() {
        SpStore.getInstance()?.edit()?.remove("device_info_updated_stamp")?.apply()
    }
}
