package analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service (no analytics host is reachable here): page views and
 * events are written to the log under the tag "Analytics" and nothing is sent.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void trackEvent(String category, String action) {
        Log.d(TAG, "event " + category + ": " + action);
    }

    public static void trackPage(Context context, String page) {
        Log.d(TAG, "page " + page);
    }

    public static void logEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
    }
}
