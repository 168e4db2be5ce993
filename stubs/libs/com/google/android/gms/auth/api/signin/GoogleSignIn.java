// Stand-in for Google Play services (play-services-auth), which no registry here serves.
// Written from the app's callers. Who is signed in, and the scopes granted, are kept on this device
// (the app's preferences "gms_sign_in"); the sign-in screen (internal.SignInHubActivity) signs in a
// local account; revoking access signs it out.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import signin.BaseBindingActivity;

public final class GoogleSignIn {
    /** Status of a sign-in that did not produce an account. */
    public static final int SIGN_IN_REQUIRED = 4;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    static SharedPreferences state(Context context) {
        return context.getApplicationContext().getSharedPreferences("gms_sign_in", Context.MODE_PRIVATE);
    }

    /** The signed-in account with the scopes granted to it, or null when nobody is signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences state = state(context);
        String name = state.getString("account", null);
        if (name == null) return null;
        Set<Scope> scopes = new HashSet<>();
        for (String uri : state.getStringSet("scopes", new HashSet<>())) scopes.add(new Scope(uri));
        return new GoogleSignInAccount(new Account(name, "com.google"), name, scopes);
    }

    /** The signed-in account, or the placeholder account options are asked for while nobody is. */
    public static GoogleSignInAccount getAccountForExtension(Context context, BaseBindingActivity extension) {
        GoogleSignInAccount account = getLastSignedInAccount(context);
        return account != null ? account
                : new GoogleSignInAccount(new Account("<<default account>>", "com.google"), null, new HashSet<>());
    }

    /** Whether the account was granted every scope of the extension. */
    public static boolean hasPermissions(GoogleSignInAccount account, BaseBindingActivity extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getScopes());
    }

    /** Starts the sign-in screen asking for the extension's scopes; the answer comes back with requestCode. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          BaseBindingActivity extension) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : extension.getScopes()) scopes.add(scope.getScopeUri());
        Intent intent = getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent()
                .putStringArrayListExtra(GoogleSignInClient.EXTRA_SCOPES, scopes);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The account the sign-in screen returned; the result fails when it returned none. */
    public static SignInResult getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ACCOUNT);
        return new SignInResult(name == null ? null
                : new GoogleSignInAccount(new Account(name, "com.google"), name, new HashSet<>()));
    }

    public static final class SignInResult {
        private final GoogleSignInAccount account;

        SignInResult(GoogleSignInAccount account) { this.account = account; }

        public <X extends Throwable> GoogleSignInAccount getResult(Class<X> exceptionType) throws X {
            if (account != null) return account;
            ApiException e = new ApiException(new Status(SIGN_IN_REQUIRED, "not signed in"));
            if (exceptionType.isInstance(e)) throw exceptionType.cast(e);
            throw new IllegalStateException(e);
        }
    }
}
