package app;

import android.content.Context;

import com.tormenix.app.base.BaseApplication;

/**
 * Gives library code the application context without holding an Activity.
 */
public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * The application context, set when BaseApplication starts; null before that.
     */
    public Context getContext() {
        return BaseApplication.appContext;
    }
}
