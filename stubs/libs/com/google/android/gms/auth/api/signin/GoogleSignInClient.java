// Stand-in for Google Play services (play-services-auth), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Gives the intent that starts Google's sign-in screen, which only Play services can answer. */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) { this.options = options; }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .setPackage("com.google.android.gms")
                .putExtra("request_email", options.isEmailRequested());
    }
}
