// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.common.api;

/** A failed Play services call with its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() { return statusCode; }
}
