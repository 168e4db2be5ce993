// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: why a store could not connect.
package com.samsung.android.sdk.healthdata;

public class HealthConnectionErrorResult {
    public static final int CONNECTION_FAILURE = 1;
    public static final int PLATFORM_NOT_INSTALLED = 2;
    public static final int OLD_VERSION_PLATFORM = 4;
    public static final int PLATFORM_DISABLED = 6;
    public static final int USER_AGREEMENT_NEEDED = 9;

    private final int errorCode;

    public HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Whether the user can fix it (install, update, enable or agree). */
    public boolean hasResolution() {
        return errorCode != CONNECTION_FAILURE;
    }

    /**
     * Opens the user's fix (install, update, enable, agree); the store on this machine always
     * connects, so there is nothing to open and only the call is checked.
     */
    public void resolve(android.app.Activity activity) {
        if (!hasResolution()) throw new IllegalStateException("no resolution for error " + errorCode);
        if (activity == null) throw new IllegalArgumentException("activity is null");
    }
}
