package version

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object AppVersionUtils {
    /** The app's version name once read; "" until then. */
    @JvmStatic
    var versionName: String = ""

    /** This app's package info, or null when the package manager does not know it. */
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
