package gms;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public final class ResourceNames {

    /**
     * Gets the resource package name, falling back to the app's package name.
     */
    public static String getResourcePackageName(Context context) {
        String packageName;

        try {
            // Takes the package part of the name of a known common-library resource.
            packageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            // Used when that resource id is absent from this context's resources.
            packageName = context.getPackageName();
        }

        return packageName;
    }

    /**
     * Gets the value of a string resource, or null if it does not exist.
     */
    public static final String getStringResource(String str, Resources res, String resourcePackage) {
        // getIdentifier returns 0 when no string of that name exists in the given package.
        int resId = res.getIdentifier(str, "string", resourcePackage);
        String value = null;

        if (resId != 0) {
            try {
                // If the id still cannot be resolved, the result stays null instead of throwing.
                value = res.getString(resId);
            } catch (Resources.NotFoundException e) {
            }
        }

        return value;
    }
}
