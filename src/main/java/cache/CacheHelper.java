/*
 * Keeps string values in the private "app_cache" preference file behind one lazily built,
 * process-wide instance, and get is the same lookup as getInstance. put and remove write with
 * apply, so the disk write happens asynchronously, and getString gives null for a key that is
 * absent.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;

/** A small key/value cache kept in its own preference file ("app_cache"). */
public final class CacheHelper {

    private static CacheHelper instance;
    private final SharedPreferences prefs;

    private CacheHelper(Context context) {
        prefs = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            // The instance outlives any caller, so it keeps the application context and uses the
            // passed context only when that is null.
            instance = new CacheHelper(app != null ? app : context);
        }
        return instance;
    }

    public static CacheHelper get(Context context) {
        return getInstance(context);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
