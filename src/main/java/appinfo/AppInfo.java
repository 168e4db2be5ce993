package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * What the installed package says about itself: version name and code, label, and whether it is a
 * debuggable build. Read once at start-up.
 */
public class AppInfo {
    /** The app's short name, used in the names of uploaded log files. */
    public static final String APP_NAME = "tormenix";

    public final String packageName;
    public final String versionName;
    public final long versionCode;
    public final String label;
    public final boolean debuggable;

    private AppInfo(String packageName, String versionName, long versionCode, String label, boolean debuggable) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.label = label;
        this.debuggable = debuggable;
    }

    @SuppressWarnings("deprecation")
    public static AppInfo from(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String versionName = "";
        long versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CharSequence label = appInfo.loadLabel(context.getPackageManager());
        boolean debuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new AppInfo(context.getPackageName(), versionName, versionCode,
                label == null ? "" : label.toString(), debuggable);
    }
}
