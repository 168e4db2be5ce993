package preferences;

import android.content.Context;

import com.tormenix.app.base.BaseApplication;

import prefs.SpStore;

/**
 * The app's two preference files (see SpStore) under the name the screens use. Android caches a
 * preference file per name, so this reads and writes the very data SpStore.getInstance() does.
 */
public class AppPreferences extends SpStore {
    public static AppPreferences instance;

    private AppPreferences(Context context) {
        super(context);
    }

    /** Needs the application to have started (BaseApplication.appContext set). */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(BaseApplication.appContext);
        }
        return instance;
    }
}
