package version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class VersionUtils {

    /**
     * The app's version name once a caller has read it; empty until then. Callers fill it from
     * getPackageInfo.
     */
    public static String versionCode = "";

    private VersionUtils() {
    }

    /** This app's package info, or null when the package manager cannot provide it. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
