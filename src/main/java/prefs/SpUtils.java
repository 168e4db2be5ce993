package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormenix.app.base.BaseApplication;

/**
 * {@link SpStore} under the name the settings screens use; it reads and writes the same two
 * preference files.
 */
public class SpUtils extends SpStore {
    private static SpUtils instance;

    private SpUtils(Context context) {
        super(context);
    }

    public static synchronized SpUtils get(Context context) {
        if (instance == null) instance = new SpUtils(context.getApplicationContext());
        return instance;
    }

    /**
     * Made on first use from the application context, so call it after the application started.
     */
    public static SpUtils getInstance() {
        return get(BaseApplication.appContext);
    }

    /** Editor of the config file, the same as edit(). */
    public SharedPreferences.Editor editor() {
        return edit();
    }

    /** Removes the key from the config file, applied asynchronously. */
    public void remove(String key) {
        edit().remove(key).apply();
    }
}
