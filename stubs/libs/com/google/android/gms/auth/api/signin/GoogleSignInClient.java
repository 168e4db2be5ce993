// Stand-in for Google Play services (play-services-auth), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Gives the intent of the sign-in screen, and revokes the access granted. */
public class GoogleSignInClient {
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_ACCOUNT = "account_name";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class).putExtra("request_email", options.isEmailRequested());
    }

    /** Signs the account out and forgets every scope granted to it. */
    public Task<Void> revokeAccess() {
        GoogleSignIn.state(context).edit().clear().apply();
        return Tasks.forResult(null);
    }
}
