// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Written from the app's callers: it reports whether the Play services package is installed.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() { return INSTANCE; }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /** A missing Play services package is something the user can fix by installing it. */
    public boolean isUserResolvableError(int status) {
        return status == ConnectionResult.SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int status, int requestCode) {
        if (!isUserResolvableError(status)) return null;
        return new AlertDialog.Builder(activity)
                .setMessage("This feature needs Google Play services, which is not installed on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
