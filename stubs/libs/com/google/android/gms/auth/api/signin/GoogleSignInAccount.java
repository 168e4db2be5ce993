// Stand-in for Google Play services (play-services-auth), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/** A signed-in Google account. */
public class GoogleSignInAccount {
    private final Account account;
    private final String email;

    public GoogleSignInAccount(Account account, String email) {
        this.account = account;
        this.email = email;
    }

    public Account getAccount() { return account; }

    /** The account's e-mail address (the name the app's callers use). */
    public String OooOOo0() { return email; }
}
