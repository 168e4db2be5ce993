// Stand-in for Google Play services (play-services-auth), which no registry here serves.
// Written from the app's callers. Without Play services nobody is signed in and no scope is granted.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.google.android.gms.common.api.ApiException;
import signin.BaseBindingActivity;

public final class GoogleSignIn {
    /** Status of a sign-in that did not produce an account. */
    public static final int SIGN_IN_REQUIRED = 4;
    private static final String TAG = "GoogleSignIn";

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** Nobody is signed in on this device. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) { return null; }

    /** The placeholder account options are requested for, as nobody is signed in. */
    public static GoogleSignInAccount getAccountForExtension(Context context, BaseBindingActivity extension) {
        return new GoogleSignInAccount(new Account("<<default account>>", "com.google"), null);
    }

    /** No scope was ever granted, so an account holds the extension's scopes only if it needs none. */
    public static boolean hasPermissions(GoogleSignInAccount account, BaseBindingActivity extension) {
        return account != null && extension.getScopes().isEmpty();
    }

    /** Starts the sign-in screen for the scopes when something on the device can answer it. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          BaseBindingActivity extension) {
        Intent intent = getClient(activity, GoogleSignInOptions.OooOOO0).getSignInIntent()
                .putExtra("scopes", String.valueOf(extension.getScopes()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            Log.w(TAG, "no Google sign-in on this device; scopes not granted");
        }
    }

    /** The account a sign-in screen returned; the result fails when the intent carries none. */
    public static SignInResult getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra("account_name");
        return new SignInResult(name == null ? null
                : new GoogleSignInAccount(new Account(name, "com.google"), data.getStringExtra("email")));
    }

    public static final class SignInResult {
        private final GoogleSignInAccount account;

        SignInResult(GoogleSignInAccount account) { this.account = account; }

        public <X extends Throwable> GoogleSignInAccount getResult(Class<X> exceptionType) throws X {
            if (account != null) return account;
            ApiException e = new ApiException(SIGN_IN_REQUIRED, "not signed in");
            if (exceptionType.isInstance(e)) throw exceptionType.cast(e);
            throw new IllegalStateException(e);
        }
    }
}
