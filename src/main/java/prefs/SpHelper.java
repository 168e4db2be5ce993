package prefs;

import android.content.SharedPreferences;

import com.tormenix.app.base.BaseApplication;

/**
 * {@link SpStore} under the name the presenters use; it reads and writes the same two preference
 * files.
 */
public class SpHelper extends SpStore {
    private static SpHelper instance;

    private SpHelper() {
        super(BaseApplication.appContext);
    }

    /**
     * Made on first use from the application context, so call it after the application started.
     */
    public static synchronized SpHelper getInstance() {
        if (instance == null) instance = new SpHelper();
        return instance;
    }

    /**
     * The flag picks the file as in SpStore: true reads the persistent file.
     */
    public boolean getBooleanWithFlag(String key, boolean defaultValue, boolean persistent) {
        return getBoolean(key, defaultValue, persistent);
    }

    /** Editor of the config file, the same as edit(). */
    public SharedPreferences.Editor getEditor() {
        return edit();
    }
}
