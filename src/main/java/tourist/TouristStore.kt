package tourist

import prefs.SpStore

/**
 * The tourist (no account) state kept in the preferences.
 */
class TouristStore {
    /** Leaves tourist mode: the flag that the app was entered as a tourist is removed. */
    fun clear() {
        SpStore.getInstance()?.edit()?.remove("key_is_tourist_enter")?.apply()
    }
}
