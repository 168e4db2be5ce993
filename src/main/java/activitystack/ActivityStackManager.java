package activitystack;

import android.app.Activity;

import com.tormenix.app.base.BaseApplication;

import java.util.List;

/**
 * The stack of open activities, oldest first. BaseApplication keeps it from its lifecycle
 * callbacks (created adds, destroyed removes); this class only reads it.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** The live list, oldest activity first. */
    public List<Activity> getActivityList() {
        return BaseApplication.activities;
    }

    /** The most recently created activity still alive, or null when none is open. */
    public static Activity currentActivity() {
        List<Activity> activities = BaseApplication.activities;
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
