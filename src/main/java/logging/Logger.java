/*
 * Static logging front end over android.util.Log, plus three optional sinks for BLE, Google Fit
 * and Fitbit messages. init reads the DEBUG_MODE manifest meta-data into debugMode and restores
 * the saved BLE debug flag into debugEnabled. debugMode controls Logcat output. debugEnabled also
 * lets BLE messages reach their sink when debugMode is off. Every message is built by join.
 * bleLog, googleFitLog and fitbitLog call write on their sink directly, so the matching setter has
 * to run before them.
 */
package logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import prefs.SpStore;
import config.AppConfig;

public class Logger {

    /**
     * Stays true until init replaces it with the manifest value.
     */
    public static boolean debugMode = true;

    /**
     * Saved under key_ble_debug_enable, so init can restore it after a restart.
     */
    public static boolean debugEnabled = false;

    /** The endpoint the debug-log uploads are reported to (errors_json: user, time, file url). */
    public static final String oPILogUpload = AppConfig.getBaseUrl() + "errors/upload_log.json";

    public static LogSink bleSink;
    public static LogSink googleFitSink;
    public static LogSink fitbitSink;

    public static boolean googleFitEnabled = true;
    public static boolean fitbitEnabled = true;

    public static void e(String tag, Object... objects) {
        if (!debugMode) return;

        // A trailing Throwable is passed to Log.e as the exception
        if (objects.length >= 2 && objects[objects.length - 1] instanceof Throwable) {
            Throwable t = (Throwable) objects[objects.length - 1];
            Object[] newArgs = new Object[objects.length - 1];
            System.arraycopy(objects, 0, newArgs, 0, newArgs.length);
            Log.e(tag, join(newArgs), t);
            return;
        }

        Log.e(tag, join(objects));
    }

    /** An info line under the tag (debug mode only). */
    public static void info(String tag, Object... objects) {
        if (!debugMode) return;
        Log.i(tag, join(objects));
    }

    public static void setGoogleFitSink(LogSink googleFitSink) {
        Logger.googleFitSink = googleFitSink;
    }

    /**
     * Each argument is followed by one space, including the last one, so ["a", 1] gives "a 1 ". A
     * null element appears as "null".
     */
    public static String join(Object[] objects) {
        StringBuilder builder = new StringBuilder();
        for (Object obj : objects) {
            builder.append(obj).append(' ');
        }
        return builder.toString();
    }

    public static void setDebugEnabled(boolean enable) {
        // onEnabled fires when the flag goes from off to on.
        if (!debugEnabled && enable) {
            if (bleSink != null) {
                bleSink.onEnabled();
            }
        }
        debugEnabled = enable;

        // Persisted so the next init reads the same value back.
        SpStore.getInstance().edit().putBoolean("key_ble_debug_enable", enable).apply();
    }

    public static void init(Context context) {
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignore) {
            ai = null;
        }
        // debugMode becomes false when the package lookup fails.
        debugMode = ai != null && ai.metaData.getBoolean("DEBUG_MODE");
        debugEnabled = SpStore.getInstance().getBoolean("key_ble_debug_enable", false);
    }

    public static void notifyFitbit(boolean connected) {
        // A disconnect (false) does nothing, and onEnabled is not called unless a sink is set.
        if (fitbitEnabled && connected) {
            if (fitbitSink != null) {
                fitbitSink.onEnabled();
            }
        }
    }

    public static void notifyGoogleFit(boolean connected) {
        if (googleFitEnabled && connected) {
            if (googleFitSink != null) {
                googleFitSink.onEnabled();
            }
        }
    }

    public static void d(String tag, Object... objects) {
        if (!debugMode) return;

        Log.d(tag, join(objects));
    }

    /** An error line under the tag; with no message the tag alone is the message. */
    public static void error(Object... objects) {
        // With one argument, that argument is the message under the tag "Logger". With more, the
        // first is the tag: error("Net", "fail", ex) becomes e("Net", "fail", ex), which passes ex
        // to Log.e. With no arguments, nothing is logged.
        if (objects.length == 1) {
            e("Logger", objects);
        } else if (objects.length > 1) {
            Object[] rest = new Object[objects.length - 1];
            System.arraycopy(objects, 1, rest, 0, rest.length);
            e(String.valueOf(objects[0]), rest);
        }
    }

    /** An info line under the tag (debug mode only, like {@link #d}). */
    public static void i(String tag, Object... objects) {
        if (!debugMode) return;
        Log.i(tag, join(objects));
    }

    /** A warning line under the tag (debug mode only, like {@link #d}). */
    public static void w(String tag, Object... objects) {
        if (!debugMode) return;
        Log.w(tag, join(objects));
    }

    /** The same as {@link #d}: a debug line under the tag. */
    public static void log(String tag, Object... objects) {
        d(tag, objects);
    }

    public static void bleLog(Object... objects){
        // Either flag lets the message through. Logcat gets it only in debugMode, while the sink
        // receives it in both cases.
        if (debugMode || debugEnabled) {
            String message = join(objects);
            if (debugMode) {
                Log.i("yolanda-ble", message);
            }
            bleSink.write(message);
        }
    }

    public static void googleFitLog(Object... objects) {
        if (fitbitEnabled) {
            String message = join(objects);
            if (debugMode) {
                Log.i("GOOGLE_FIT_DEBUG", message);
            }
            googleFitSink.write(message);
        }
    }

    public static void fitbitLog(Object... objects) {
        if (fitbitEnabled) {
            String message = join(objects);
            if (debugMode) {
                Log.i("FITBIT_DEBUG", message);
            }
            fitbitSink.write(message);
        }
    }

    public static void setBleSink(LogSink bleSink) {
        Logger.bleSink = bleSink;
    }

    public static void setFitbitSink(LogSink fitbitSink) {
        Logger.fitbitSink = fitbitSink;
    }

    public static void v(Object obj, String msg) {
        // Not gated by debugMode; the tag is obj.toString().
        Log.v(obj.toString(), msg);
    }

    /** The same as d. */
    public static void debug(String tag, Object... objects) {
        d(tag, objects);
    }

    /** d under the tag "Logger". */
    public static void print(Object... objects) {
        d("Logger", objects);
    }

}
