// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Written from the app's callers. The Play services the app calls are the stand-ins built with it
// (sign-in, Fit, Firebase messaging), so they are always available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() { return INSTANCE; }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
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
