// Stand-in for Google Play services (play-services-auth), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.auth.api.signin;

/** What a sign-in asks for. */
public class GoogleSignInOptions {
    /** The default sign-in. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean requestEmail;

    private GoogleSignInOptions(boolean requestEmail) { this.requestEmail = requestEmail; }

    public boolean isEmailRequested() { return requestEmail; }

    public static final class Builder {
        private boolean requestEmail;

        public Builder(GoogleSignInOptions base) { requestEmail = base.requestEmail; }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() { return new GoogleSignInOptions(requestEmail); }
    }
}
