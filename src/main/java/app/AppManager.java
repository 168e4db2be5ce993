package app;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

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

    private WeakReference<Activity> currentActivity;

    /** The screen that last told the library it is in front (null until one has). */
    public WeakReference<Activity> getCurrentActivityReference() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** The live activities, oldest first, as the application's lifecycle callbacks keep them. */
    public List<Activity> getActivityList() {
        return BaseApplication.activities;
    }
}
