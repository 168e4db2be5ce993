package debug;

import android.util.Log;

/**
 * Debug logging to logcat. print without a tag uses the tag "DebugLog".
 */
public class DebugLog {
    private static final String DEFAULT_TAG = "DebugLog";

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs message followed by the value, e.g. "resistance 512". */
    public static void log(String tag, String message, Object value) {
        Log.d(tag, message + " " + value);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void print(String message) {
        Log.d(DEFAULT_TAG, message);
    }

    public static void print(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }
}
