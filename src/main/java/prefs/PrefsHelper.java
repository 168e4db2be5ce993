package prefs;

import android.content.Context;

import com.tormenix.app.base.BaseApplication;

/**
 * The app's preference files (see SpStore) under the PrefsHelper name; it reads and writes the
 * same data as SpStore.getInstance().
 */
public class PrefsHelper extends SpStore {
    private static PrefsHelper instance;

    private PrefsHelper(Context context) {
        super(context);
    }

    /** Needs the application to have started (BaseApplication.appContext set). */
    public static synchronized PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper(BaseApplication.appContext);
        }
        return instance;
    }
}
