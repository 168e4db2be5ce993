package logging;

import android.util.Log;

/**
 * The app's plain logcat helper: every call writes one line to logcat when {@link Logger#debugMode}
 * is on. Callers spell it LogUtils, LogUtil (see {@link LogUtil}) and use several method names for
 * the same levels (d / debug / logDebug, e / error / logError, i / info / logInfo / logMessage, warn / logWarn,
 * log / print; the vendor scale SDK's log calls are these).
 * One-argument forms log under {@link #TAG}.
 */
public class LogUtils {

    public static final String TAG = "LogUtils";

    /** Read by web views to switch on remote content debugging. */
    public static boolean isDebug = true;

    /** Whether log lines may also go to the debug log file (set from the server's version reply). */
    public static boolean fileLogEnabled = true;

    /** The server's debug flag switches the app's debug logging. */
    public static void setDebugMode(boolean debug) {
        Logger.debugMode = debug;
    }

    public static void setConsoleLogEnabled(boolean enabled) {
        isDebug = enabled;
    }

    public static void setFileLogEnabled(boolean enabled) {
        fileLogEnabled = enabled;
    }

    private static boolean enabled() {
        return isDebug && Logger.debugMode;
    }

    private static String tagOf(Object tag) {
        if (tag == null) return TAG;
        if (tag instanceof String) return (String) tag;
        if (tag instanceof Class) return ((Class<?>) tag).getSimpleName();
        return tag.getClass().getSimpleName();
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled()) Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(Object tag, String msg) {
        if (enabled()) Log.i(tagOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled()) Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    /** The bytes as upper-case hex pairs, for logging device data. */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /** Logs the parts joined with spaces, as one error line. */
    public static void error(String... parts) {
        e(TAG, Logger.join(parts).trim());
    }

    public static void logDebug(String msg) {
        d(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logInfo(String msg) {
        i(TAG, msg);
    }

    public static void info(String msg) {
        i(TAG, msg);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void warn(String msg) {
        if (enabled()) Log.w(TAG, String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        warn(msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }
}
