package config;

import android.content.Context;

import appinfo.AppInfo;
import environment.AppEnvironment;

/**
 * App-wide settings: the server base URL, the build's version and debug flag, and the product
 * switches of this app version. create() fills the version fields from the installed package once,
 * at application start; before that they are empty.
 */
public class AppConfig {
    /** The app's own server; a local stand-in unless the system property "tormenix.server" says otherwise. */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /** True for debuggable builds: errors are printed in full. */
    public static boolean DEBUG = false;
    /** The version name, saved under "key_version_code" to detect the first start after an upgrade. */
    public static String VERSION_CODE = "";
    public static String versionName = "";
    /** The argument formatDefault puts into a string resource's placeholder: the app's name. */
    public static String DEFAULT_FORMAT_ARG = "";

    private final AppInfo appInfo;

    private AppConfig(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static AppConfig create(Context context, AppInfo info) {
        DEBUG = info.debuggable;
        VERSION_CODE = info.versionName;
        versionName = info.versionName;
        DEFAULT_FORMAT_ARG = info.label;
        return new AppConfig(info);
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public AppEnvironment getEnvironment() {
        return AppEnvironment.INSTANCE;
    }

    /** The server base URL, always ending in "/". */
    public static String getBaseUrl() {
        String url = System.getProperty("tormenix.server", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** This version keeps measurements per account on the server, so switching users syncs them. */
    public static boolean isDataSyncEnabled() {
        return true;
    }

    /** This version shows the message centre in its new (grouped) style. */
    public static boolean isNewMessageStyle() {
        return true;
    }

    /** This version has the account-based family model (new texts and the account-owner checks). */
    public static boolean isNewVersion() {
        return true;
    }

    /**
     * Whether a login must first pass the guide that syncs the measurements taken as a guest; this
     * version syncs guest data from the tourist-sync screen instead, so the guide is not forced.
     */
    public static boolean isSyncRequired() {
        return false;
    }
}
