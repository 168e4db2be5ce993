// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.common;

/** Status codes of Google Play services. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
