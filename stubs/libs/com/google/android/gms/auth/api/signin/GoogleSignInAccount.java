// Stand-in for Google Play services (play-services-auth), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import com.google.android.gms.common.api.Scope;
import java.util.Set;

/** A signed-in Google account and the scopes granted to it. */
public class GoogleSignInAccount {
    private final Account account;
    private final String email;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(Account account, String email, Set<Scope> grantedScopes) {
        this.account = account;
        this.email = email;
        this.grantedScopes = grantedScopes;
    }

    public Account getAccount() { return account; }

    public Set<Scope> getGrantedScopes() { return grantedScopes; }

    /** The account's e-mail address. */
    public String getEmail() { return email; }
}
